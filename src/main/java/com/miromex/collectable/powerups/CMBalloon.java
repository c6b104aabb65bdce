/*
 * Balloon pickup whose frame follows its tier and whose collection hands the player a PUBalloon of
 * that same tier.
 */
package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.powerups.PUBalloon;
import com.miromex.powerups.Powerup;

public class CMBalloon extends CMPowerup {
	public CMBalloon() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		// Every tier plays the same touch sound.
		setFrames("balloon", "sfx_balloontouch01");
	}

	protected Powerup createPowerup() {
		return new PUBalloon(tier);
	}
}
