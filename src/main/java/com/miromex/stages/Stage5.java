/*
 * Configures a stage when constructed: after the inherited setup it sets block type 1, registers
 * three bad items and all three enemy kinds, and makes 31 AddPattern calls. Compared with Stage4
 * it adds the vertical enemy, CoinAlternating and the Funnel and Cup spike layouts, and it cuts
 * the break-block and bounce-block lists to two and three.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockRandom;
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
import com.miromex.patterns.CoinLargeHorizontalLine;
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
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage5 extends Stage {
	public Stage5() {
		// The constructor's only job is to run the setup below on this new object.
		initWithGameLayer();
	}

	void initWithGameLayer() {
		// The base setup runs first, so the stage-specific block type assigned next is the one
		// that stays.
		super.initWithGameLayer();
		//set spike type
		nBlockType = 1;

		//add power
		AddCollectable(badItemMgrs, new CMBadLosePowerups());
		AddCollectable(badItemMgrs, new CMBadFallFaster());
		// The last entry is the inherited badStopMgr object, not a new instance like the two
		// before it.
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
		AddPattern(new CoinLargeHorizontalLine());
		AddPattern(new CoinCurvedLine());
		AddPattern(new CoinVerticalColumns());
		AddPattern(new CoinZigZagLine());
		AddPattern(new CoinLargeDiagonalLine());
		AddPattern(new CoinArrow());

		//trickster
		AddPattern(new TricksterCoinSingle());
		AddPattern(new TricksterCoinField());
		AddPattern(new TricksterCoinPairField());

		//line move
		AddPattern(new	CoinMoveField());
		AddPattern(new CoinHorizontalStripes());
		AddPattern(new CoinVerticalStripes());
		AddPattern(new CoinWrongSideOfTheTracks());
		AddPattern(new CoinFalseTrail());
		AddPattern(new CoinStrips());
		AddPattern(new CoinWrapAround());
		AddPattern(new CoinAlternating());

		//spike blocks
		AddPattern(new SpikeBlockWalls());
		AddPattern(new SpikeBlockFunnel());
		AddPattern(new SpikeBlockCup());
		AddPattern(new SpikeBlockPitstop());

		//breakable blocks
		AddPattern(new BreakBlockWindowShopping());
		AddPattern(new BreakBlockHiddenGems());

		//bounce blocks
		AddPattern(new BounceBlockBoardingGate());
		AddPattern(new BounceBlockRandom());
		AddPattern(new BounceBlockHopper());
	}
}
