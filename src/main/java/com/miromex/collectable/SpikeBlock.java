package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

/**
 * Block that hurts: touching it knocks the player back down. An invincible player smashes it
 * like a BounceBlock.
 */
public class SpikeBlock extends BlockCollectable
{
	public SpikeBlock()
	{
	}
	
	public void collect(Player player)
	{
		if(gameLayer.player.isInvincible())
		{
			gameLayer.player.jumpWithStrength(6550.0f, this);
			
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.poof.playAtPosition(sprite.position_);
			
			gameLayer.game.addToScore(50);
			
			super.collect(player);
		}
		else
		{
			// Stepping back keeps the player from passing through. The block stays on screen but
			// hurts only once, so the player falls away instead of sticking to it.
			gameLayer.player.moveToLastPosition();
			gameLayer.player.velocity.y = GetActivity.m_bNormal ? -150 : -250;
			
			SafeAudio.sharedManager().safePlayEffect("sfx_bump");
			
			collectableEnabled = false;
		}
	}
	
	public boolean isObstacle()
	{
		return true;
	}
	
	public void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName)
	{
		super.initWithCollectableManager(manager, layer, frameName);
		
		// The manager must be a CMSpikeBlock; its rect follows the current theme.
		sprite.setTextureRect(((CMSpikeBlock)manager).getRect());
		sprite.setAnchorPoint(0.5f, 0);
		
		radius = GetActivity.m_bNormal ? 1000 : 3000;
	}
}
