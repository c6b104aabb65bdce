/*
 * Sets the shared CoinCollectable pull range and speed on enable, and clears the range on disable.
 * For super and mega, each tick also moves obstacles toward the player and handles contact.
 */
package com.miromex.powerups;

import com.miromex.GetActivity;
import com.miromex.collectable.CoinCollectable;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.objects.Player;

import java.util.Vector;

/**
 * Magnet: coins within range fly to the player (CoinCollectable.magnetRadius); turbo reaches the
 * whole screen. Super and mega also drag enemies and obstacles in and crush them, and mega makes
 * every coin it pulls in count twice.
 */
public class PUMagnet extends Powerup {
	static final float[]	DURATION	= { 8, 10, 12, 15 };
	static final float[]	RANGE		= { 120, 480, 480, 640 };
	static final float[]	SPEED		= { 500, 700, 800, 1000 };
	float					scale		= GetActivity.m_bNormal ? 1.0f : 5.0f / 3.0f;

	public PUMagnet(int tier) {
		this.tier = tier;
		duration = DURATION[tier - 1];
	}

	public void enablePowerup(Player p) {
		super.enablePowerup(p);
		p.magnetTier = tier;
		p.refreshPowerups();
		float r = RANGE[tier - 1] * scale;
		// The range is stored squared so distance checks need no square root. For example, tier 1
		// with m_bNormal gives 120² = 14400, and 200² = 40000 otherwise.
		CoinCollectable.magnetRadius = r * r;
		CoinCollectable.magnetSpeed = SPEED[tier - 1] * scale;
	}

	public void tick(float dt) {
		// Tiers 1 and 2 rely only on the pull CoinCollectable applies itself.
		if (tier < 3)
			return;
		float r = RANGE[tier - 1] * scale;
		float step = SPEED[tier - 1] * scale * dt;
		// The loop walks a copy, so changes to the layer's list made while handling a collectable
		// don't disturb the iteration.
		for (Collectable c : new Vector<Collectable>(game.gameLayer.collectables)) {
			boolean coin = c instanceof CoinCollectable;
			if (!c.collectableEnabled || !(coin || c.isObstacle()))
				continue;
			float dx = player.position_.x - c.sprite.position_.x, dy = player.position_.y - c.sprite.position_.y;
			float d2 = dx * dx + dy * dy;
			if (d2 > r * r)
				continue;
			if (d2 < player.radius() + c.radius) {
				if (!coin) {
					c.jumpBootsExplode(player);
				} else if (tier == 4) {
					c.collect(player);
					// A coin only counts, twice through these two calls, when collect actually
					// disabled it.
					if (!c.collectableEnabled) {
						game.incCoinsCollected(1);
						game.incrementCoins(1);
					}
				}
			} else if (!coin) {
				// (dx, dy) / d is the unit vector toward the player, so the obstacle moves exactly
				// step. At tier 3 with m_bNormal and dt = 1/60, that is about 13.3 per tick.
				float d = (float) Math.sqrt(d2);
				c.sprite.position_.x += dx * step / d;
				c.sprite.position_.y += dy * step / d;
			}
		}
	}

	public void disablePowerup() {
		// magnetSpeed is left as set; a radius of zero alone ends the coin pull.
		CoinCollectable.magnetRadius = 0;
		if (player != null) {
			player.magnetTier = 0;
			player.refreshPowerups();
		}
	}
}
