package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockFlagPoles extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 3;
	final int height = 3;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int interval = GetActivity.m_bNormal ? 120 : 200;

	@Override
	public float generate(float y) {

		// Three poles of stacked spikes across the screen, each higher than the last, with a
		// coin flag at each top pointing at the next pole.
		int dir = rand.nextBoolean() ? 1 : -1;
		int spacing = fieldWidth / 6;
		float topY = y;
		for (int p = 0; p < count; p++) {
			float x = fieldWidth / 2 + dir * spacing * 2 * (p - 1);
			float baseY = y + interval * p;
			for (int h = 0; h < height; h++)
				place(gameLayer.spikeBlockMgr().getNextCollectable(), x, baseY + brkInterval * h);
			topY = baseY + brkInterval * (height - 1);
			// The last flag points back, away from the edge.
			float flagX = x + (p < count - 1 ? dir : -dir) * spacing;
			place(gameLayer.coinLargeMgr.getNextCollectable(), flagX, topY);
			place(gameLayer.coinLargeMgr.getNextCollectable(), flagX, topY - brkInterval);
		}

		finished = true;

		return topY;
	}
}
