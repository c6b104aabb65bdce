package com.miromex.powerups;

import com.miromex.gameplay.objects.Player;

/**
 * Jump boots: higher jumps, and every jumpBootChainTarget coins the boots blast the items on
 * screen into points and launch the player (Game.incrementCoins counts them).
 */
public class PUJumpBoots extends Powerup {
	static final float[] DURATION = { 10, 12, 14, 16 };

	public PUJumpBoots(int tier) {
		this.tier = tier;
		duration = DURATION[tier - 1];
	}

	public void enablePowerup(Player p) {
		super.enablePowerup(p);
		p.jumpBootsTier = tier;
		p.jumpBootCoinCount = 0;
		p.refreshPowerups();
	}

	public void disablePowerup() {
		if (player != null) {
			player.jumpBootsTier = 0;
			player.jumpBootCoinCount = 0;
			player.refreshPowerups();
		}
	}
}
