package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

public class CoinFalseTrail extends CollectablePattern {

	Random rand = Game.rand;
	final int basePosition = GetActivity.m_bNormal ? 160 : 240;
	final int intervalX = GetActivity.m_bNormal ? 40 : 60;
	final int intervalY = GetActivity.m_bNormal ? 50 : 83;

	@Override
	public float generate(float y) {

		int dir = rand.nextBoolean() ? 1 : -1;
		// A stem of three coins up the centre, where the trail forks.
		for (int i = 0; i < 3; i++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), basePosition, y + intervalY * i);
		float forkY = y + intervalY * 2;

		// The false branch veers to one side and ends after three coins that give no jump.
		for (int k = 1; k <= 3; k++)
			place(gameLayer.coinNoJumpMgr.getNextCollectable(), basePosition + dir * intervalX * k, forkY + intervalY * k);

		// The real branch veers the other way, then keeps climbing.
		for (int k = 1; k <= 6; k++)
			place(gameLayer.coinLargeMgr.getNextCollectable(), basePosition - dir * intervalX * Math.min(k, 3),
					forkY + intervalY * k);

		finished = true;

		return forkY + intervalY * 6;
	}
}
