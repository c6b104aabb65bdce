/*
 * Builds a stage's setup from its constructor: inherited Stage setup, block type 1, three bad
 * items, all three enemy kinds, then 34 AddPattern calls. Against Stage5 the spike list grows to
 * seven layouts, BreakBlockEasyDoesIt and BounceBlockSteppingStones are introduced, and
 * CoinLargeHorizontalLine is no longer added.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockHiddenGems;
import com.miromex.patterns.BreakBlockWindowShopping;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinHorizontalStripes;
import com.miromex.patterns.CoinLargeCheckerboardField;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinLargeHorizontalField;
import com.miromex.patterns.CoinLargeVerticalLeftField;
import com.miromex.patterns.CoinLargeVerticalRightField;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.SpikeBlockCup;
import com.miromex.patterns.SpikeBlockFunnel;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockTunnel;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage6 extends Stage {
	public Stage6() {
		// Setup runs immediately, so construction alone yields a configured stage.
		initWithGameLayer();
	}

	void initWithGameLayer() {
		// Inherited setup runs first; the assignment below then fixes this stage's block type at
		// 1, whatever the base set.
		super.initWithGameLayer();

		//set spike type
		nBlockType = 1;

		//add power
		AddCollectable(badItemMgrs, new CMBadLosePowerups());
		AddCollectable(badItemMgrs, new CMBadFallFaster());
		// Registers the inherited badStopMgr object itself; the other two bad items are new
		// instances.
		AddCollectable(badItemMgrs, badStopMgr);

		//add enemies
		AddCollectable(enemyMgrs, new CMEnemyHorizontal());
		AddCollectable(enemyMgrs, new CMEnemyStationary());
		AddCollectable(enemyMgrs, new CMEnemyVertical());

		//add pattern
		AddPattern(new CoinLargeHorizontalField());
		AddPattern(new CoinLargeVerticalLeftField());
		AddPattern(new CoinLargeVerticalRightField());
		AddPattern(new CoinLargeCheckerboardField());
		AddPattern(new CoinVerticalLine());
		AddPattern(new CoinCurvedLine());
		AddPattern(new CoinVerticalColumns());
		AddPattern(new CoinZigZagLine());
		AddPattern(new CoinLargeDiagonalLine());
		AddPattern(new CoinArrow());

		//trickster
		AddPattern(new TricksterCoinSingle());
		AddPattern(new TricksterCoinField());
		AddPattern(new TricksterCoinPairField());

		// Eight moving-line entries, the same set as Stage5 in the same order.
		AddPattern(new CoinMoveField());
		AddPattern(new CoinHorizontalStripes());
		AddPattern(new CoinVerticalStripes());
		AddPattern(new CoinWrongSideOfTheTracks());
		AddPattern(new CoinFalseTrail());
		AddPattern(new CoinStrips());
		AddPattern(new CoinWrapAround());
		AddPattern(new CoinAlternating());

		//spikes
		AddPattern(new SpikeBlockWalls());
		AddPattern(new SpikeBlockOverhang());
		AddPattern(new SpikeBlockTunnel());
		AddPattern(new SpikeBlockFunnel());
		AddPattern(new SpikeBlockCup());
		AddPattern(new SpikeBlockPitstop());
		AddPattern(new SpikeBlockPitstop2());

		//breakable blocks
		AddPattern(new BreakBlockWindowShopping());
		AddPattern(new BreakBlockEasyDoesIt());
		AddPattern(new BreakBlockHiddenGems());

		//bounce blocks
		AddPattern(new BounceBlockSteppingStones());
		AddPattern(new BounceBlockBoardingGate());
		AddPattern(new BounceBlockHopper());
	}
}
