package com.miromex.patterns;

import com.miromex.GetActivity;

public class SpikeBlockFunnel extends CollectablePattern {

	final int rows = 4;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int intervalY = GetActivity.m_bNormal ? 50 : 83;

	@Override
	public float generate(float y) {

		// A V of spikes narrowing upwards from the screen edges to three grid columns apart,
		// with a coin line up its middle.
		for (int r = 0; r < rows; r++) {
			float offsetX = brkInterval * (3 - r * 0.5f);
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint - offsetX, y + intervalY * r);
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + offsetX, y + intervalY * r);
		}
		for (int r = 0; r <= rows; r++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint, y + intervalY * r);

		finished = true;

		return y + intervalY * rows;
	}
}
