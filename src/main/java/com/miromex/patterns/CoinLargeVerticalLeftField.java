/*
 * Fills columns 0 to 4 of a 10-column grid (x from 16 to 144 with normal values) over ten rows of
 * large coins. It returns the top row's Y, y + 9 * intervalY.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinLargeVerticalLeftField extends CollectablePattern {

	final int intervalX = GetActivity.m_bNormal ? 32 : 48;
	final int intervalY = GetActivity.m_bNormal ? 32 : 54;
	final int basePosition = GetActivity.m_bNormal ? 16 : 24;

	@Override
	public float generate(float y) {

		for (int h = 0; h < 10; h++) {
			for (int t = 0; t < 5; t++) {
				Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
				col.sprite.setPosition(basePosition + intervalX * t, y);
			}
			y += intervalY;
		}
		y -= intervalY;

		finished = true;

		return y;
	}
}
