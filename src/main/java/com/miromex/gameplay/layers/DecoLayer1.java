/*
 * Scatters decoration sprites over a stage's vertical extent and keeps them visible only near the
 * screen. initDecoLayer clears the layer through resetLayer, which also sets decoLayer1Scale. It
 * then picks decoration batches for the stage, mapped into the first ten layouts, and passes each
 * batch to addDecorationBatchCount, which creates hidden sprites at chosen horizontal spots and
 * evenly spaced heights. tick runs each frame, showing or hiding each sprite by its on-screen span
 * and shifting sprites that leave a band by a fixed step. Every sprite, grass included, is tracked
 * in decoLayer1Items for that pass and for texture release.
 */
package com.miromex.gameplay.layers;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Decoration;

import java.util.Vector;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.types.CCBlendFunc;
import org.cocos2d.types.CCPoint;

public class DecoLayer1 extends Layer {
	Game game;

	// deco layer1 is a separate layer that has smaller sprite decoration
	// they are scaled, but very different from the eye-candy Background that
	// has a very large scale for the BG image

	Vector<Sprite> decoLayer1Items;
	public Sprite grass;
	/**
	 * Multiplies the base height of new batches; it starts at 0 and this class never changes it.
	 */
	public int curLevelCount = 0;

	public boolean drawStuff = true;
	
	//decoration position types
	public static final int kRandomEdge = 0;
	/**
	 * These values, with kRandomEdge, are matched against a decoration's positionXType when its x
	 * is chosen.
	 */
	public static final int kRandom = 1;
	public static final int kEdgeRight = 2;
	public static final int kEdgeLeft = 3;
    
	public static DecoLayer1 node(Game g) {
		return new DecoLayer1(g);
	}

	DecoLayer1(Game game) {
		this.game = game;
		decoLayer1Items = new Vector<Sprite>(50);
	}

	/**
	 * Creates count sprites, each from a randomly picked batch entry, so the batch must not be
	 * empty, and spaces them over one span tile. On normal screens with scale 0.125 and
	 * curLevelCount 0, baseY is 0. Then span 1024, count 14 and tileNum 0 give a step of 1024/14*8
	 * ≈ 585.1, so sprites sit at 585.1, 1170.3 and so on up to 8192. tileNum 1 shifts them all up
	 * by 8192.
	 */
	public void addDecorationBatchCount(float count, float span, float tileNum, Vector<Decoration> batch) {
		int baseY = (int) (curLevelCount * (GetActivity.m_bNormal ? 1536 : 2304) * (1.0f/decoLayer1Scale));
		
		for(int i = 0; i < count; i++)
		{
			int r = Game.rand.nextInt(batch.size());
			Decoration deco = batch.get(r);

			float x = 0.0f;
			Sprite sprite = Sprite.sprite(deco.frameName);
			addChild(sprite,500);
			decoLayer1Items.add(sprite);
			
			//Hide this from the screen for now.
			sprite.setVisible( false );

			// alpha blending
			sprite.setBlendFunc(new CCBlendFunc(GL10.GL_SRC_ALPHA,GL10.GL_ONE_MINUS_SRC_ALPHA));
			
			// Scales the sprite so its texture width covers the screen width, 320 or 480.
			if(deco.scaleToFill)
				sprite.setScale((GetActivity.m_bNormal ? 320 : 480) / sprite.getTexture().getWidth());

			// Any other positionXType leaves x at 0.
			if(deco.positionXType == kRandomEdge)
			{
				if(Game.rand.nextBoolean() == false)
				{
					// on the left screen edge
					x = sprite.getTexture().getWidth() * sprite.scale() / 2.0f;
				}
				else
				{
					// on the right screen edge
					x = (GetActivity.m_bNormal ? 320 : 480) - sprite.getTexture().getWidth() * sprite.scale() / 2.0f;
					// Flipping is applied only on the right edge.
					if(deco.randomFlipX)
						sprite.setFlipX(true);
				}

			}
			else if(deco.positionXType == kEdgeLeft)
			{
				// on the left screen edge
				x = sprite.getTexture().getWidth() * sprite.scale() / 2.0f;
			}
			else if(deco.positionXType == kEdgeRight)
			{
				// on the right screen edge
				x = (GetActivity.m_bNormal ? 320 : 480) - sprite.getTexture().getWidth() * sprite.scale() / 2.0f;
			}
			else if(deco.positionXType == kRandom)
			{
				if(deco.randomFlipX)
					sprite.setFlipX(Game.rand.nextBoolean());
				// x is uniform over the screen width with no margin for the sprite's size.
				x = Game.rand.nextFloat() * (GetActivity.m_bNormal ? 320 : 480);
			}
				
			float y = baseY + ((1.0f/decoLayer1Scale) * span * tileNum +
							   (span / count) * (1.0f/decoLayer1Scale) +
							   i * ((span / count) * (1.0f/decoLayer1Scale)));

			Log.w("DecoLayer", "This y value is: " + y);
			sprite.setPosition(x, y);
		
		}
	}
	
	public void initDecoLayer() {
		
		if (!BackgroundLayer.bDrawBackgroundStuff)
			return;
		
		resetLayer();
		
		int level = game.bgLayer.realCurLevelIndex();

		//If the stage selected is above 10, then we want to focus on the 1-10 stage range.
		if (level > 9) {
			// Stages past ten reuse the first ten layouts: index 12 becomes 2.
			level = level % 10;
		}
		
		// introductory background
		grass = Sprite.sprite("Deco/grass.png");
		addChild(grass);
		decoLayer1Items.add(grass);
		grass.setPosition(GetActivity.m_bNormal ? 160 : 240, 85);
		grass.setVisible(false);
		
		float WORLD_HEIGHT = GetActivity.m_bNormal ? 1024 : 1536;
		float smallerSpotCount = 14.0f;
		float highSpotCount = 10.0f;
		Vector<Decoration> batch = new Vector<Decoration>(5);
		if(level == 0) {
			//Add sprites.
			
			batch.add(Decoration.decorationWithFrameName("Deco/vines.png", false, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/branch-lower.png", false, kRandomEdge, false, true));
			// Index 0 places the two spans at tiles 0 and 1; index 10, which also maps to level 0,
			// uses 0.5 and 1.5.
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT,
									game.bgLayer.realCurLevelIndex() == 0 ? 0.0f : 0.5f,
									(batch));
			batch.clear();
			
			batch.add(Decoration.decorationWithFrameName("Deco/branch-blue.png", false, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/bridge.png", false, kRandomEdge, false, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT,
									game.bgLayer.realCurLevelIndex() == 0 ? 1.0f : 1.5f,
									(batch));
			
			// Grass is shown only for this layout; every other stage leaves it hidden.
			grass.setVisible(true);
			
		} else if(level == 1) {
			batch.add(Decoration.decorationWithFrameName("Deco/branch-upper_flip.png", false, kRandomEdge, false, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 0.0f, (batch));
			
			batch.clear();
			batch.add(Decoration.decorationWithFrameName("Deco/building.png", false, kRandomEdge, false, true));
            batch.add(Decoration.decorationWithFrameName("Deco/cloud-city.png", true, kRandomEdge, false, true));
			addDecorationBatchCount(highSpotCount, WORLD_HEIGHT, 1.0f, (batch));

		} else if(level == 2) {
			batch.add(Decoration.decorationWithFrameName("Deco/rock1.png", false, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/yellow-clouds.png", true, kRandomEdge, false, true));
			addDecorationBatchCount(highSpotCount, WORLD_HEIGHT, 0.0f, (batch));
			
			batch.clear();
			batch.add(Decoration.decorationWithFrameName("Deco/yellow-clouds.png", true, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/lightbeams.png", true, kRandomEdge, false, false));
			addDecorationBatchCount(highSpotCount, WORLD_HEIGHT, 1.0f, (batch));

		} else if(level == 3) {
			batch.add(Decoration.decorationWithFrameName("Deco/yellow-clouds.png", true, kRandomEdge, true, true));
			batch.add(Decoration.decorationWithFrameName("Deco/lightbeams.png", true, kRandomEdge, false, false));
			addDecorationBatchCount(highSpotCount, WORLD_HEIGHT, 0.0f, (batch));
			
			batch.clear();
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-blue.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/lightbeams.png", true, kRandomEdge, false, false));
			// This second span starts at tile 1.5 rather than 1.
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 1.5f, (batch));
			
		} else if(level == 4) {
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-blue.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-1.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-2.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-3.png", false, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/lightbeams.png", true, kRandomEdge, false, false));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 0.0f, (batch));
			
			batch.clear();
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-1.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-2.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-3.png", false, kRandomEdge, false, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 1.0f, (batch));
			
		} else if(level == 5) {
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-1.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-2.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-3.png", false, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/stars1-add.png", false, kRandom, true, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 0.0f, (batch));
			
			batch.clear();
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-1.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-2.png", false, kRandom, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/cloud-white-3.png", false, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/stars1-add.png", false, kRandom, true, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 1.0f, (batch));
		} else if(level == 6) {
			batch.add(Decoration.decorationWithFrameName("Deco/comet-add.png", false, kRandom, true, true));
			batch.add(Decoration.decorationWithFrameName("Deco/stars1-add.png", false, kRandom, true, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 0.0f, (batch));
			
			// The batch is not cleared here, so the second span picks from four entries, with
			// stars listed twice.
			batch.add(Decoration.decorationWithFrameName("Deco/galaxy-add.png", false, kRandom, true, true));
			batch.add(Decoration.decorationWithFrameName("Deco/stars1-add.png", false, kRandom, true, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 1.0f, (batch));
			
		} else if(level == 9) {
			batch.add(Decoration.decorationWithFrameName("Deco/meteors.png", true, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/asteroids_deep.png", true, kRandomEdge, false, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 0.0f, (batch));
			
		} else if(level > 6) {
			batch.add(Decoration.decorationWithFrameName("Deco/meteors.png", true, kRandomEdge, false, true));
			batch.add(Decoration.decorationWithFrameName("Deco/asteroids_deep.png", true, kRandomEdge, false, true));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 0.0f, (batch));
			addDecorationBatchCount(smallerSpotCount, WORLD_HEIGHT, 1.0f, (batch));
		}
	}

	/**
	 * Frees each item's texture from the shared texture manager before removing all children, then
	 * empties the list. It must run before addDecorationBatchCount, because that method divides by
	 * decoLayer1Scale.
	 */
	public void resetLayer() {
		
		if (!BackgroundLayer.bDrawBackgroundStuff)
			return;
		
		decoLayer1Scale = 0.125f;
		// loop that would remove them all
		for(int i = 0; i < decoLayer1Items.size(); i++) {
			TextureManager.sharedTextureManager().removeTexture(decoLayer1Items.get(i).getTexture());
			decoLayer1Items.get(i).setTexture(null);
		}
		
		removeAllChildren(true);

		decoLayer1Items.removeAllElements();
		
		grass = null;
	}
	
	
	public void setGame(Game g)
	{
    	game = g;
	}

	/**
	 * Set to 0.125 by resetLayer; its inverse, 8, stretches every span and base height in this
	 * layer.
	 */
	public float decoLayer1Scale;

	public void tick(float dt) {
		
		if (!BackgroundLayer.bDrawBackgroundStuff)
			return;
		
		// move grass and Deco layers
		Sprite sprite;

		CCPoint pos;
		CCPoint myPos;
		for(int i = 0; i < decoLayer1Items.size(); i++)
		{
			sprite = decoLayer1Items.get(i);
			// With drawStuff false, every sprite is hidden and none is moved.
			if (drawStuff)
			{
				pos = sprite.position_;
				myPos = position_;
				
				// Half the scaled texture height gives the sprite's top and bottom in screen terms
				// once the layer's offset is added.
				float h = sprite.getTexture().getHeight() * sprite.scale() / 2;
				float y_upper = pos.y + h + myPos.y;
				float y_lower = pos.y - h + myPos.y;
				
				// hide the sprites that are off screen
				if (sprite != grass)
				{
					// A sprite is hidden when it is wholly below 0 or above 800 and shown
					// otherwise; grass skips this test.
					if (y_upper < 0) {
						sprite.setVisible(false);
					}
					else if (y_lower > 800) {
						sprite.setVisible(false);
					} 
					else {
						sprite.setVisible(true);
					}
				} 
				
				// wrap sprites that fell below the screen back up
				while(sprite.getPositionY() + myPos.y < -800)
				{
					// Once grass drops out it stays hidden, since the test above never shows it
					// again.
					if (sprite == grass) {
						sprite.setVisible(false);
					}
					
					float x = sprite.position_.x;
					float y = sprite.position_.y;
					// The step is 147456 + 768 * 8 = 153600.
					y += 147456 + 768 * (1.0f/decoLayer1Scale);
					sprite.setPosition(x, y);
				}
				
				while(sprite.position_.y + myPos.y > 147456)
				{
					float x = sprite.position_.x;
					float y = sprite.position_.y;
					y -= 147456 + 768 * (1.0f/decoLayer1Scale);
					sprite.setPosition(x, y);
				} 
			}
			else
				sprite.setVisible(false);
			
		}
	}
	
}
