/*
 * Fills a four-row, five-column grid with moving coins from one randomly chosen manager, rows
 * intervalY apart from y, and returns the top row's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinMoveField extends CollectablePattern {

	Random rand = Game.rand;
	final int rows = 4;
	final int columns = 5;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int intervalY = GetActivity.m_bNormal ? 50 : 83;

	@Override
	public float generate(float y) {

		// A grid of moving coins, all small or all large.
		CollectableManager mgr = rand.nextBoolean() ? gameLayer.coinMoveMgr : gameLayer.coinLargeMoveMgr;
		// The width splits into six gaps: with m_bNormal interval is 53 and x runs 53 .. 265;
		// width 480 gives 80 .. 400.
		int interval = fieldWidth / (columns + 1);
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < columns; c++)
				place(mgr.getNextCollectable(), interval * (c + 1), y + intervalY * r);

		finished = true;

		return y + intervalY * (rows - 1);
	}
}
