package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinStairSteps extends CollectablePattern {

	Random rand = Game.rand;
	final int steps = 7;
	final int intervalX = GetActivity.m_bNormal ? 32 : 48;
	final int basePosition = GetActivity.m_bNormal ? 16 : 24;
	final int stepY = GetActivity.m_bNormal ? 60 : 100;

	@Override
	public float generate(float y) {

		int flip = rand.nextInt(2);
		// Runs of three coins on the 10-column grid, each two columns over and one step up: four
		// steps across, then three back.
		for (int k = 0; k < steps; k++) {
			int start = 2 * (k <= 3 ? k : 6 - k);
			for (int c = start; c < start + 3; c++)
				place(gameLayer.coinLargeMgr.getNextCollectable(), basePosition + intervalX * (flip == 0 ? c : 9 - c),
						y + stepY * k);
		}

		finished = true;

		return y + stepY * (steps - 1);
	}
}
