package com.miromex.collectable.powerups;

import com.miromex.collectable.Collectable;
import com.miromex.gameplay.objects.Player;

/**
 * A powerup pickup. Its manager (a CMPowerup) decides what collecting it does.
 */
public class PowerupItem extends Collectable {
	protected String atlasName() {
		return "powerup_atlas";
	}

	public void collect(Player player) {
		if (!collectableEnabled)
			return;
		((CMPowerup) mgr).collected(this, player);
		super.collect(player);
	}

	// a jump-boots blast leaves pickups alone
	public void jumpBootsExplode(Player player) {
	}
}
