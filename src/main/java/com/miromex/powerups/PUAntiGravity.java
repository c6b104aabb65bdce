package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;

/**
 * Anti-gravity boots: the player runs up a side wall; a tap jumps, a double tap crosses to the
 * other wall. Turbo and up are shielded, super smashes obstacles, mega turns into a ball.
 */
public class PUAntiGravity extends Powerup {
	static final float[] DURATION = { 8, 10, 12, 15 };

	public PUAntiGravity(int tier) {
		this.tier = tier;
		duration = DURATION[tier - 1];
	}

	public void enablePowerup(Player p) {
		super.enablePowerup(p);
		p.antiGravityTier = tier;
		p.refreshPowerups();
	}

	public void disablePowerup() {
		if (player != null) {
			player.antiGravityTier = 0;
			player.refreshPowerups();
		}
	}
}
