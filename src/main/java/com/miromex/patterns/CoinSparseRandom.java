/*
 * Places six coins one every intervalY up from y, each at a random x and each independently large
 * or from coinMgr, and returns the top coin's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinSparseRandom extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 6;
	final int minX = GetActivity.m_bNormal ? 24 : 36;
	final int rangeX = GetActivity.m_bNormal ? 273 : 409;
	final int intervalY = GetActivity.m_bNormal ? 100 : 165;

	@Override
	public float generate(float y) {

		// A few coins of either kind, far apart, anywhere across the width.
		for (int i = 0; i < count; i++) {
			CollectableManager mgr = rand.nextBoolean() ? gameLayer.coinLargeMgr : gameLayer.coinMgr;
			// Each coin draws the kind first, then x, which ranges 24..296 with m_bNormal and
			// 36..444 otherwise.
			place(mgr.getNextCollectable(), minX + rand.nextInt(rangeX), y + intervalY * i);
		}

		finished = true;

		return y + intervalY * (count - 1);
	}
}
