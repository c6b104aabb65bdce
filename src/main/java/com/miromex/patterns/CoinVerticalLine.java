package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinVerticalLine extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 10;
	final int intervalX = GetActivity.m_bNormal ? 32 : 48;
	final int intervalY = GetActivity.m_bNormal ? 50 : 83;
	final int basePosition = GetActivity.m_bNormal ? 16 : 24;

	@Override
	public float generate(float y) {

		// One column of the 10-column coin grid, picked at random.
		float x = basePosition + intervalX * rand.nextInt(10);
		for (int i = 0; i < count; i++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), x, y + intervalY * i);

		finished = true;

		// The top coin, e.g. y + 450 with m_bNormal.
		return y + intervalY * (count - 1);
	}
}
