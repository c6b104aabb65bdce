/*
 * Builds one spike-block obstacle in a single call: a cup with a star inside and a column of coins
 * up each screen edge. Every item comes from the pools of the inherited gameLayer, so
 * initWithGameLayer must run before generate; a null from an empty pool is skipped by place.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;

public class SpikeBlockCup extends CollectablePattern {

	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int distFromEdge = GetActivity.m_bNormal ? 22 : 33;
	final int distFromEdgeRight = GetActivity.m_bNormal ? 298 : 447;

	@Override
	public float generate(float y) {

		// A U of spikes five wide and three high with a star inside; coins climb past it up
		// both edges.
		for (int k = -2; k <= 2; k++)
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + brkInterval * k, y + brkInterval);
		for (int r = 2; r <= 3; r++) {
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint - brkInterval * 2, y + brkInterval * r);
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + brkInterval * 2, y + brkInterval * r);
		}
		place(gameLayer.getRandomStarCollectable(), halfPoint, y + brkInterval * 2.5f);

		for (int r = 0; r <= 3; r++) {
			place(gameLayer.coinLargeMgr.getNextCollectable(), distFromEdge, y + brkInterval * r);
			place(gameLayer.coinLargeMgr.getNextCollectable(), distFromEdgeRight, y + brkInterval * r);
		}

		finished = true;

		// The result is y + 3 grid steps, y + 132 with m_bNormal. That is the height of both the
		// top wall blocks and the top coins.
		return y + brkInterval * 3;
	}
}
