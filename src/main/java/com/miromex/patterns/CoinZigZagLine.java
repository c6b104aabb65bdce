/*
 * Places thirteen large coins zigzagging across five columns, one every intervalY up from y, and
 * returns the top coin's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinZigZagLine extends CollectablePattern {

	Random rand = Game.rand;
	final int coinCount = 13;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int intervalY = GetActivity.m_bNormal ? 40 : 66;

	@Override
	public float generate(float y) {

		int flip = rand.nextInt(2);
		// Five columns as in CoinLargeDiagonalLine; the line runs 0..4..0..4 across them.
		int interval = fieldWidth / 6;
		for (int i = 0; i < coinCount; i++) {
			// Folding i % 8 above 4 gives 0,1,2,3,4,3,2,1,0,1,2,3,4, and flip 1 mirrors it; x is
			// interval * (col + 1), 53..265 with m_bNormal.
			int col = i % 8;
			if (col > 4)
				col = 8 - col;
			if (flip == 1)
				col = 4 - col;
			place(gameLayer.coinLargeMgr.getNextCollectable(), interval * col + interval, y + intervalY * i);
		}

		finished = true;

		return y + intervalY * (coinCount - 1);
	}
}
