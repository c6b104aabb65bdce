/*
 * Lays bounce blocks in a checkerboard of five rows on the 7-column grid around halfPoint, sets
 * finished, and returns the top row's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockCheckerboard extends CollectablePattern {

	Random rand = Game.rand;
	final int rows = 5;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int intervalY = GetActivity.m_bNormal ? 88 : 132;

	@Override
	public float generate(float y) {

		// Blocks on every other column of the 7-column grid, shifted by one on every row.
		int offset = rand.nextInt(2);
		// offset 0 puts four blocks on rows 0, 2 and 4 and three on rows 1 and 3, 18 in all;
		// offset 1 swaps this, giving 17.
		for (int r = 0; r < rows; r++)
			for (int k = 0; k < 7; k++)
				if ((k + r + offset) % 2 == 0)
					place(gameLayer.bounceBlockMgr().getNextCollectable(), halfPoint + brkInterval * (k - 3), y + intervalY * r);

		finished = true;

		return y + intervalY * (rows - 1);
	}
}
