/*
 * Builds four bounce-block platforms, one every interval up from y, each of random length and
 * column, and returns the top platform's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockPlatforms extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 4;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int interval = GetActivity.m_bNormal ? 150 : 250;

	@Override
	public float generate(float y) {

		// Platforms of two to four adjacent blocks, each placed anywhere on the 7-column grid.
		for (int p = 0; p < count; p++) {
			int length = 2 + rand.nextInt(3);
			// start ranges over 0..7-length, so the last block never passes column 6; e.g. length
			// 4 gives start 0..3.
			int start = rand.nextInt(8 - length);
			for (int k = start; k < start + length; k++)
				place(gameLayer.bounceBlockMgr().getNextCollectable(), halfPoint + brkInterval * (k - 3), y + interval * p);
		}

		finished = true;

		return y + interval * (count - 1);
	}
}
