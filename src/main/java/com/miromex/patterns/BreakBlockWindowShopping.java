/*
 * Frames two 3x3 windows of break blocks left and right of centre, a star or powerup in each
 * middle, beside a column of three large coins, and returns the top coin's y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BreakBlockWindowShopping extends CollectablePattern {

	Random rand = Game.rand;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int windowX = GetActivity.m_bNormal ? 80 : 120;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;

	@Override
	public float generate(float y) {

		// Two windows of eight break blocks, one each side, showing a star and a powerup; a coin
		// column runs up between them.
		int flip = rand.nextBoolean() ? 1 : -1;
		// The windows' blocks span y to y + 2 * brkInterval, the same heights as the coin column.
		float centerY = y + brkInterval;
		for (int w = -1; w <= 1; w += 2) {
			float centerX = halfPoint + w * windowX;
			for (int i = -1; i <= 1; i++)
				for (int j = -1; j <= 1; j++)
					if (i != 0 || j != 0)
						place(gameLayer.breakBlockMgr().getNextCollectable(), centerX + brkInterval * i, centerY + brkInterval * j);

			// Only the window on the flip side asks for a powerup; when that returns null, and on
			// the other side, a star goes in.
			Collectable goods = w == flip ? gameLayer.getRandomPowerupCollectable() : null;
			if (goods == null)
				goods = gameLayer.getRandomStarCollectable();
			place(goods, centerX, centerY);
		}

		for (int i = 0; i < 3; i++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), halfPoint, y + brkInterval * i);

		finished = true;

		return y + brkInterval * 2;
	}
}
