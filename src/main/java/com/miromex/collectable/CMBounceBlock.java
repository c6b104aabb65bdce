/*
 * Pools bounce blocks and gives them one of four themed looks, forest, sky, space or stone, chosen
 * by nType. getNextCollectable picks the resting frame and animation for the current theme. It
 * then reuses a queued block or creates and records a new one, initialises it, enables it and
 * registers it with the game layer. initWithGameLayer must run first: it builds each theme's
 * bounce animation and loads the sprites that getRect reads texture rects from. BounceBlock's
 * setup calls getRect back on this manager.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.types.CCRect;

public class CMBounceBlock extends CollectableManager
{		
	public int nType = 0;
	public AtlasSprite spriteForest, spriteSky, spriteSpace, spriteStone;
	
	String colFrameForest = "block-bounce-forest01.png";
	String colFrameSky = "block-bounce-sky01.png";
	String colFrameSpace = "block-bounce-space01.png";
	String colFrameStone = "block-bounce-stone01.png";
	
	Collectable col = null;
	
	public Collectable getNextCollectable( )
	{					
		col = null;
		
		// Any nType outside 0 to 3 leaves colFrame and colAnim as the previous call set them.
		switch (nType)
		{
			case 0:
				colFrame = colFrameForest;
				colAnim = colAnimForest;
				break;
			case 1:
				colFrame = colFrameSky;
				colAnim = colAnimSky;
				break;
			case 2:
				colFrame = colFrameSpace;
				colAnim = colAnimSpace;
				break;
			case 3:
				colFrame = colFrameStone;
				colAnim = colAnimStone;
				break;
		}

		if(queue.size() > 0)
		{
			col = queue.pop();
		}
		else
		{
			col = new BounceBlock();
			created.add(col);
		}
		
		if(colAnim != null)
		{
			// A new Animate is built for each block, so each block runs its own action instance
			// rather than sharing one.
			IntervalAction anim = Animate.action(colAnim, true, false);
			col.initWithCollectableManager(this, gameLayer, colFrame, anim);
		}
		else
		{
	 		// Without an animation the three-argument init passes null, and the block bounces
	 		// without replaying frames.
	 		col.initWithCollectableManager(this, gameLayer, colFrame);
		}
        		
		// Enabling after init makes the block visible and resets its actions before the game layer
		// starts tracking it.
		col.enableCollectable();
        gameLayer.addCollectable(col);
        
		return col;
	}
	
	/**
	 * Returns the resting-frame rect for the current nType, or null for any other value.
	 */
	public CCRect getRect()
	{
		CCRect rect = null;
		
		switch(nType)
		{
			case 0:
				 rect = spriteForest.getTextureRect();
				 break;
			case 1:
				 rect = spriteSky.getTextureRect();
				 break;
			case 2:
				 rect = spriteSpace.getTextureRect();
				 break;
			case 3:
				 rect = spriteStone.getTextureRect();
				 break;
		}
		
		return rect;
	}
	
	AtlasAnimation colAnimForest = null;
	AtlasAnimation colAnimSky = null;
	AtlasAnimation colAnimSpace = null;
	AtlasAnimation colAnimStone = null;
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
	
		colClass = BounceBlock.class;
		nCreateCount = 25;
			
		colAnimForest = null;
		
		// Each theme plays frames 03, 02 and then 01 at 0.1 seconds each, 0.3 seconds in all. It
		// ends on 01, the same frame the block rests on.
		colAnimForest = new AtlasAnimation("block no break", 0.1f);
		
		AtlasSprite sprite = AtlasLoader.getImage("block-bounce-forest03.png");		
		colAnimForest.addFrame(sprite.getTextureRect());
		
		sprite = AtlasLoader.getImage("block-bounce-forest02.png");
		colAnimForest.addFrame(sprite.getTextureRect());
		
		sprite = AtlasLoader.getImage("block-bounce-forest01.png");
		colAnimForest.addFrame(sprite.getTextureRect());

		colAnimSky = null;
		colAnimSky = new AtlasAnimation("block no break", 0.1f);
		
		sprite = AtlasLoader.getImage("block-bounce-sky03.png");		
		colAnimSky.addFrame(sprite.getTextureRect());
		
		sprite = AtlasLoader.getImage("block-bounce-sky02.png");
		colAnimSky.addFrame(sprite.getTextureRect());
		
		sprite = AtlasLoader.getImage("block-bounce-sky01.png");
		colAnimSky.addFrame(sprite.getTextureRect());
		
		colAnimSpace = null;
		colAnimSpace = new AtlasAnimation("block no break", 0.1f);
		
		sprite = AtlasLoader.getImage("block-bounce-space03.png");		
		colAnimSpace.addFrame(sprite.getTextureRect());
		
		sprite = AtlasLoader.getImage("block-bounce-space02.png");
		colAnimSpace.addFrame(sprite.getTextureRect());
		
		sprite = AtlasLoader.getImage("block-bounce-space01.png");
		colAnimSpace.addFrame(sprite.getTextureRect());
		
		colAnimStone = null;
		colAnimStone = new AtlasAnimation("block no break", 0.1f);
		
		sprite = AtlasLoader.getImage("block-bounce-stone03.png");		
		colAnimStone.addFrame(sprite.getTextureRect());
		
		sprite = AtlasLoader.getImage("block-bounce-stone02.png");
		colAnimStone.addFrame(sprite.getTextureRect());
		
		sprite = AtlasLoader.getImage("block-bounce-stone01.png");
		colAnimStone.addFrame(sprite.getTextureRect());
		
		// Loaded only so getRect can read their texture rects.
		spriteForest = AtlasLoader.getImage(colFrameForest);
		spriteSky = AtlasLoader.getImage(colFrameSky);
		spriteSpace = AtlasLoader.getImage(colFrameSpace);
		spriteStone = AtlasLoader.getImage(colFrameStone);
	}
}
