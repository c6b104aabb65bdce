/*
 * Places six bounce blocks one every interval up from y, alternating between farLeft and farRight,
 * and returns the top block's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockSteppingStones extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 6;
	final int farLeft = GetActivity.m_bNormal ? 110 : 170;
	final int farRight = GetActivity.m_bNormal ? 210 : 310;
	final int interval = GetActivity.m_bNormal ? 125 : 200;

	@Override
	public float generate(float y) {

		// Single blocks hopping from one side of the centre to the other.
		int flip = rand.nextInt(2);
		// With flip 0 the even-indexed blocks go left, so the first is at farLeft; flip 1 starts
		// on the right.
		for (int i = 0; i < count; i++)
			place(gameLayer.bounceBlockMgr().getNextCollectable(), i % 2 == flip ? farLeft : farRight, y + interval * i);

		finished = true;

		return y + interval * (count - 1);
	}
}
