/*
 * Lasts 4 s for tier 2 and 2.5 s otherwise. Enabling sets the player's fireball tier and the
 * layer's super flag, and disabling clears both.
 */
package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;

/**
 * Fireball: the player shoots straight up, unhurt, smashing everything. tier 1 normal, 2 super.
 */
public class PUFireBall extends Powerup {
	public PUFireBall(int tier) {
		this.tier = tier;
		duration = (tier == 2) ? 4.0f : 2.5f;
	}

	public void enablePowerup(Player p) {
		super.enablePowerup(p);
		p.fireballTier = tier;
		p.refreshPowerups();
		game.gameLayer.superFireballEnabled = tier == 2;
	}

	public void disablePowerup() {
		// The layer is only touched when both game and its layer are still set.
		if (game != null && game.gameLayer != null)
			game.gameLayer.superFireballEnabled = false;
		if (player != null) {
			player.fireballTier = 0;
			player.refreshPowerups();
		}
	}
}
