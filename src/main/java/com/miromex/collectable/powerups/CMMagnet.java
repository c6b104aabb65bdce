/*
 * Magnet pickup: the tier picks the frame and a numbered sound, and collecting it gives PUMagnet
 * of that tier.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.powerups.PUMagnet;
import com.miromex.powerups.Powerup;

public class CMMagnet extends CMPowerup {
	public CMMagnet() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		// Tier 4, for example, plays "sfx_pickup_magnet04".
		setFrames("magnet", "sfx_pickup_magnet0" + tier);
	}

	protected Powerup createPowerup() {
		return new PUMagnet(tier);
	}
}
