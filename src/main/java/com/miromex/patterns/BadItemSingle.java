/*
 * Collectable pattern that places one random bad item in a random left or right band and a small
 * or large coin mirrored across the screen centre at the same height, and marks itself finished
 * after a single use.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BadItemSingle extends CollectablePattern {
	
	Random rand = Game.rand;
	boolean flip = false;
	
	public BadItemSingle() {
		super();
	}
	
	@Override
	public float generate(float startY) {
		Collectable col = gameLayer.getRandomBadCollectable();
		
		// When an item is placed, the add here and the subtract below cancel and startY comes back
		// unchanged; with no bad item available nothing is placed and the result is startY minus
		// one collectableDistanceY.
		if (col != null) {
			flip = rand.nextBoolean();
			// In normal mode the x lands in 24..135 on the left or 185..296 on the right (36..203
			// or 177..344 otherwise); a bad item at x 100 puts the coin at 320 - 100 = 220.
			col.sprite.setPosition(flip
				? (GetActivity.m_bNormal ? 24 : 36) + rand.nextInt(GetActivity.m_bNormal ? 112 : 168)
				: (GetActivity.m_bNormal ? 296 : 344) - rand.nextInt(GetActivity.m_bNormal ? 112 : 168), startY);
			Collectable col2;
			if (rand.nextBoolean()) {
				col2 = gameLayer.coinMgr.getNextCollectable();
			} else {
				col2 = gameLayer.coinLargeMgr.getNextCollectable();
			}
			
			// coin mirrored across the screen from the bad item
			col2.sprite.setPosition((GetActivity.m_bNormal ? 320 : 480) - col.sprite.getPositionX(), startY);
			
			startY += gameLayer.collectableDistanceY;
		}
		
		startY -= gameLayer.collectableDistanceY;
		
		// this pattern never repeats
		finished = true;
		
		return startY;
	}

}
