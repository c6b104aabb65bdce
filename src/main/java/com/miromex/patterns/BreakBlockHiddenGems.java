package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockHiddenGems extends CollectablePattern {

	Random rand = Game.rand;
	final int rows = 3;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int interval = GetActivity.m_bNormal ? 150 : 250;

	@Override
	public float generate(float y) {

		// Rows of break blocks on every other grid column, shifted by one on every row; the blocks
		// themselves may hide a prize. A coin in one of the gaps leads up to each row.
		int offset = rand.nextInt(2);
		for (int r = 0; r < rows; r++) {
			float rowY = y + interval * r;
			int gap = -1;
			for (int k = 0; k < 7; k++) {
				if ((k + r + offset) % 2 == 0)
					place(gameLayer.breakBlockMgr().getNextCollectable(), halfPoint + brkInterval * (k - 3), rowY + interval / 2);
				else if (gap < 0 || rand.nextBoolean())
					gap = k;
			}
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint + brkInterval * (gap - 3), rowY);
		}

		finished = true;

		return y + interval * (rows - 1) + interval / 2;
	}
}
