package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class PowerupSingle extends CollectablePattern {

	Random rand = Game.rand;
	final int minX = GetActivity.m_bNormal ? 24 : 36;
	final int rangeX = GetActivity.m_bNormal ? 273 : 409;

	@Override
	public float generate(float y) {
		finished = true;

		// Without a powerup nothing is placed and the height stays one spacing lower, as in
		// BadItemSingle.
		if (place(gameLayer.getRandomPowerupCollectable(), minX + rand.nextInt(rangeX), y) == null)
			return y - gameLayer.collectableDistanceY;

		return y;
	}
}
