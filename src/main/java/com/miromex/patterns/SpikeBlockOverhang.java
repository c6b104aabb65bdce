package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class SpikeBlockOverhang extends CollectablePattern {

	Random rand = Game.rand;
	final int count = 2;
	final int halfPoint = GetActivity.m_bNormal ? 160 : 240;
	final int brkInterval = GetActivity.m_bNormal ? 44 : 66;
	final int intervalSmall = GetActivity.m_bNormal ? 50 : 83;

	@Override
	public float generate(float y) {

		// Ledges of five spikes reaching out from alternating edges, with one more spike hanging
		// under the tip. Coins lead up through the opening beside each tip.
		int flip = rand.nextBoolean() ? 1 : -1;
		float rowY = y;
		for (int o = 0; o < count; o++) {
			int dir = o % 2 == 0 ? flip : -flip;
			float openX = halfPoint + dir * brkInterval * 2.5f;
			for (int i = 0; i < 4; i++)
				place(gameLayer.coinLargeMgr.getNextCollectable(), openX, rowY + intervalSmall * i);
			rowY += intervalSmall * 2;
			for (int k = -3; k <= 1; k++)
				place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + dir * brkInterval * k, rowY);
			place(gameLayer.spikeBlockMgr().getNextCollectable(), halfPoint + dir * brkInterval, rowY - brkInterval);
			rowY += intervalSmall * 2;
		}

		finished = true;

		// The last coin beside the top ledge.
		return rowY - intervalSmall;
	}
}
