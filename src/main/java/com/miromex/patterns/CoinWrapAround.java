/*
 * Places twelve large coins on a diagonal over six columns that wraps at the edges, one every
 * intervalY up from y, and returns the top coin's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinWrapAround extends CollectablePattern {

	Random rand = Game.rand;
	final int coinCount = 12;
	final int columns = 6;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int intervalY = GetActivity.m_bNormal ? 40 : 66;

	@Override
	public float generate(float y) {

		int dir = rand.nextBoolean() ? 1 : -1;
		int start = rand.nextInt(columns);
		int interval = fieldWidth / columns;
		// A diagonal that leaves one edge and comes back in at the other.
		for (int i = 0; i < coinCount; i++) {
			// Adding columns before the second % keeps col in 0..5 when dir is -1: start 0 gives
			// 0, 5, 4 and so on. Twelve coins visit each column twice.
			int col = ((start + dir * i) % columns + columns) % columns;
			place(gameLayer.coinLargeMgr.getNextCollectable(), interval * col + interval / 2, y + intervalY * i);
		}

		finished = true;

		return y + intervalY * (coinCount - 1);
	}
}
