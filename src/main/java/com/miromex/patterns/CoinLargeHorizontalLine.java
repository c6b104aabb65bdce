/*
 * Places a single row of five large coins, fieldWidth / 6 apart (53 with normal values). It
 * returns the Y it was given, because the row adds no height.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinLargeHorizontalLine extends CollectablePattern{

	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;

	@Override
	public float generate(float y) {

		int coinCount = 5;
		for (int i = 0; i < coinCount; i++) {
			Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
			int interval = fieldWidth / (coinCount + 1);
			col.sprite.setPosition(interval * i + interval, y);
		}

		finished = true;

		return y;
	}

}
