/*
 * Fireball pickup with its own naming: tier 2 gets the "super" frame and sound, any other tier
 * "normal", and collecting it gives a PUFireBall of that tier.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.powerups.PUFireBall;
import com.miromex.powerups.Powerup;

/**
 * Fireball pickup, always in the powerup pool. tier 1 normal, 2 super.
 */
public class CMFireBallNormal extends CMPowerup {
	public CMFireBallNormal() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		// setFrames is not used because it would name tier 2 "turbo".
		String kind = (tier == 2) ? "super" : "normal";
		colFrame = "powerup-fireball-" + kind + ".png";
		sound = "sfx_fireball_" + kind;
	}

	protected Powerup createPowerup() {
		return new PUFireBall(tier);
	}
}
