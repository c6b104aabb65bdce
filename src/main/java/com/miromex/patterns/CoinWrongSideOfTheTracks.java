/*
 * Places a column of ten large coins on one randomly chosen side. It also places a powerup toward
 * the other side, partway up, when one is returned.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinWrongSideOfTheTracks extends CollectablePattern {

	Random rand = Game.rand;

	@Override
	public float generate(float y) {

		int r = rand.nextInt(2);

		final int coinLeft = GetActivity.m_bNormal ? 40 : 60;
		final int coinRight = GetActivity.m_bNormal ? 280 : 420;
		final int coinLeftCenter = GetActivity.m_bNormal ? 60 : 90;
		final int coinRightCenter = GetActivity.m_bNormal ? 260 : 390;
		final int intervalY = GetActivity.m_bNormal ? 80 : 133;
		final int bigY = GetActivity.m_bNormal ? 360 : 600;


		for (int t = 0; t < 10; t++) {
			int xValue = r == 0 ? coinLeft : coinRight;
			Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
			col.sprite.setPosition(xValue, (t * intervalY) + y);
		}

		Collectable col = gameLayer.getRandomPowerupCollectable();
		// The null check leaves out the powerup when none is returned, and the coins are placed
		// either way.
		if(col != null)
			col.sprite.setPosition(r == 1 ? coinLeftCenter : coinRightCenter, bigY + y);

		finished = true;

		// This is the top coin's Y: y + 720 with normal values, with the powerup at y + 360,
		// halfway up the column.
		return y + (intervalY * 9);
	}

}
