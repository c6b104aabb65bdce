package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class EnemySingle extends CollectablePattern {

	Random rand = Game.rand;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int minX = GetActivity.m_bNormal ? 24 : 36;
	final int rangeX = GetActivity.m_bNormal ? 112 : 168;

	@Override
	public float generate(float y) {
		finished = true;

		Collectable enemy = gameLayer.getRandomEnemy();
		// A stage without enemies places nothing and keeps the height one spacing lower.
		if (enemy == null)
			return y - gameLayer.collectableDistanceY;

		// The enemy goes on a random side, a coin mirrored on the other.
		float x = minX + rand.nextInt(rangeX);
		if (rand.nextBoolean())
			x = fieldWidth - x;
		place(enemy, x, y);
		place(rand.nextBoolean() ? gameLayer.coinMgr.getNextCollectable() : gameLayer.coinLargeMgr.getNextCollectable(),
			fieldWidth - x, y);

		return y;
	}
}
