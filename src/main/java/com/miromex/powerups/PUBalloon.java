package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;

/**
 * Balloon: lighter fall and a boost on every tap. Turbo adds an orbiting helper that collects for
 * the player, super doubles the jump height, mega brings six helpers.
 */
public class PUBalloon extends Powerup {
	static final float[] DURATION = { 8, 10, 12, 15 };

	public PUBalloon(int tier) {
		this.tier = tier;
		duration = DURATION[tier - 1];
	}

	public void enablePowerup(Player p) {
		super.enablePowerup(p);
		p.balloonTier = tier;
		p.refreshPowerups();
	}

	public void disablePowerup() {
		if (player != null) {
			player.balloonTier = 0;
			player.refreshPowerups();
		}
	}
}
