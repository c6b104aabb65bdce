package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockChicanes extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 4;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int interval = GetActivity.m_bNormal ? 120 : 200;

	@Override
	public float generate(float y) {

		// Barriers of four spikes from alternating edges of the 7-column grid. A coin sits in
		// each opening and one over the centre between barriers, so the coins weave.
		int flip = rand.nextInt(2);
		for (int b = 0; b < count; b++) {
			int dir = b % 2 == flip ? 1 : -1;
			float rowY = y + interval * b;
			for (int k = 0; k < 4; k++)
				place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint - dir * brkInterval * (3 - k), rowY);
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint + dir * brkInterval * 2, rowY);
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint, rowY + interval / 2);
		}

		finished = true;

		return y + interval * (count - 1) + interval / 2;
	}
}
