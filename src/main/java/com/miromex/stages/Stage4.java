/*
 * Sets up a stage during construction: inherited Stage setup, then block type 3, three bad items,
 * horizontal and stationary enemies, and 37 AddPattern calls. It is the only shown stage with
 * block type 3. Its list combines the trickster coins absent from Stage3 with the BreakBlockMario,
 * BreakBlockMining, CoinBlockJumping, CoinStairSteps and CoinWave patterns that the later stages
 * shown do not add.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BounceBlockPlatforms;
import com.miromex.patterns.BounceBlockRandom;
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BreakBlockHiddenGems;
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
import com.miromex.patterns.CoinStairSteps;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage4 extends Stage {
	public Stage4() {
		// Setup runs on construction, so a Stage4 needs no separate init call.
		initWithGameLayer();
	}

	void initWithGameLayer() {
		// Calls the base first; the nBlockType assignment after it overrides whatever the base put
		// there.
		super.initWithGameLayer();

		//set spike type
		nBlockType = 3;

		//add power
		AddCollectable(badItemMgrs, new CMBadLosePowerups());
		AddCollectable(badItemMgrs, new CMBadFallFaster());
		// badStopMgr is inherited and added as the existing object, while the other two entries
		// are created here.
		AddCollectable(badItemMgrs, badStopMgr);

		//add enemies
		AddCollectable(enemyMgrs, new CMEnemyHorizontal());
		// Two enemy kinds are registered; the vertical enemy used from Stage5 on is not.
		AddCollectable(enemyMgrs, new CMEnemyStationary());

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

		// Trickster coin patterns start here; Stage3 has none.
		AddPattern(new TricksterCoinSingle());
		AddPattern(new TricksterCoinField());
		AddPattern(new TricksterCoinPairField());

		AddPattern(new CoinMoveField());
		AddPattern(new CoinHorizontalStripes());
		AddPattern(new CoinVerticalStripes());
		AddPattern(new CoinWrongSideOfTheTracks());
		AddPattern(new CoinFalseTrail());
		AddPattern(new CoinStrips());
		AddPattern(new CoinBlockJumping());
		AddPattern(new CoinWrapAround());
		AddPattern(new CoinStairSteps());
		AddPattern(new CoinWave());

		AddPattern(new SpikeBlockWalls());
		AddPattern(new SpikeBlockOverhang());
		AddPattern(new SpikeBlockPitstop());

		// Four breakable-block patterns, the most of any stage shown; HiddenGems is new compared
		// with Stage3.
		AddPattern(new BreakBlockWindowShopping());
		AddPattern(new BreakBlockHiddenGems());
		AddPattern(new BreakBlockMario());
		AddPattern(new BreakBlockMining());

		// Six bounce-block patterns; Hopper and MiniPlatforms join the four that Stage3 uses.
		AddPattern(new BounceBlockPlatforms());
		AddPattern(new BounceBlockSteps());
		AddPattern(new BounceBlockBoardingGate());
		AddPattern(new BounceBlockRandom());
		AddPattern(new BounceBlockHopper());
		AddPattern(new BounceBlockMiniPlatforms());
	}
}
