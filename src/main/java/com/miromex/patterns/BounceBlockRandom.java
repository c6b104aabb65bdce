/*
 * Places six single bounce blocks at random x, one every interval up from y, and returns the top
 * block's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockRandom extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 6;
	final int distFromEdge = GetActivity.m_bNormal ? 22 : 33;
	/**
	 * The bound passed to nextInt is exclusive, so the other layout gives x 33..447.
	 */
	final int rangeX = GetActivity.m_bNormal ? 277 : 415;
	final int interval = GetActivity.m_bNormal ? 125 : 200;

	@Override
	public float generate(float y) {

		// Single blocks anywhere between the edge positions, e.g. x 22..298 with m_bNormal.
		for (int i = 0; i < count; i++)
			place(gameLayer.bounceBlockMgr().getNextCollectable(), distFromEdge + rand.nextInt(rangeX), y + interval * i);

		finished = true;

		return y + interval * (count - 1);
	}
}
