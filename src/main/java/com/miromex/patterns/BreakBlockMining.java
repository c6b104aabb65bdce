package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockMining extends CollectablePattern {

	Random rand = Game.rand;
	final int rows = 5;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;

	@Override
	public float generate(float y) {

		// A solid stack three blocks wide and five high to dig down through, a coin on top.
		int center = rand.nextInt(5) - 2;
		for (int r = 0; r < rows; r++)
			for (int k = center - 1; k <= center + 1; k++)
				place(gameLayer.breakBlockMgr().getNextCollectable(), halfPoint + brkInterval * k, y + brkInterval * r);

		float topY = y + brkInterval * rows;
		place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint + brkInterval * center, topY);

		finished = true;

		return topY;
	}
}
