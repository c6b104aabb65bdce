package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockTunnel extends CollectablePattern {

	Random rand = Game.rand;
	final int height = 5;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;

	@Override
	public float generate(float y) {

		// Two spike walls two grid columns apart make a tunnel; coins run up its middle from
		// below its mouth to above its top.
		int left = rand.nextInt(4) - 3;
		float centerX = halfPoint + brkInterval * (left + 1.5f);
		for (int h = 1; h <= height; h++) {
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + brkInterval * left, y + brkInterval * h);
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + brkInterval * (left + 3), y + brkInterval * h);
		}
		for (int i = 0; i <= height + 1; i++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), centerX, y + brkInterval * i);

		finished = true;

		return y + brkInterval * (height + 1);
	}
}
