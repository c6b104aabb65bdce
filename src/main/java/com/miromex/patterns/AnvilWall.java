package com.miromex.patterns;

import com.miromex.GetActivity;

public class AnvilWall extends CollectablePattern {

	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int count = 8;

	@Override
	public float generate(float y) {

		// One row of anvils across the whole width, e.g. x 20, 60 .. 300 with m_bNormal.
		int interval = fieldWidth / count;
		for (int i = 0; i < count; i++)
			place(gameLayer.badStopMgr.getNextCollectable(), interval * i + interval / 2, y);

		finished = true;

		return y;
	}
}
