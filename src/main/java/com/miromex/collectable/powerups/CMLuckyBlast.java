/*
 * Lucky-blast pickup: the tier picks the frame and a numbered sound, and collecting it gives
 * PULuckyBlast of that tier.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.powerups.PULuckyBlast;
import com.miromex.powerups.Powerup;

public class CMLuckyBlast extends CMPowerup {
	public CMLuckyBlast() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		// Tier 2, for example, plays "sfx_pickup_luckyblast02".
		setFrames("luckyblast", "sfx_pickup_luckyblast0" + tier);
	}

	protected Powerup createPowerup() {
		return new PULuckyBlast(tier);
	}
}
