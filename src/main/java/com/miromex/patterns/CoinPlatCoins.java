/*
 * Places three platforms of three bounce blocks on alternating sides, one interval apart, with a
 * large coin intervalSmall above each block, and returns the top coin row's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinPlatCoins extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 3;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int intervalSmall = GetActivity.m_bNormal ? 40 : 66;
	final int interval = GetActivity.m_bNormal ? 200 : 333;

	@Override
	public float generate(float y) {

		int flip = rand.nextInt(2);
		// Platforms of three bounce blocks on alternating sides, a coin over each block.
		for (int p = 0; p < count; p++) {
			// side ±2 with c in -1..1 covers grid columns -3..-1 or 1..3, x 28..116 or 204..292
			// with m_bNormal; flip 0 starts on the left.
			int side = p % 2 == flip ? -2 : 2;
			float rowY = y + interval * p;
			for (int c = -1; c <= 1; c++) {
				float x = halfPoint + brkInterval * (side + c);
				place(gameLayer.bounceBlockMgr().getNextCollectable(), x, rowY);
				place(gameLayer.coinLargeMgr.getNextCollectable(), x, rowY + intervalSmall);
			}
		}

		finished = true;

		return y + interval * (count - 1) + intervalSmall;
	}
}
