package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockPitstop2 extends CollectablePattern {

	Random rand = Game.rand;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;

	@Override
	public float generate(float y) {

		// A spike bay against one edge, open toward the centre, with a star inside and a 5x coin
		// at its mouth. A coin line runs up the centre past it.
		int dir = rand.nextBoolean() ? 1 : -1;
		for (int k = 1; k <= 3; k++) {
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + dir * brkInterval * k, y);
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + dir * brkInterval * k, y + brkInterval * 3);
		}
		for (int r = 1; r <= 2; r++)
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + dir * brkInterval * 3, y + brkInterval * r);

		place(gameLayer.getRandomStarCollectable(), halfPoint + dir * brkInterval * 1.5f, y + brkInterval * 1.5f);
		place(gameLayer.coin5xMgr.getNextCollectable(), halfPoint + dir * brkInterval * 0.5f, y + brkInterval * 1.5f);

		for (int r = 0; r <= 4; r++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint - dir * brkInterval * 0.5f, y + brkInterval * r);

		finished = true;

		return y + brkInterval * 4;
	}
}
