/*
 * Draws an upward arrow of twelve large coins: a five-coin shaft at the centre, a tip above it,
 * and three coins trailing down each side; returns the tip's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;

public class CoinArrow extends CollectablePattern {

	final int basePosition = GetActivity.m_bNormal ? 160 : 240;
	final int intervalX = GetActivity.m_bNormal ? 32 : 48;
	final int intervalY = GetActivity.m_bNormal ? 40 : 66;

	@Override
	public float generate(float y) {

		// A shaft of five coins up the centre, then an arrow head pointing up.
		for (int i = 0; i < 5; i++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), basePosition, y + intervalY * i);

		// The tip is two steps above the shaft's top, so the wings reach down to y + 3 *
		// intervalY, level with the shaft's upper coins.
		float tipY = y + intervalY * 6;
		place(gameLayer.coinLargeMgr.getNextCollectable(), basePosition, tipY);
		for (int k = 1; k <= 3; k++) {
			place(gameLayer.coinLargeMgr.getNextCollectable(), basePosition - intervalX * k, tipY - intervalY * k);
			place(gameLayer.coinLargeMgr.getNextCollectable(), basePosition + intervalX * k, tipY - intervalY * k);
		}

		finished = true;

		return tipY;
	}
}
