package com.miromex.patterns;

import com.miromex.GetActivity;

public class TricksterCoinField extends CollectablePattern {

	final int rows = 4;
	final int columns = 4;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int intervalY = GetActivity.m_bNormal ? 80 : 133;

	@Override
	public float generate(float y) {

		// Trickster coins on a checkerboard of four rows and four columns, two per row.
		int interval = fieldWidth / (columns + 1);
		for (int r = 0; r < rows; r++)
			for (int c = 0; c < columns; c++)
				if ((r + c) % 2 == 0)
					place(gameLayer.coinTricksterMgr.getNextCollectable(), interval * (c + 1), y + intervalY * r);

		finished = true;

		return y + intervalY * (rows - 1);
	}
}
