/*
 * Places two random stars on row y and returns y, so the pattern takes no height.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class StarPair extends CollectablePattern {

	Random rand = Game.rand;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int minX = GetActivity.m_bNormal ? 24 : 36;
	final int rangeX = GetActivity.m_bNormal ? 112 : 168;

	@Override
	public float generate(float y) {
		// Two stars at the same height, mirrored across the centre.
		float x = minX + rand.nextInt(rangeX);
		// With m_bNormal, x is 24..135 and its mirror is 185..296, so the two stars always sit on
		// opposite halves.
		place(gameLayer.getRandomStarCollectable(), x, y);
		place(gameLayer.getRandomStarCollectable(), fieldWidth - x, y);

		finished = true;

		return y;
	}
}
