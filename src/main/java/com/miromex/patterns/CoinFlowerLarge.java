/*
 * Lays out a flower of coins above height y: a stem of 20 large coins on an S-shaped Bezier curve,
 * then a 2x2 block of 5x coins above the stem's end, then two rings of coins around that block. A
 * single random flip mirrors which way the stem bends. The rings are centred from highestY, which
 * the block loop sets, so the block must be placed first. The return value is the highest Y of any
 * coin placed.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

public class CoinFlowerLarge extends CollectablePattern{

	Random rand = Game.rand;
	/**
	 * Each size has one value when GetActivity.m_bNormal is true and a larger one otherwise.
	 */
	final int interval = GetActivity.m_bNormal ? 35 : 60;
	final int intervalSmall = GetActivity.m_bNormal ? 50 : 75;
	final int intervalY = GetActivity.m_bNormal ? 320 : 480;
	final int intervalBigY = GetActivity.m_bNormal ? 960 : 1600;
	final int radius = GetActivity.m_bNormal ? 60 : 100; 
	final int basePosition = GetActivity.m_bNormal ? 160 : 240;
	final int curveLeft = GetActivity.m_bNormal ? -160 : -240;
	final int curveRight = GetActivity.m_bNormal ? 480 : 800;
	final float blockLeftX = GetActivity.m_bNormal ? 142.5f : 210.0f;
	/**
	 * blockLeftX plus halfInterval equals basePosition (142.5 + 17.5 = 160), so the block and the
	 * rings share the stem's centre line.
	 */
	final float halfInterval = GetActivity.m_bNormal ? 17.5f : 30.0f; 
	
	
	@Override
	public float generate(float y) {

		int flip = rand.nextInt(2);
		int coinCount = 20;

		BezierCurve curve = BezierCurve.bezierCurve();

		curve.addPoint(BezierPoint.bezierPointWithPosition(
				CCPoint.ccp(basePosition, y),
				CCPoint.ccp(flip == 0 ? curveLeft : curveRight, intervalY + y),
				CCPoint.ccp(flip == 0 ? curveLeft : curveRight, intervalY + y)));

		curve.addPoint(BezierPoint.bezierPointWithPosition(
				CCPoint.ccp(basePosition, intervalBigY + y),
				CCPoint.ccp(flip == 0 ? curveRight : curveLeft, intervalY * 2 +y),
				CCPoint.ccp(flip == 0 ? curveRight : curveLeft, intervalY * 2 +y )));


		float rowY;
		int segments;
		int i;
		// perc runs from 0 to 0.95 in steps of 0.05, so no coin lands at the curve's end point.
		for (i = 0; i < coinCount; i++) {
			float perc = ((float)i / coinCount);
			Collectable coin = gameLayer.coinLargeMgr.getNextCollectable();
			CCPoint nPos = curve.getPositionAtPercentage(perc);
			coin.sprite.setPosition(nPos.x, nPos.y);
		}
		// The block starts one intervalSmall above the stem's end point.
		rowY = y + (intervalBigY + intervalSmall);
		float highestY = 0;
		for(int w = 0; w < 2; w++)
			for(int h = 0; h < 2; h++) {
				Collectable coin5 = gameLayer.coin5xMgr.getNextCollectable();
				coin5.sprite.setPosition(blockLeftX + interval * w, interval * h + rowY);
				// After the loop this holds the top row's Y, rowY + interval.
				highestY = coin5.sprite.getPositionY();
			}

				// The centre is half an interval below the top row, which is the block's middle
				// (rowY + 35 - 17.5 with normal values). The radius passed here is replaced just
				// below.
				Ellipse circle = Ellipse.ellipseWithPosition(CCPoint.ccp(basePosition, highestY - halfInterval), interval);
				circle.radiusX = radius;
				circle.radiusY = radius;

				segments = 8;
				// The integer 360 / 8 is 45, and i starts at 1, so seven large coins go at angles
				// 45 to 315.
				for (i = 1; i < segments; i++) {
					float angle = (360 / (segments) * i);
					CCPoint pos = circle.getPositionOfAngle(angle);

					Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
					col.sprite.setPosition(pos.x, pos.y);
					if(highestY < col.sprite.getPositionY())
						highestY = col.sprite.getPositionY();
				}

				// The outer ring of regular coins sits intervalSmall further out (110 with normal
				// values) and uses the same seven angles.
				circle.radiusX = radius + intervalSmall;
				circle.radiusY = radius + intervalSmall;
				for (i = 1; i < segments; i++) {
					float angle = (360 / (segments) * i);
					CCPoint pos = circle.getPositionOfAngle(angle);

					Collectable col = gameLayer.coinMgr.getNextCollectable(); 
					col.sprite.setPosition(pos.x, pos.y);
					if(highestY < col.sprite.getPositionY())
						highestY = col.sprite.getPositionY();
				}



		finished = true;
		return highestY;
	}

	

}
