package com.miromex.collectable.powerups;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

/**
 * Bad item: a ball and chain that makes the player fall faster for a while. It leaves the running
 * powerup alone; an invincible player smashes it instead.
 */
public class CMBadFallFaster extends CMPowerup {
	public CMBadFallFaster() {
	}

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		colClass = BadFallFaster.class;
		colFrame = "bad-ballchain.png";
		sound = "sfx_pickup_ballchain";
	}

	void collected(PowerupItem item, Player player) {
		if (player.isInvincible()) {
			SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
			gameLayer.game.addToScore(50);
		} else {
			SafeAudio.sharedManager().safePlayEffect(sound);
			player.setFallFaster(5.0f);
		}
		gameLayer.poof.playAtPosition(item.sprite.position_);
	}

	public static class BadFallFaster extends PowerupItem {
		public boolean isObstacle() {
			return true;
		}

		// a jump-boots blast pops it like any other hazard
		public void jumpBootsExplode(Player player) {
			gameLayer.poof.playAtPosition(sprite.position_);
			disableCollectable();
		}
	}
}
