package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.SafeAudio;

/**
 * Pooled manager for the bad item that takes away the running powerup. An invincible player
 * smashes it instead, as it does anvils.
 */
public class CMBadLosePowerups extends CMBadStop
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
	
	public static class BadLosePowerups extends BadStop
	{
		protected void hinder()
		{
			SafeAudio.sharedManager().safePlayEffect("sfx_warning_powerdown");
			gameLayer.game.clearPowerup();
		}
	}
}
