/*
 * Umbrella pickup: the tier picks the frame and sound, and collecting it gives PUUmbrellaRain of
 * that tier.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.powerups.PUUmbrellaRain;
import com.miromex.powerups.Powerup;

public class CMUmbrella extends CMPowerup {
	public CMUmbrella() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		// Tier 1 uses the plain sound; higher tiers append the tier name, so tier 4 plays
		// "sfx_pickup_umbrella_mega".
		setFrames("umbrella", (tier == 1) ? "sfx_pickup_umbrella" : "sfx_pickup_umbrella_" + TIERS[tier - 1]);
	}

	protected Powerup createPowerup() {
		return new PUUmbrellaRain(tier);
	}
}
