package com.miromex.powerups;

import com.miromex.GetActivity;
import com.miromex.collectable.Coin;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.effects.Effect;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;

import java.util.HashSet;
import java.util.Vector;

/**
 * Lucky blast: obstacles around the player turn into stars and plain coins into 2x coins. Turbo
 * reaches twice as far and gives 2x or 5x coins; super keeps blasting for 3 s, mega for 5 s with
 * 5x coins and pink stars.
 */
public class PULuckyBlast extends Powerup {
	static final float[]	DURATION	= { 0.5f, 0.5f, 3, 5 };
	static final float[]	RANGE		= { 200, 400, 400, 480 };
	float					scale		= GetActivity.m_bNormal ? 1.0f : 5.0f / 3.0f;
	HashSet<Collectable>	made		= new HashSet<Collectable>();
	float					wait;
	boolean					blasted;

	public PULuckyBlast(int tier) {
		this.tier = tier;
		duration = DURATION[tier - 1];
	}

	// The first blast waits for the next tick, outside GameLayer's collision loop.
	public void tick(float dt) {
		wait -= dt;
		if (wait <= 0 && (tier >= 3 || !blasted))
			blast();
	}

	void blast() {
		wait = 0.25f;
		blasted = true;
		GameLayer gl = game.gameLayer;
		Effect fx = (tier == 1) ? gl.lbSparkle : (tier == 2) ? gl.lbTurboSparkle : (tier == 3) ? gl.lbSuperSparkle : gl.lbMegaSparkle;
		float r = RANGE[tier - 1] * scale;
		for (Collectable c : new Vector<Collectable>(gl.collectables)) {
			if (!c.collectableEnabled || !c.sprite.isVisible() || made.contains(c))
				continue;
			float x = c.sprite.position_.x, y = c.sprite.position_.y;
			float dx = x - player.position_.x, dy = y - player.position_.y;
			if (dx * dx + dy * dy > r * r)
				continue;
			CollectableManager to;
			if (c.isObstacle())
				to = (tier == 4) ? gl.starPinkMgr : null;
			else if (c.getClass() == Coin.class)
				to = (tier == 1) ? gl.coin2xMgr : (tier == 4 || Game.rand.nextBoolean()) ? gl.coin5xMgr : gl.coin2xMgr;
			else
				continue;
			c.disableCollectable();
			Collectable n = (to != null) ? to.getNextCollectable() : gl.getRandomStarCollectable();
			n.sprite.setPosition(x, y);
			made.add(n);
			fx.playAtPosition(n.sprite.position_);
		}
	}

	public void shutdown() {
		made.clear();
		super.shutdown();
	}
}
