package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

/**
 * Pooled manager for the bad item that takes away the running powerup. An invincible player
 * smashes it instead.
 */
public class CMBadLosePowerups extends CollectableManager
{
	public CMBadLosePowerups()
	{
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = BadLosePowerups.class;
		colFrame = "bad-losepowerups.png";
	}
	
	public static class BadLosePowerups extends Collectable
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
				SafeAudio.sharedManager().safePlayEffect("sfx_warning_powerdown");
				gameLayer.game.clearPowerup();
			}
			
			gameLayer.poof.playAtPosition(sprite.position_);
			
			super.collect(player);
		}
	}
}
