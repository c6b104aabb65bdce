/*
 * Places five rows of mirrored trickster-coin pairs, each row with its own random offset, in one
 * call.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class TricksterCoinPairField extends CollectablePattern {

	Random rand = Game.rand;
	final int rows = 5;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int minX = GetActivity.m_bNormal ? 24 : 36;
	final int rangeX = GetActivity.m_bNormal ? 112 : 168;
	final int intervalY = GetActivity.m_bNormal ? 80 : 133;

	@Override
	public float generate(float y) {

		// Each row holds a pair of trickster coins mirrored across the centre.
		for (int r = 0; r < rows; r++) {
			// x is 24..135 with m_bNormal, so the pair is never closer than 50 apart, for example
			// 135 and 185.
			float x = minX + rand.nextInt(rangeX);
			place(gameLayer.coinTricksterMgr.getNextCollectable(), x, y + intervalY * r);
			place(gameLayer.coinTricksterMgr.getNextCollectable(), fieldWidth - x, y + intervalY * r);
		}

		finished = true;

		// This is the top row's height, y + 80 * 4 = y + 320 with m_bNormal.
		return y + intervalY * (rows - 1);
	}
}
