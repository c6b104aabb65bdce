/*
 * Stacks five rings, intervalY apart, alternating between a left column and a right column. Each
 * ring is a randomly chosen 2x or 5x coin at the centre with eight large coins around it.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

public class CoinFlowerPatch extends CollectablePattern{

	Random rand = Game.rand;
	final int intervalX = GetActivity.m_bNormal ? 32 : 48;
	final int intervalY = GetActivity.m_bNormal ? 200 : 300;
	final float radius  = GetActivity.m_bNormal ? 40 : 60;
	final int coinLeft = GetActivity.m_bNormal ? 80 : 120;
	final int coinRight = GetActivity.m_bNormal ? 240 : 360;

	@Override
	public void initManagers() {
	}


	@Override
	public float generate(float y) {

		int xValue;
		int ringOffsetY = 0;
		int count = 5;


		Collectable coin;
		Ellipse ellipse; // create ellipse to get position on

		for (int i = 0; i < count; i++) {

			if (i % 2 == 0) 
				xValue = coinLeft;
			else 
				xValue = coinRight;			

			CCPoint pos;
			// A new coin flip for each ring picks 2x or 5x for its centre.
			int flip = rand.nextInt(2);
			if (flip == 0){
				coin = gameLayer.coin2xMgr.getNextCollectable(); 
			} else {
				coin = gameLayer.coin5xMgr.getNextCollectable(); 
			}
			// The centre is raised by radius, so each ring's bottom sits at y + ringOffsetY.
			coin.sprite.setPosition(xValue, y + radius + ringOffsetY);

			ellipse = Ellipse.ellipseWithPosition(CCPoint.ccp(coin.sprite.getPositionX(),  coin.sprite.getPositionY()), radius);

			// The eight large coins go at 45-degree steps starting from 0.
			for(int q=0; q<8; q++) {
				float angle = 45f * q;
				pos = ellipse.getPositionOfAngle(angle);
				Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
				col.sprite.setPosition(pos.x, pos.y);
			}

			ringOffsetY += intervalY;
		}
		finished = true;

		// The fifth centre is at y + radius + 4 * intervalY, so adding one more radius gives the
		// top: y + 800 + 80 with normal values.
		return y + ((intervalY * 4) + (radius * 2));
	}

}
