package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

public class CoinCurvedLine extends CollectablePattern {

	Random rand = Game.rand;
	final int coinCount = 12;
	final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;
	final int basePosition = GetActivity.m_bNormal ? 160 : 240;
	final int height = GetActivity.m_bNormal ? 500 : 833;

	@Override
	public float generate(float y) {

		// One curve from the centre up to the centre. Both control points on one side bow it
		// into a C; on opposite sides they make an S.
		float control1 = rand.nextBoolean() ? 0 : fieldWidth;
		float control2 = rand.nextBoolean() ? 0 : fieldWidth;

		BezierCurve curve = BezierCurve.bezierCurve();
		curve.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(basePosition, y), CCPoint.zero(),
				CCPoint.ccp(control1, y + height / 3f)));
		curve.addPoint(BezierPoint.bezierPointWithPosition(CCPoint.ccp(basePosition, y + height),
				CCPoint.ccp(control2, y + height * 2 / 3f), CCPoint.zero()));

		for (int i = 0; i < coinCount; i++) {
			CCPoint pos = curve.getPositionAtPercentage(i / (float)(coinCount - 1));
			place(gameLayer.coinLargeMgr.getNextCollectable(), pos.x, pos.y);
		}

		finished = true;

		// The last coin sits on the curve's end.
		return y + height;
	}
}
