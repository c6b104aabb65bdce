/*
 * Pooled manager for anti-gravity powerups: it passes the gravboot name and a tier-numbered pickup
 * sound to setFrames, and builds a PUAntiGravity of that tier.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.powerups.PUAntiGravity;
import com.miromex.powerups.Powerup;

public class CMAntiGravity extends CMPowerup {
	public CMAntiGravity() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		setFrames("gravboot", "sfx_pickup_gravboots0" + tier);
	}

	protected Powerup createPowerup() {
		return new PUAntiGravity(tier);
	}
}
