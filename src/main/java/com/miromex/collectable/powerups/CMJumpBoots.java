/*
 * Jump-boots pickup: the tier picks the frame and a numbered sound, and collecting it gives
 * PUJumpBoots of that tier.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.powerups.PUJumpBoots;
import com.miromex.powerups.Powerup;

public class CMJumpBoots extends CMPowerup {
	public CMJumpBoots() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		// Tier 3, for example, plays "sfx_pickup_jumpboot03".
		setFrames("jumpboots", "sfx_pickup_jumpboot0" + tier);
	}

	protected Powerup createPowerup() {
		return new PUJumpBoots(tier);
	}
}
