/*
 * Builds two rings of regular coins around one centre, placed one radius above y, with a random
 * star at that centre. It returns the top of the outer ring.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

import org.cocos2d.types.CCPoint;

public class CoinRing extends CollectablePattern {

	final float radius = GetActivity.m_bNormal ? 150 : 225;
	final int basePosition = GetActivity.m_bNormal ? 160 : 240;

	@Override
	public void initManagers() {
	}


	@Override
	public float generate(float y) {

		int segments;

		Ellipse circle = Ellipse.ellipseWithPosition(CCPoint.ccp(basePosition, y+radius), radius);

		segments = 25;
		for (int i = 0; i < segments; i++) {
			// The integer 360 / 24 is 15, and i goes up to 24, so the angles run 0, 15, ..., 360.
			float angle = (360 / (segments - 1) * i);
			CCPoint pos = circle.getPositionOfAngle(angle);

			Collectable col = gameLayer.coinMgr.getNextCollectable(); 
			col.sprite.setPosition(pos.x, pos.y);
		}

		circle = Ellipse.ellipseWithPosition(CCPoint.ccp(basePosition, y+radius), radius/2);

		segments = 13;
		for (int i = 0; i < segments; i++) {
			// The inner ring has half the radius, and 360 / 12 = 30, so its angles run from 0 to
			// 360 in steps of 30.
			float angle = (360 / (segments - 1) * i);
			CCPoint pos = circle.getPositionOfAngle(angle);

			Collectable col = gameLayer.coinMgr.getNextCollectable(); 
			col.sprite.setPosition(pos.x, pos.y);
		}

		Collectable star = gameLayer.getRandomStarCollectable();
		star.sprite.setPosition(basePosition, y+radius);


		finished = true;

		// This is the top of the outer ring: y + 300 with normal values.
		return y+(radius*2);
	}

}
