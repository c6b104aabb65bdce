/*
 * Places five large coins on a rising diagonal, running left to right or right to left at random,
 * with each coin collectableDistanceY above the last.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinLargeDiagonalLine extends CollectablePattern{

	Random rand = Game.rand;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;


	@Override
	public float generate(float y) {

		int coinCount = 5;
		int flip = rand.nextInt(2);
		if (flip == 1) {
			for (int i = 0; i < coinCount; i++) {
				Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
				// This is integer division, so 320 / 6 = 53 and the normal x values are 53, 106,
				// ..., 265, which leaves a gap at each edge.
				int interval = fieldWidth / (coinCount + 1);
				col.sprite.setPosition(interval * i + interval, y);
				y += gameLayer.collectableDistanceY;
			}
		} else {
			for (int i = coinCount - 1; i >= 0; i--) {
				Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
				int interval = fieldWidth / (coinCount + 1);
				col.sprite.setPosition(interval * i + interval, y);
				y += gameLayer.collectableDistanceY;
			}
		}

		// The return is the last coin's Y, y + 4 * collectableDistanceY.
		y -= gameLayer.collectableDistanceY;

		finished = true;

		return y;
	}
}
