/*
 * A block that breaks over two landings. The first falling landing bounces the player, switches
 * the block to its broken texture and may hide an item at its position. The second landing reveals
 * and enables that item and disables the block. A player with anti-gravity, or rising at
 * fastVelocityY or faster, destroys the block at once for 50 points instead. The normal and broken
 * looks are swapped by copying texture rects from two hidden sprites.
 */
package com.miromex.collectable;

import android.util.Log;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import java.util.Random;

import org.cocos2d.nodes.AtlasSprite;

public class BreakBlock extends BlockCollectable
{
	Random rand = new Random();
	Collectable collectable;
	boolean broken;
	AtlasSprite normalSprite, brokenSprite;
	
	public void collect(Player player)
	{
		Log.i("BreakBlock", "Trying to collect!");
		
		// Anti-gravity, or upward speed at or above fastVelocityY, goes to the else branch and
		// destroys the block outright. Otherwise only a falling landing from above does anything.
		if(!(gameLayer.player.antiGravityEnabled() || gameLayer.player.velocity.y >= gameLayer.player.fastVelocityY))
		{
			if(gameLayer.player.getPositionY() > sprite.getPositionY() && gameLayer.player.velocity.y < 0.0f &&
				gameLayer.player.getPositionY() > sprite.getPositionY())
			{
				Log.i("BreakBlock", "Breaking First");
				
				gameLayer.player.moveToLastPosition();				
				gameLayer.player.jumpWithStrength(350.0f, this);
				
				SafeAudio.sharedManager().safePlayEffect("sfx_block_break");
				
				if(!broken)
				{
					broken = true;
					sprite.setTextureRect(brokenSprite.getTextureRect());
					sprite.setZOrder(50);

					// One break in 3 hides an item. Stars and powerups each take 1 in 3 of those,
					// and the 2x and 5x coins take 1 in 6 each. So a 2x coin comes from 1 first
					// break in 18.
					int containsObject = rand.nextInt(3);
					
					if(containsObject == 0)
					{
						int r = rand.nextInt(3);

						if(r == 0)
						{
							collectable = gameLayer.getRandomStarCollectable();	
						}
						else if(r == 1)
						{
							collectable = gameLayer.getRandomPowerupCollectable();
						}
						else if(r == 2)
						{
							if(rand.nextInt(2) == 0)
							{
								collectable = gameLayer.coin2xMgr.getNextCollectable();		
							}
							else
							{
								collectable = gameLayer.coin5xMgr.getNextCollectable();
							}
						}
					
						// Puts the item at z order 10, below the 50 just given to the block, and
						// at the block's position.
						collectable.sprite.getParent().reorderChild(collectable.sprite, 10);
	
						collectable.sprite.setPosition(sprite.getPosition());
						// The item stays disabled so it cannot be picked up until the second
						// landing turns it on.
						collectable.collectableEnabled = false;
					}
				}
				else
				{
					Log.i("BreakBlock", "Breaking Second");
					
					// Null when the first break hid nothing, so the second landing only disables
					// the block.
					if(collectable != null)
					{
						collectable.collectableEnabled = true;
						collectable.disableCollectable(false);
						collectable.enableCollectable();
						collectable.sprite.setVisible(true);	
					}
					
				    super.disableCollectable();
				}				
			}
		}
		else
		{	
			Log.i("BreakBlock", "Breaking too fast");
			
			gameLayer.player.jumpWithStrength(750.0f, this);
			
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			
			gameLayer.game.addToScore(50);
			
			super.collect(player);
		}
	}

	/**
	 * Also disables a hidden item that was never revealed, so it goes out of play with the block.
	 */
	public void disableCollectable()
	{
		broken = false;
		
		if(collectable != null)
		{
			collectable.disableCollectable();
		}
		
		collectable = null;
		
		super.disableCollectable();
	}
	
	public void enableCollectable()
	{		
		broken = false;
		sprite.setTextureRect(normalSprite.getTextureRect());

		collectable = null;
		
		super.enableCollectable();
	}
	
	public void hideCollectable()
	{
		sprite.setVisible(false);
	}
	
	public void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName) 
	{	
		 super.initWithCollectableManager(manager, layer, frameName);
		
		 // Radius 0 here, unlike the bounce block's 1000 or 3000.
		 radius = 0;
	
		 mgr = manager;
	     gameLayer = layer;
	     collectableEnabled = true;
		 broken = false;
		 
		 // These sprites stay hidden and only supply texture rects. brokenSpriteFrameName must
		 // already be set on the manager, as CMBreakBlock.getNextCollectable does before calling
		 // this.
		 normalSprite = AtlasLoader.getImage(frameName);
		 normalSprite.setVisible(false);
		 
		 brokenSprite = AtlasLoader.getImage(((CMBreakBlock)manager).brokenSpriteFrameName);
		 brokenSprite.setVisible(false);
		 
		 sprite.setZOrder(40);
		 brokenSprite.setZOrder(40);
		 
		 gameLayer.addChild(normalSprite, 90);	 
		 gameLayer.addChild(brokenSprite, 90);	 
		 brokenSprite.setVisible(false);
		 collectable = null;
	}
	
	/**
	 * The block's one sprite carries both looks, so showing it re-applies the rect that matches
	 * broken.
	 */
	public void showCollectable()
	{
		sprite.setVisible(true);	
		
		if(broken)
		{
			sprite.setTextureRect(brokenSprite.getTextureRect()); 
		}
		else
		{
			sprite.setTextureRect(normalSprite.getTextureRect());
		}
	}
}
