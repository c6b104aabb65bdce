/*
 * Builds one fixed, non-repeating climb of large coins, bounce blocks, spike blocks and one random
 * powerup, mirrored left or right by a random flip. All coordinates switch between two sets on
 * GetActivity.m_bNormal. startY advances after each row, and the returned value is the y of the
 * last large coin placed. The fields only keep the last collectable fetched for each role; which
 * manager supplies an object, not the variable name, decides its kind.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockHopper extends CollectablePattern {
	
	Random rand = Game.rand;
	float intervalSmall = 18;
	float interval = 165; 
	float interval2 = 200; 
	boolean flip = false;
	Collectable coin = null;
	Collectable bounce = null;
	Collectable spike = null;
	
	
	@Override
	public float generate(float startY) {
		
		flip = rand.nextBoolean();
		// Reassigned on every call, so the field initializers only hold the larger set until the
		// first generate.
		intervalSmall = GetActivity.m_bNormal ? 18 : 27;
		interval = GetActivity.m_bNormal ? 100 : 165;
		interval2 = GetActivity.m_bNormal ? 125 : 200;
		int halfPoint = GetActivity.m_bNormal ? 160 : 240;
		int distFromEdge = GetActivity.m_bNormal ? 22 : 33;
		int distFromEdgeRight = GetActivity.m_bNormal ? 298 : 447;

		int farLeft = GetActivity.m_bNormal ? 120 : 180;
		int farLeft2 = GetActivity.m_bNormal ? 110 : 170;
		int farRight = GetActivity.m_bNormal ? 200 : 300;
		int nearLeft = GetActivity.m_bNormal ? 32 : 45;
		int centerLeft = GetActivity.m_bNormal ? 66 : 99;
		int centerRight = GetActivity.m_bNormal ? 254 : 377;
		int centerRight2 = GetActivity.m_bNormal ? 288 : 435;
		int farRight2 = GetActivity.m_bNormal ? 210 : 310;
		
		// Three large coins stacked one interval apart; in normal mode they sit at start, +100 and
		// +200, leaving startY at start + 300.
		for (int i = 0; i < 3; ++i) {
			coin = gameLayer.coinLargeMgr.getNextCollectable();
			coin.sprite.setPosition(flip ? nearLeft : centerRight2, startY);
			
			startY += interval;
		}
		
		
		// Three bounce blocks 200 (125 in normal mode) apart, zigzagging across and ending near
		// one edge.
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? farLeft : farRight, startY);
		
		startY += interval2;
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? farRight : farLeft, startY);
		
		startY += interval2;
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? distFromEdgeRight : distFromEdge, startY);
		
		startY += interval2;
		
		bounce = gameLayer.coinLargeMgr.getNextCollectable();
		bounce.sprite.setPosition(flip ? farRight2 : farLeft2, startY);
		
		spike = gameLayer.spikeBlockMgr().getNextCollectable();
		// Each spike block sits intervalSmall (18 in normal mode) above the bounce block placed on
		// the same row.
		spike.sprite.setPosition(halfPoint, intervalSmall + startY);
		
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? farLeft2 : farRight2, startY);
		
		startY += interval;
		
		
		coin = gameLayer.bounceBlockMgr().getNextCollectable();
		coin.sprite.setPosition(flip ? distFromEdge : distFromEdgeRight, startY);
		
		startY += interval;
		
		bounce = gameLayer.coinLargeMgr.getNextCollectable();
		bounce.sprite.setPosition(flip ? farLeft2 : farRight2, startY);
		
		spike = gameLayer.spikeBlockMgr().getNextCollectable();
		spike.sprite.setPosition(halfPoint, intervalSmall + startY);
		
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? farRight2 : farLeft2, startY);
		
		
		spike = gameLayer.spikeBlockMgr().getNextCollectable();
		spike.sprite.setPosition(flip ? centerRight : centerLeft, intervalSmall + startY);
		
		bounce = gameLayer.bounceBlockMgr().getNextCollectable();
		bounce.sprite.setPosition(flip ? distFromEdgeRight : distFromEdge, startY);
		
		// A shorter step of 0.8 intervals: 80 in normal mode, 132 otherwise.
		startY += (interval * 0.8f);
		
		coin = gameLayer.getRandomPowerupCollectable();
		coin.sprite.setPosition(flip ? distFromEdgeRight : distFromEdge, startY);
		
		startY += interval;
		
		coin = gameLayer.coinLargeMgr.getNextCollectable();
		coin.sprite.setPosition(flip ? nearLeft : centerRight2, startY);
		
		
		// this pattern does not repeat
		finished = true;
		
		// Returns the last coin's y without stepping past it; in normal mode that is start + 1055,
		// otherwise start + 1722.
		return startY;
	}

}
