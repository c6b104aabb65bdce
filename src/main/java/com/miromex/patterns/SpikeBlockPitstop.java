package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockPitstop extends CollectablePattern {

	Random rand = Game.rand;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;

	@Override
	public float generate(float y) {

		// A spike box open at the bottom holds a powerup (a star without one). Coins lead into
		// it, and a second coin line climbs past it on the outside.
		int center = rand.nextInt(5) - 2;
		float x = halfPoint + brkInterval * center;
		for (int r = 1; r <= 2; r++) {
			place(gameLayer.spikeBlockMgr().getNextCollectable(), x - brkInterval * 1.5f, y + brkInterval * r);
			place(gameLayer.spikeBlockMgr().getNextCollectable(), x + brkInterval * 1.5f, y + brkInterval * r);
		}
		for (int k = 0; k < 4; k++)
			place(gameLayer.spikeBlockMgr().getNextCollectable(), x + brkInterval * (k - 1.5f), y + brkInterval * 3);

		Collectable prize = gameLayer.getRandomPowerupCollectable();
		if (prize == null)
			prize = gameLayer.getRandomStarCollectable();
		place(prize, x, y + brkInterval * 2);
		place(gameLayer.coinLargeMgr.getNextCollectable(), x, y);
		place(gameLayer.coinLargeMgr.getNextCollectable(), x, y + brkInterval);

		float outsideX = halfPoint + brkInterval * (center > 0 ? center - 3 : center + 3);
		for (int r = 1; r <= 4; r++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), outsideX, y + brkInterval * r);

		finished = true;

		return y + brkInterval * 4;
	}
}
