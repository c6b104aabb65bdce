/*
 * Places one coin from coinMgr at a random x and the given y, sets finished and returns y
 * unchanged.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinSingle extends CollectablePattern {

	Random rand = Game.rand;
	final int minX = GetActivity.m_bNormal ? 24 : 36;
	final int rangeX = GetActivity.m_bNormal ? 273 : 409;

	@Override
	public float generate(float y) {
		// One coin, x 24..296 with m_bNormal and 36..444 otherwise.
		place(gameLayer.coinMgr.getNextCollectable(), minX + rand.nextInt(rangeX), y);

		finished = true;

		return y;
	}
}
