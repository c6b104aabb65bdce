/*
 * Places four bounce blocks alternating between centerLeft and centerRight, one every interval up
 * from y, each with two large coins over it, and returns the topmost coin's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinBlockJumping extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 4;
	final int centerLeft = GetActivity.m_bNormal ? 66 : 99;
	final int centerRight = GetActivity.m_bNormal ? 254 : 377;
	final int intervalSmall = GetActivity.m_bNormal ? 45 : 75;
	final int interval = GetActivity.m_bNormal ? 150 : 250;

	@Override
	public float generate(float y) {

		// flip 0 puts the first block on the left, flip 1 on the right; with m_bNormal the coins
		// over a block at rowY sit at rowY + 45 and rowY + 90.
		int flip = rand.nextInt(2);
		// Bounce blocks on alternating sides, each with two coins over it for the hop.
		for (int i = 0; i < count; i++) {
			float x = i % 2 == flip ? centerLeft : centerRight;
			float rowY = y + interval * i;
			place(gameLayer.bounceBlockMgr().getNextCollectable(), x, rowY);
			place(gameLayer.coinLargeMgr.getNextCollectable(), x, rowY + intervalSmall);
			place(gameLayer.coinLargeMgr.getNextCollectable(), x, rowY + intervalSmall * 2);
		}

		finished = true;

		return y + interval * (count - 1) + intervalSmall * 2;
	}
}
