/*
 * Stacks four three-block spike platforms at random columns, each with two coins on its open side,
 * and finishes in one call.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockPlatforms extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 4;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int interval = GetActivity.m_bNormal ? 125 : 200;

	@Override
	public float generate(float y) {

		// Floating platforms of three spikes, clear of both edges, with two coins up the wider
		// side of each.
		for (int p = 0; p < count; p++) {
			// start is 1..3, so a platform covers three of the seven grid columns 0..6 and never
			// touches column 0 or 6.
			int start = 1 + rand.nextInt(3);
			float rowY = y + interval * p;
			for (int k = start; k < start + 3; k++)
				place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + brkInterval * (k - 3), rowY);
			// start 1 leaves columns 4..6 free, so the coin goes to 5. start 3 mirrors this to 1.
			// start 2 leaves one free column at each edge, so one of them is picked at random.
			int coinCol = start == 1 ? 5 : start == 3 ? 1 : (rand.nextBoolean() ? 0 : 6);
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint + brkInterval * (coinCol - 3), rowY);
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint + brkInterval * (coinCol - 3), rowY + interval / 2);
		}

		finished = true;

		// This is the upper coin of the last platform: y + 125 * 3 + 62 = y + 437 with m_bNormal,
		// since interval / 2 is integer division.
		return y + interval * (count - 1) + interval / 2;
	}
}
