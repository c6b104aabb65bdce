/*
 * Builds one non-repeating sequence: three large coins up the centre, bounce-block pairs at one
 * edge, a mid-height platform of two bounce blocks with three break blocks beside them and three
 * spike blocks just below, another edge pair, and then a large coin and a random star above. A
 * random flip mirrors the sides, and coordinates switch between two sets on m_bNormal. highestY
 * ends as the y of the last bounce pair and anchors the final coin and star, whose y is returned.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.Game;

import java.util.Random;

public class BounceBlockMiniPlatforms extends CollectablePattern {
	
	Random rand = Game.rand;
	float intervalY = 333;
	float highestY = 0;
	boolean flip = false;
	Collectable coin = null;
	Collectable bounce = null;
	Collectable brk = null;
	Collectable spike = null;
	
	
	@Override
	public float generate(float startY) {
		
		highestY = 0;
		flip = rand.nextBoolean();
		intervalY = GetActivity.m_bNormal ? 200 : 333;
		int expand = GetActivity.m_bNormal ? 100 : 150;
		int brkInterval = GetActivity.m_bNormal ? 44 : 66;
		int pos1 = GetActivity.m_bNormal ? 225 : 360;
		int pos2 = GetActivity.m_bNormal ? 237 : 375;
		int pos3 = GetActivity.m_bNormal ? 185 : 300;
		int pos4 = GetActivity.m_bNormal ? 175 : 285;
		int pos5 = GetActivity.m_bNormal ? 150 : 225;
		int halfPoint = GetActivity.m_bNormal ? 160 : 240;
		int distFromEdge = GetActivity.m_bNormal ? 22 : 33;
		int distFromEdgeRight = GetActivity.m_bNormal ? 298 : 447;
		int nearLeft = GetActivity.m_bNormal ? 32 :48;
		int nearRight = GetActivity.m_bNormal ? 288 : 435;
		
		for (int i = 0; i < 3;  ++i ) {
			
			coin = gameLayer.coinLargeMgr.getNextCollectable();
			coin.sprite.setPosition(halfPoint, startY);
			
			startY += expand;
		}
		
		// Undoes the last step so startY is the third coin's y; in normal mode a start of 0 gives
		// coins at 0, 100 and 200 and startY 200.
		startY -= expand;
		
		for (int i = 0; i < 2; ++i ) {
			
			bounce = gameLayer.bounceBlockMgr().getNextCollectable();
			
			// The second block of each pair is placed one brkInterval further out from the edge,
			// at y startY + expand (300 in the example).
			bounce.sprite.setPosition(flip ? distFromEdge - (i * brkInterval) : distFromEdgeRight + (i * brkInterval),
				startY + expand);
		}
		
		
		highestY = bounce.sprite.position_.y;
		
		
		coin = gameLayer.coinLargeMgr.getNextCollectable();
		
		coin.sprite.setPosition(flip ? distFromEdgeRight : distFromEdge, startY + intervalY);
		
		
		for (int i = 0; i < 2; ++i ) {
			
			bounce = gameLayer.bounceBlockMgr().getNextCollectable();
			
			// With startY 200 in normal mode the bounce blocks sit at y 625, the break blocks at
			// 637 and the spike blocks at 585, just under the platform.
			bounce.sprite.setPosition(flip ? halfPoint + (i * brkInterval) : halfPoint - (i * brkInterval),
				startY + intervalY + pos1);
			
		}
		
		// Starts at 1 so the break and spike rows begin one brkInterval away from the centre block
		// at halfPoint.
		for (int i = 1 ; i < 4;  ++i) {

			brk = gameLayer.breakBlockMgr().getNextCollectable();
			
			brk.sprite.setPosition(flip ? halfPoint - (i * brkInterval) : halfPoint + (i * brkInterval),
				startY + intervalY + pos2);
			
		}
		
		for (int i = 1 ; i < 4;  ++i) {

			spike = gameLayer.spikeBlockMgr().getNextCollectable();
			
			spike.sprite.setPosition(flip ? halfPoint - (i * brkInterval) : halfPoint + (i * brkInterval),
				startY + intervalY + pos3);
				
		}
		
		highestY = bounce.sprite.position_.y;
		
		for (int i = 0; i < 2; ++i ) {
			
			bounce = gameLayer.bounceBlockMgr().getNextCollectable();
			
			// Top pair at startY + 2 * intervalY + pos4, which is 775 in the normal-mode example.
			bounce.sprite.setPosition(flip ? distFromEdge - (i * brkInterval) : distFromEdgeRight + (i * brkInterval),
				startY + (2 * intervalY) + pos4);
			
		}
		
		
		highestY = bounce.sprite.position_.y;
		
		
		coin = gameLayer.coinLargeMgr.getNextCollectable();
		// The coin and star sit pos5 and pos1 above the top pair, 925 and 1000 in the example; the
		// star's y, read back from its sprite, is the return value.
		coin.sprite.setPosition(flip ? nearRight : nearLeft, highestY + pos5);
		
		
		coin = gameLayer.getRandomStarCollectable();
		coin.sprite.setPosition(flip ? nearRight : nearLeft, highestY + pos1);
		
		
		// this pattern does not repeat
		finished = true;
		
		return coin.sprite.position_.y;
	}

}
