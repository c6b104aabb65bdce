/*
 * Sets up a stage in its constructor: inherited Stage setup, block type 1, three bad items, all
 * three enemy kinds and 28 AddPattern calls. Compared with Stage6 the fixed coin layouts shrink to
 * three and the moving ones to six. Spike layouts rise to eight with Chicanes, and bounce blocks
 * rise to five with Checkerboard, which no other shown stage adds.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockCheckerboard;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockHiddenGems;
import com.miromex.patterns.BreakBlockWindowShopping;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.SpikeBlockChicanes;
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

public class Stage7 extends Stage {
	public Stage7() {
		// Configuration happens as part of construction, so callers need no separate init call.
		initWithGameLayer();
	}

	/**
	 * The override works only inside com.miromex.stages, because the method is package-private.
	 */
	void initWithGameLayer() {
		// Base setup runs first, and the block type assigned after it takes precedence.
		super.initWithGameLayer();

		//set spike type
		nBlockType = 1;

		//add power
		AddCollectable(badItemMgrs, new CMBadLosePowerups());
		AddCollectable(badItemMgrs, new CMBadFallFaster());
		// badStopMgr is the inherited object itself, unlike the two new instances above it.
		AddCollectable(badItemMgrs, badStopMgr);

		//add enemies
		AddCollectable(enemyMgrs, new CMEnemyHorizontal());
		// These are the same three enemy kinds as Stage5 and Stage6.
		AddCollectable(enemyMgrs, new CMEnemyStationary());
		AddCollectable(enemyMgrs, new CMEnemyVertical());

		//add pattern
		AddPattern(new CoinCurvedLine());
		AddPattern(new CoinLargeDiagonalLine());
		AddPattern(new CoinArrow());

		//trickster
		AddPattern(new TricksterCoinSingle());
		AddPattern(new TricksterCoinField());
		AddPattern(new TricksterCoinPairField());

		// Six moving-line entries: Stage6's list without the horizontal and vertical stripes.
		AddPattern(new CoinMoveField());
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
		AddPattern(new SpikeBlockChicanes());
		AddPattern(new SpikeBlockPitstop());
		AddPattern(new SpikeBlockPitstop2());

		//breakable blocks
		AddPattern(new BreakBlockWindowShopping());
		AddPattern(new BreakBlockEasyDoesIt());
		AddPattern(new BreakBlockHiddenGems());

		//bounce blocks
		AddPattern(new BounceBlockCheckerboard());
		AddPattern(new BounceBlockSteppingStones());
		AddPattern(new BounceBlockBoardingGate());
		AddPattern(new BounceBlockHopper());
		AddPattern(new BounceBlockMiniPlatforms());
	}
}
