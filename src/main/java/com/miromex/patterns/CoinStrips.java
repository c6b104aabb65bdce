package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

/**
 * Places 16 large coins in four groups of four. The groups alternate between a left and a right
 * column and climb as they go.
 */
public class CoinStrips extends CollectablePattern {

	final int count = 16;
	final int smallX = GetActivity.m_bNormal ? 60 : 90; 
	final int bigX = GetActivity.m_bNormal ? 260 : 390; 
	final int intervalY = GetActivity.m_bNormal ? 50 : 75;
	final int stepY = GetActivity.m_bNormal ? 60 : 100;

	@Override
	public float generate(float y) {

		Collectable coin;
		int xPos;
		int groupLiftY;
		int highestY = 0;

		for (int i = 0; i < count; i++) {

			groupLiftY = 0;

			// Each group is lifted by one more stepY. With normal values, coins in a group are 50
			// apart and the gap between groups is 110.
			if (i < 4)  {
				xPos = smallX;
			} else if (i < 8) {
				xPos  = bigX;
				groupLiftY = stepY;
			} else if (i < 12){
				xPos = smallX;
				groupLiftY = stepY * 2;
			} else {
				xPos = bigX;
				groupLiftY = stepY * 3;
			}

			coin = gameLayer.coinLargeMgr.getNextCollectable();
			coin.sprite.setPosition(xPos, y + groupLiftY + intervalY * i);

			// After the loop this is the last coin's Y, truncated to int: y + 3 * stepY + 15 *
			// intervalY, or y + 930 with normal values.
			highestY = (int)coin.sprite.getPositionY();

		}

		finished = true;

		return highestY;
	}
}
