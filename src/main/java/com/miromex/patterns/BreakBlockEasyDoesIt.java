/*
 * Places three break blocks, each with a large coin intervalSmall above it, stepping across the
 * field one interval higher each time, and returns the top coin's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockEasyDoesIt extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 3;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int offsetX = GetActivity.m_bNormal ? 94 : 141;
	final int intervalSmall = GetActivity.m_bNormal ? 40 : 66;
	final int interval = GetActivity.m_bNormal ? 150 : 250;

	@Override
	public float generate(float y) {

		// Three lone break blocks from one side across to the other, a coin resting over each.
		int dir = rand.nextBoolean() ? 1 : -1;
		for (int i = 0; i < count; i++) {
			// i - 1 runs -1, 0, 1, so with m_bNormal and dir 1 x is 66, 160, 254; dir -1 walks
			// right to left.
			float x = halfPoint + dir * offsetX * (i - 1);
			place(gameLayer.breakBlockMgr().getNextCollectable(), x, y + interval * i);
			place(gameLayer.coinLargeMgr.getNextCollectable(), x, y + interval * i + intervalSmall);
		}

		finished = true;

		return y + interval * (count - 1) + intervalSmall;
	}
}
