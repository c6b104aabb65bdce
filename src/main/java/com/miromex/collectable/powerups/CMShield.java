/*
 * Shield pickup: the tier picks the frame and a numbered sound, and collecting it gives PUShield
 * of that tier.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.powerups.PUShield;
import com.miromex.powerups.Powerup;

public class CMShield extends CMPowerup {
	public CMShield() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		// Tier 1, for example, plays "sfx_pickup_shield01".
		setFrames("shield", "sfx_pickup_shield0" + tier);
	}

	protected Powerup createPowerup() {
		return new PUShield(tier);
	}
}
