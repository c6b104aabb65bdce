/*
 * Places two rows of five break blocks, each block topped by a large coin, with each row's centre
 * column chosen at random, and returns the top coin row's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockMario extends CollectablePattern {

	Random rand = Game.rand;
	final int rows = 2;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int intervalSmall = GetActivity.m_bNormal ? 40 : 66;
	final int interval = GetActivity.m_bNormal ? 200 : 333;

	@Override
	public float generate(float y) {

		// Rows of five bricks around a random centre column, with a row of coins over each.
		for (int r = 0; r < rows; r++) {
			// center in -1..1 keeps k within -3..3, the seven grid columns; with m_bNormal x spans
			// 28..292 at most.
			int center = rand.nextInt(3) - 1;
			float rowY = y + interval * r;
			for (int k = center - 2; k <= center + 2; k++) {
				place(gameLayer.breakBlockMgr().getNextCollectable(), halfPoint + brkInterval * k, rowY);
				place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint + brkInterval * k, rowY + intervalSmall);
			}
		}

		finished = true;

		return y + interval * (rows - 1) + intervalSmall;
	}
}
