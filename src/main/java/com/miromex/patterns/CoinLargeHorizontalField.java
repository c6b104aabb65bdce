/*
 * Fills five rows of ten large coins each, intervalY apart, and returns the top row's Y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinLargeHorizontalField extends CollectablePattern {
	final int intervalX = GetActivity.m_bNormal ? 32 : 48;
	final int intervalY = GetActivity.m_bNormal ? 32 : 54;
	final int basePosition = GetActivity.m_bNormal ? 16 : 24;

	@Override
	public void initManagers() {
	}

	@Override
	public float generate(float y) {

		for (int h = 0; h < 5; h++) {
			for (int t = 0; t< 10; t++) {
				Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
				col.sprite.setPosition(basePosition + intervalX * t, y);
			}
			y += intervalY;
		}

		// This takes back the step added after the last row, which gives y + 4 * intervalY.
		y -= intervalY;

		finished = true;

		return y;
	}

}
