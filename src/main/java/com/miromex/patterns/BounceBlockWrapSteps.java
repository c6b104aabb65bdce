package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockWrapSteps extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 10;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int intervalY = GetActivity.m_bNormal ? 88 : 146;

	@Override
	public float generate(float y) {

		// A staircase that runs off one edge of the 7-column grid and continues from the other.
		int dir = rand.nextBoolean() ? 1 : -1;
		int start = rand.nextInt(7);
		for (int i = 0; i < count; i++) {
			int k = ((start + dir * i) % 7 + 7) % 7;
			place(gameLayer.bounceBlockMgr().getNextCollectable(), halfPoint + brkInterval * (k - 3), y + intervalY * i);
		}

		finished = true;

		return y + intervalY * (count - 1);
	}
}
