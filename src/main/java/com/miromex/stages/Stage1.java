/*
 * Sets up the first stage with block type 0 and a pool of twenty star and coin patterns. It adds
 * no enemies or bad items, so getRandomEnemy and getRandomBadCollectable return null for this
 * stage.
 */
package com.miromex.stages;

import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinFlowerLarge;
import com.miromex.patterns.CoinFlowerPatch;
import com.miromex.patterns.CoinLargeCheckerboardField;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinLargeHorizontalField;
import com.miromex.patterns.CoinLargeHorizontalLine;
import com.miromex.patterns.CoinLargeVerticalLeftField;
import com.miromex.patterns.CoinLargeVerticalRightField;
import com.miromex.patterns.CoinPair;
import com.miromex.patterns.CoinRing;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.StarPair;
import com.miromex.patterns.StarSingle;

public class Stage1 extends Stage
{
	public Stage1()
	{
		// Filling the pools in the constructor means a new Stage1 is ready to use at once, bound
		// to whatever static gameLayer is set at that moment.
		initWithGameLayer();		
	}
	
	@Override
	void initWithGameLayer()
	{
		// Must come first so that collectablePatterns exists before AddPattern appends to it.
		super.initWithGameLayer();
				
		nBlockType = 0;
		
        // getRandomCollectablePattern gives each of these twenty patterns a 1-in-20 chance.
        AddPattern(new StarSingle());
        AddPattern(new StarPair());     	
        AddPattern(new CoinVerticalLine());
        AddPattern(new CoinCurvedLine());
        AddPattern(new CoinZigZagLine());
        AddPattern(new CoinArrow());
        AddPattern(new CoinVerticalColumns());
        AddPattern(new CoinLargeHorizontalLine());
        AddPattern(new CoinLargeHorizontalField());
        AddPattern(new CoinLargeVerticalLeftField());
        AddPattern(new CoinLargeVerticalRightField());
        AddPattern(new CoinLargeCheckerboardField());
        AddPattern(new CoinPair());
        AddPattern(new CoinLargeDiagonalLine());
        AddPattern(new CoinVerticalStripes());
        AddPattern(new CoinRing());
        AddPattern(new CoinFalseTrail());
        AddPattern(new CoinFlowerPatch());
        AddPattern(new CoinFlowerLarge());
        AddPattern(new CoinWave()); 
	}	
}
