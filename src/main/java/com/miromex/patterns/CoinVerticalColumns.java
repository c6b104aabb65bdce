/*
 * Places two to four evenly spaced columns of eight large coins, rows intervalY apart from y, and
 * returns the top row's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinVerticalColumns extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 8;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int intervalY = GetActivity.m_bNormal ? 40 : 66;

	@Override
	public float generate(float y) {

		// Two to four evenly spread columns of equal height.
		int columns = 2 + rand.nextInt(3);
		// e.g. three columns with m_bNormal give interval 80, so x 80, 160, 240.
		int interval = fieldWidth / (columns + 1);
		for (int c = 0; c < columns; c++)
			for (int i = 0; i < count; i++)
				place(gameLayer.coinLargeMgr.getNextCollectable(), interval * (c + 1), y + intervalY * i);

		finished = true;

		return y + intervalY * (count - 1);
	}
}
