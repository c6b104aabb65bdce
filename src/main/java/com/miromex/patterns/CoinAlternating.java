/*
 * Places six rows of three coins, one every intervalY up from y, switching side and coin kind each
 * row, and returns the top row's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinAlternating extends CollectablePattern {

	Random rand = Game.rand;
	final int rows = 6;
	final int smallX = GetActivity.m_bNormal ? 60 : 90;
	final int bigX = GetActivity.m_bNormal ? 260 : 390;
	final int intervalX = GetActivity.m_bNormal ? 32 : 48;
	final int intervalY = GetActivity.m_bNormal ? 60 : 100;

	@Override
	public float generate(float y) {

		int flip = rand.nextInt(2);
		// Rows of three switch sides and coin kind on every row.
		for (int r = 0; r < rows; r++) {
			// flip picks row 0's side, but the kind ignores flip: even rows always use
			// coinLargeMgr, odd rows coinMgr. With m_bNormal a left row spans x 28..92.
			int xPos = r % 2 == flip ? smallX : bigX;
			CollectableManager mgr = r % 2 == 0 ? gameLayer.coinLargeMgr : gameLayer.coinMgr;
			for (int c = -1; c <= 1; c++)
				place(mgr.getNextCollectable(), xPos + intervalX * c, y + intervalY * r);
		}

		finished = true;

		return y + intervalY * (rows - 1);
	}
}
