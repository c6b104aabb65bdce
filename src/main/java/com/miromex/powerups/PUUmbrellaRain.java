/*
 * Turns the umbrella on for the player, plays its sounds and hands itself to the layer's rain via
 * startRain. From super upward, tick pulls nearby coins below the player toward it, and mega
 * rerolls the rain's sideways speed every tick. Disabling clears the layer's bKeepRaining flag and
 * the player's tier.
 */
package com.miromex.powerups;

import com.miromex.GetActivity;
import com.miromex.collectable.CoinCollectable;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import java.util.Vector;

/**
 * Umbrella: the fall is slowed and blue coins rain from above (GameLayer.startRain). Super and
 * mega also pull the five nearest coins below the player up to it; mega rains harder and the
 * wind blows from both sides.
 */
public class PUUmbrellaRain extends Powerup {
	public static final int	kPowerupUmbrellaRain	= 7001;
	static final float[]	DURATION				= { 8, 10, 12, 15 };
	static final float[]	INTERVAL				= { 0.4f, 0.25f, 0.2f, 0.1f };
	/**
	 * Indexed by tier - 1. Regular tier has no beam sound, so only the open sound plays.
	 */
	static final String[]	BEAM					= { null, "sfx_umbrella_beam_turbo", "sfx_umbrella_beam_super", "sfx_umbrella_beam_mega" };

	public float			rainInterval;
	public float			rainVelX;
	float					scale					= GetActivity.m_bNormal ? 1.0f : 5.0f / 3.0f;

	public PUUmbrellaRain(int tier) {
		this.tier = tier;
		duration = DURATION[tier - 1];
		rainInterval = INTERVAL[tier - 1];
	}

	public void enablePowerup(Player p) {
		super.enablePowerup(p);
		p.umbrellaTier = tier;
		p.refreshPowerups();
		SafeAudio.sharedManager().safePlayEffect("sfx_umbrellaopen");
		if (BEAM[tier - 1] != null)
			SafeAudio.sharedManager().safePlayEffect(BEAM[tier - 1]);
		game.gameLayer.startRain(this);
	}

	public void tick(float dt) {
		// The sideways speed is 80..159 times scale, on a random side, drawn anew each tick.
		if (tier == 4)
			rainVelX = (Game.rand.nextBoolean() ? 1 : -1) * (80 + Game.rand.nextInt(80)) * scale;
		if (tier < 3)
			return;
		// the five nearest coins below are pulled up to the player
		Vector<Collectable> below = new Vector<Collectable>();
		float py = player.position_.y;
		for (Collectable c : game.gameLayer.collectables) {
			// A coin qualifies only when it is enabled, below the player and less than 480 * scale
			// under it.
			if (c instanceof CoinCollectable && c.collectableEnabled && c.sprite.position_.y < py && py - c.sprite.position_.y < 480 * scale) {
				int i = 0;
				// below is kept sorted by descending y, so the nearest coin is first. i is the
				// insertion point.
				while (i < below.size() && below.get(i).sprite.position_.y > c.sprite.position_.y)
					i++;
				// An insertion point of 5 or more means five nearer coins are already kept.
				// Inserting then dropping index 5 keeps at most five.
				if (i < 5) {
					below.add(i, c);
					if (below.size() > 5)
						below.remove(5);
				}
			}
		}
		for (int i = 0; i < below.size(); i++) {
			Collectable c = below.get(i);
			float dx = player.position_.x - c.sprite.position_.x, dy = py - c.sprite.position_.y;
			float d = (float) Math.sqrt(dx * dx + dy * dy);
			// Coins within 1 of the player are left in place, which also keeps d from reaching
			// zero in the division.
			if (d > 1) {
				// The fraction never exceeds 1, so a coin cannot overshoot. For example, d = 10
				// with dt = 1/60 and m_bNormal gives a 15 step, capped to 10, so the coin lands on
				// the player.
				float step = Math.min(d, 900 * scale * dt) / d;
				c.sprite.position_.x += dx * step;
				c.sprite.position_.y += dy * step;
			}
		}
	}

	public void disablePowerup() {
		if (game != null && game.gameLayer != null)
			game.gameLayer.bKeepRaining = false;
		if (player != null) {
			player.umbrellaTier = 0;
			player.refreshPowerups();
		}
	}
}
