package com.miromex.powerups;

import com.miromex.effects.LightningTurbo;
import com.miromex.gameplay.objects.Player;

/**
 * Shield: the player is invincible and smashes enemies and obstacles. Turbo, super and mega also
 * strike nearby obstacles with their lightning; super and up have a bigger reach.
 */
public class PUShield extends Powerup {
	static final float[] DURATION = { 10, 15, 20, 30 };

	public PUShield(int tier) {
		this.tier = tier;
		duration = DURATION[tier - 1];
	}

	LightningTurbo lightning() {
		if (game == null || game.gameLayer == null)
			return null;
		return (tier == 2) ? game.gameLayer.lightningTurbo : (tier == 3) ? game.gameLayer.lightningSuper : (tier == 4) ? game.gameLayer.lightningMega : null;
	}

	public void enablePowerup(Player p) {
		super.enablePowerup(p);
		p.shieldTier = tier;
		p.refreshPowerups();
		if (lightning() != null)
			lightning().active = true;
	}

	public void disablePowerup() {
		if (lightning() != null)
			lightning().active = false;
		if (player != null) {
			player.shieldTier = 0;
			player.refreshPowerups();
		}
	}
}
