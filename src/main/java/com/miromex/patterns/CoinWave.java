/*
 * Lays three stacked S-shaped rows of ten large coins. Each row is a two-point Bezier curve from x
 * 0 to fieldWidth at the same Y. One random flip, shared by all three rows, decides which way
 * every row swings first.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

import org.cocos2d.types.CCPoint;

public class CoinWave extends CollectablePattern {

    Collectable tempCoin;
    final int fieldWidth = GetActivity.m_bNormal ? 320 : 480;

    //These are all X,Y values:

    final int littleX = GetActivity.m_bNormal ? 100 : 150;
    final int bigX = GetActivity.m_bNormal ? 220 : 330;
    final int intervalY = GetActivity.m_bNormal ? 100 : 165;
    final int intervalSmallY = GetActivity.m_bNormal ? 50 : 83;

    Random rand = Game.rand;

    CCPoint newPos;
    CCPoint point1 = CCPoint.zero();
    CCPoint point2 = CCPoint.zero();
    CCPoint point3 = CCPoint.zero();
    CCPoint point4 = CCPoint.zero();
    CCPoint point5 = CCPoint.zero();
    CCPoint point6 = CCPoint.zero();

    @Override
    public float generate(float y) {
        BezierCurve curve;

        int flip = rand.nextInt(2);

        // The first row sits one intervalSmallY above the given Y, and each later row is one
        // intervalSmallY higher.
        y += intervalSmallY;
        for(int j = 0; j < 3; j++) {
            curve = BezierCurve.bezierCurve();

            point1.set(0, y);
            point2.set(0, 0);
            // The start handle and the end handle sit intervalY on opposite sides of y, so each
            // row bends one way and then the other.
            point3.set(littleX, flip == 0 ? intervalY + y : y - intervalY);
            curve.addPoint(BezierPoint.bezierPointWithPosition(point1, point2, point3));

            point4.set(fieldWidth, y);
            point5.set(bigX, flip == 0 ? y - intervalY : intervalY + y);
            point6.set(0, 0);
            curve.addPoint(BezierPoint.bezierPointWithPosition(point4, point5, point6));

            for (int i = 0; i < 10; i++) {
                // Dividing by 9 makes perc run from 0 to 1, so the first and last coins sit on the
                // end points.
                float perc = i / 9f;
                tempCoin = gameLayer.coinLargeMgr.getNextCollectable();
                newPos = curve.getPositionAtPercentage(perc);
                tempCoin.sprite.setPosition(newPos.x, newPos.y);
            }
            y += intervalSmallY;
        }

        finished = true;

        // This is y + 4 * intervalSmallY, one step above the last row's base (y + 200 with normal
        // values).
        return y;

    }
}
