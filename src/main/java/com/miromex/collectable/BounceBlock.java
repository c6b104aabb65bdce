/*
 * A block the player can bounce off, pooled and set up by CMBounceBlock. In collect, an invincible
 * player smashes it with a very strong jump, a poof effect and 50 points. A player landing on it
 * while falling gets a normal bounce, and the block replays its animation. Setup takes the texture
 * rect for the manager's current theme and anchors the sprite at the middle of its bottom edge.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.Sprite;

public class BounceBlock extends BlockCollectable  
{
	Sprite firstFrame;
	
	public void collect(Player player)
	{
		if(gameLayer.player.isInvincible())
		{
			// 6550 is about twelve times the 550 of a normal bounce, so smashing through sends the
			// player far higher than bouncing does.
			gameLayer.player.jumpWithStrength(6550.0f, this);
			
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			
			gameLayer.game.addToScore(50);
			
			super.collect(player);
		}
		// only bounce when the player lands on top of the block while falling
		else if(gameLayer.player.getPositionY() > sprite.getPositionY() && gameLayer.player.getVelocity().y < 0.0f &&
			   gameLayer.player.getPositionY() > sprite.getPositionY())
		{
			gameLayer.player.jumpWithStrength(550.0f, this);
		
			// Stopping first means a second bounce during a running animation restarts it from the
			// first frame rather than running two at once.
			sprite.stopAllActions();
			
			if(anim != null)
			{
				sprite.runAction(anim);
			}
			
			SafeAudio.sharedManager().safePlayEffect("sfx_block_bounce");
		}
	}
	
	public void enableCollectable()
	{
		sprite.setVisible(true);
		sprite.stopAllActions();
		
		collectableEnabled = true;
	}
	
	public void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName)
	{
		initWithCollectableManager(manager, layer, frameName, null);
		
		if (!GetActivity.m_bNormal)
		{
			radius = 3000;
		}
		else
		{
			radius = 1000;
		}	
	}
	
	void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName, IntervalAction anim)
	{
		super.initWithCollectableManager(manager, layer, frameName, anim);

		if (!GetActivity.m_bNormal)
		{
			radius = 3000;
		}
		else
		{
			radius = 1000;
		}	
			
		mgr = manager;
		gameLayer = layer;
		collectableEnabled = true;
		
		CMBounceBlock bmgr = (CMBounceBlock)manager;
		// The manager's nType must be set before this call, because getRect picks the rect from
		// it.
		sprite.setTextureRect(bmgr.getRect());
		
		if(anim != null)
		{
			sprite.stopAllActions();			
			this.anim = anim;	
		}
		else
		{
			this.anim = null;
		}
		
		// Anchor (0.5, 0) makes the sprite's position the middle of its bottom edge.
		sprite.setAnchorPoint(0.5f, 0);
	}
}
