package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockBoardingGate extends CollectablePattern {

	Random rand = Game.rand;
	final int gates = 3;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int intervalSmall = GetActivity.m_bNormal ? 50 : 83;
	final int interval = GetActivity.m_bNormal ? 200 : 333;

	@Override
	public float generate(float y) {

		// Rows of bounce blocks on the 7-column block grid (x 28..292 with m_bNormal), each with
		// a three-column gate near the centre and a coin line through it.
		for (int g = 0; g < gates; g++) {
			int gate = rand.nextInt(3) - 1;
			float rowY = y + interval * g + intervalSmall;
			for (int k = -3; k <= 3; k++)
				if (Math.abs(k - gate) > 1)
					place(gameLayer.bounceBlockMgr().getNextCollectable(), halfPoint + brkInterval * k, rowY);
			for (int i = -1; i <= 1; i++)
				place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint + brkInterval * gate, rowY + intervalSmall * i);
		}

		finished = true;

		// The top gate's upper coin.
		return y + interval * (gates - 1) + intervalSmall * 2;
	}
}
