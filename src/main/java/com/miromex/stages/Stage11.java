/*
 * Sets up a stage with the same three bad-item and three enemy managers as Stage10, but with block
 * type 0 and thirty-one patterns. Compared with Stage10, its coin patterns include arrow, false
 * trail, column, stripe and plat-coin layouts, and its bounce set swaps the checkerboard for
 * platforms. Lists are filled only after super.initWithGameLayer has created them.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BounceBlockPlatforms;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BounceBlockWrapSteps;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockMario;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinPlatCoins;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockCup;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockFunnel;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockPlatforms;
import com.miromex.patterns.SpikeBlockTunnel;
import com.miromex.patterns.SpikeBlockWalls;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage11 extends Stage
{
	public Stage11()
	{
		initWithGameLayer();
	}
	
	@Override
	void initWithGameLayer()
	{
		super.initWithGameLayer();

		// Same block type as Stage1, so the shared block managers get nType 0 from this stage's
		// getters.
		nBlockType = 0;

        // The bad-item pool matches Stage10's: two new managers plus the badStopMgr from the base
        // class, each picked with a 1-in-3 chance.
        AddCollectable(badItemMgrs, new CMBadLosePowerups());
        AddCollectable(badItemMgrs, new CMBadFallFaster());
        AddCollectable(badItemMgrs, badStopMgr);

        // Three enemy managers, each returned by getRandomEnemy with a 1-in-3 chance.
        AddCollectable(enemyMgrs, new CMEnemyHorizontal());
        AddCollectable(enemyMgrs, new CMEnemyStationary());
        AddCollectable(enemyMgrs, new CMEnemyVertical());
		
        // getRandomCollectablePattern picks each of these thirty-one patterns with a 1-in-31
        // chance.
        AddPattern(new CoinMoveField());
        AddPattern(new TricksterCoinSingle());
        AddPattern(new TricksterCoinField());
        AddPattern(new TricksterCoinPairField());
        AddPattern(new CoinVerticalColumns());
        AddPattern(new CoinZigZagLine());
        AddPattern(new CoinArrow());
        AddPattern(new CoinVerticalStripes());
        AddPattern(new CoinFalseTrail());
        AddPattern(new CoinWrongSideOfTheTracks()); 
        AddPattern(new CoinPlatCoins()); 
        AddPattern(new CoinAlternating());
        // From here on, the entries are spike, break and bounce block patterns, nineteen of the
        // thirty-one.
        AddPattern(new SpikeBlockWalls());
        AddPattern(new SpikeBlockOverhang());
        AddPattern(new SpikeBlockTunnel());
        AddPattern(new SpikeBlockFunnel());
        AddPattern(new SpikeBlockCup());
        AddPattern(new SpikeBlockFlagPoles());
        AddPattern(new SpikeBlockChicanes());
        AddPattern(new SpikeBlockPlatforms());
        AddPattern(new SpikeBlockPitstop());
        AddPattern(new SpikeBlockPitstop2());
        AddPattern(new BreakBlockEasyDoesIt());
        AddPattern(new BreakBlockMario());
        AddPattern(new BreakBlockMining());
        AddPattern(new BounceBlockWrapSteps());
        // BounceBlockPlatforms appears here in place of Stage10's BounceBlockCheckerboard, so the
        // two stages still have six bounce patterns each.
        AddPattern(new BounceBlockPlatforms());
        AddPattern(new BounceBlockSteps());
        AddPattern(new BounceBlockSteppingStones());
        AddPattern(new BounceBlockMiniPlatforms());
        AddPattern(new BounceBlockHopper());
	}	
}
