package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

/**
 * Pooled manager for anvils, which stop the player's climb dead. An invincible player smashes
 * them instead.
 */
public class CMBadStop extends CollectableManager
{
	public CMBadStop()
	{
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = BadStop.class;
		colFrame = "anvil.png";
	}
	
	public static class BadStop extends Collectable
	{
		public boolean isObstacle()
		{
			return true;
		}
		
		public void collect(Player player)
		{
			if (!collectableEnabled)
			{
				return;
			}
			
			if (gameLayer.player.isInvincible())
			{
				SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
				gameLayer.game.addToScore(50);
			}
			else
			{
				hinder();
			}
			
			gameLayer.poof.playAtPosition(sprite.position_);
			
			super.collect(player);
		}
		
		/** What the item does to a player it hits: an anvil stops the climb. */
		protected void hinder()
		{
			SafeAudio.sharedManager().safePlayEffect("sfx_anvil");
			
			if (gameLayer.player.velocity.y > 0)
			{
				gameLayer.player.velocity.y = 0;
			}
		}
	}
}
