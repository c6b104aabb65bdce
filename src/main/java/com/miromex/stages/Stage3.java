/*
 * Builds the stage configuration at construction time. After the inherited Stage setup it sets
 * block type 1, fills badItemMgrs with three entries and enemyMgrs with only the stationary enemy,
 * then makes 34 AddPattern calls. Among the stages shown it is the only one with star patterns,
 * CoinPair or CoinRing, and the only one without trickster coin patterns.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockPlatforms;
import com.miromex.patterns.BounceBlockRandom;
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BreakBlockMario;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.BreakBlockWindowShopping;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinBlockJumping;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinHorizontalStripes;
import com.miromex.patterns.CoinLargeCheckerboardField;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinLargeHorizontalField;
import com.miromex.patterns.CoinLargeHorizontalLine;
import com.miromex.patterns.CoinLargeVerticalLeftField;
import com.miromex.patterns.CoinLargeVerticalRightField;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinPair;
import com.miromex.patterns.CoinRing;
import com.miromex.patterns.CoinStairSteps;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.StarPair;
import com.miromex.patterns.StarSingle;

public class Stage3 extends Stage {
	public Stage3() {
		// Calls the setup directly, so every instance is configured once the constructor finishes;
		// the call dispatches to the most specific override, which here is the method below.
		initWithGameLayer();
	}

	/**
	 * This is an override only while the class stays in com.miromex.stages, because the method is
	 * package-private.
	 */
	void initWithGameLayer() {
		// Base setup comes first, so anything it assigns to nBlockType is then replaced by the
		// value set below.
		super.initWithGameLayer();

		//set spike type
		nBlockType = 1;

		//add power
		AddCollectable(badItemMgrs, new CMBadLosePowerups());
		AddCollectable(badItemMgrs, new CMBadFallFaster());
		// This is the one entry not built here: the inherited badStopMgr instance is registered as
		// it is.
		AddCollectable(badItemMgrs, badStopMgr);

		//add enemies
		AddCollectable(enemyMgrs, new CMEnemyStationary());

		//add pattern
		//star
		AddPattern(new StarSingle());

		// Each call passes a fresh instance, so no pattern object is shared with another stage;
		// the 14 entries from here through CoinMoveField mix coin and star layouts.
		AddPattern(new CoinLargeHorizontalField());
		AddPattern(new CoinLargeVerticalLeftField());
		AddPattern(new CoinLargeVerticalRightField());
		AddPattern(new CoinLargeCheckerboardField());
		AddPattern(new CoinVerticalLine());
		AddPattern(new CoinLargeHorizontalLine());
		AddPattern(new CoinCurvedLine());
		AddPattern(new CoinVerticalColumns());
		AddPattern(new CoinZigZagLine());
		AddPattern(new CoinPair());
		AddPattern(new StarPair());
		AddPattern(new CoinLargeDiagonalLine());
		AddPattern(new CoinArrow());
		AddPattern(new CoinMoveField());

		AddPattern(new CoinHorizontalStripes());
		AddPattern(new CoinVerticalStripes());
		AddPattern(new CoinRing());
		AddPattern(new CoinWrongSideOfTheTracks());
		AddPattern(new CoinFalseTrail());
		AddPattern(new CoinStrips());
		AddPattern(new CoinBlockJumping());

		AddPattern(new CoinWrapAround());
		AddPattern(new CoinStairSteps());
		AddPattern(new CoinWave());

		// spikes
		AddPattern(new SpikeBlockWalls());
		AddPattern(new SpikeBlockPitstop());

		//add more patterns
		AddPattern(new BreakBlockWindowShopping());
		AddPattern(new BreakBlockMario());
		AddPattern(new BreakBlockMining());
		// bounce blocks
		AddPattern(new BounceBlockPlatforms());
		AddPattern(new BounceBlockSteps());
		AddPattern(new BounceBlockBoardingGate());
		AddPattern(new BounceBlockRandom());
	}
}
