/*
 * Lines both screen edges with eight spike blocks each and runs nine coins up between them in one
 * call.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;

public class SpikeBlockWalls extends CollectablePattern {

	final int height = 8;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int intervalX = GetActivity.m_bNormal ? 32 : 48;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int distFromEdge = GetActivity.m_bNormal ? 22 : 33;
	final int distFromEdgeRight = GetActivity.m_bNormal ? 298 : 447;

	@Override
	public float generate(float y) {

		// Spike walls up both edges with coins zig-zagging up the middle.
		for (int h = 0; h < height; h++) {
			place(gameLayer.spikeBlockMgr().getNextCollectable(), distFromEdge, y + brkInterval * h);
			place(gameLayer.spikeBlockMgr().getNextCollectable(), distFromEdgeRight, y + brkInterval * h);
		}
		// i runs 0..8, so the ninth coin sits one step above the top wall block. Even i goes left
		// of centre and odd i goes right, 128 and 192 with m_bNormal.
		for (int i = 0; i <= height; i++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint + (i % 2 == 0 ? -intervalX : intervalX), y + brkInterval * i);

		finished = true;

		// This is the height of that ninth coin, y + 352 with m_bNormal.
		return y + brkInterval * height;
	}
}
