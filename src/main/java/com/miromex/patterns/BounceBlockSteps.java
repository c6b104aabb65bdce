/*
 * Places seven bounce blocks as a diagonal staircase over every column of the 7-column grid, one
 * per intervalY, and returns the top block's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockSteps extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 7;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int intervalY = GetActivity.m_bNormal ? 88 : 146;

	@Override
	public float generate(float y) {

		// A staircase climbing one grid column per block, from one edge to the other.
		int flip = rand.nextInt(2);
		for (int i = 0; i < count; i++) {
			// flip 0 climbs from column 0 (x 28 with m_bNormal) to column 6 at the right; flip 1
			// mirrors it.
			int k = flip == 0 ? i : 6 - i;
			place(gameLayer.bounceBlockMgr().getNextCollectable(), halfPoint + brkInterval * (k - 3), y + intervalY * i);
		}

		finished = true;

		return y + intervalY * (count - 1);
	}
}
