/*
 * Sets up a stage with block type 2 and three bad-item managers, one of them the badStopMgr the
 * base class creates. It also adds three enemy managers and thirty patterns that mix coin layouts
 * with spike, break and bounce block arrangements. The three lists are filled in turn after
 * super.initWithGameLayer has created them.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockCheckerboard;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BounceBlockWrapSteps;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockMario;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinBlockJumping;
import com.miromex.patterns.CoinLargeDiagonalLine;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinSparseRandom;
import com.miromex.patterns.CoinStairSteps;
import com.miromex.patterns.CoinStrips;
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

public class Stage10 extends Stage
{
	public Stage10()
	{
		initWithGameLayer();
	}
	
	@Override
	void initWithGameLayer()
	{
		super.initWithGameLayer();
		
		// Any block manager requested through this stage's getters gets nType 2, unlike the 0 used
		// by Stage1 and Stage11.
		nBlockType = 2;
		
        // getRandomBadCollectable picks each of these three managers with a 1-in-3 chance.
        AddCollectable(badItemMgrs, new CMBadLosePowerups());      
        AddCollectable(badItemMgrs, new CMBadFallFaster());
        // Reuses the CMBadStop created by super.initWithGameLayer rather than a new one.
        // AddCollectable binds it to the game layer a second time.
        AddCollectable(badItemMgrs, badStopMgr);
		
        // getRandomEnemy picks each of these three enemy managers with equal chance.
        AddCollectable(enemyMgrs, new CMEnemyHorizontal());
        AddCollectable(enemyMgrs, new CMEnemyStationary());
        AddCollectable(enemyMgrs, new CMEnemyVertical());
        
        // getRandomCollectablePattern picks each of these thirty patterns with a 1-in-30 chance.
        AddPattern(new CoinZigZagLine());
        AddPattern(new CoinLargeDiagonalLine());
        AddPattern(new TricksterCoinSingle());
        AddPattern(new TricksterCoinField());
        AddPattern(new TricksterCoinPairField());
        AddPattern(new CoinMoveField());
        AddPattern(new CoinStrips());
        AddPattern(new CoinBlockJumping());
        AddPattern(new CoinStairSteps());
        AddPattern(new CoinAlternating());
        AddPattern(new CoinSparseRandom());
        // The block patterns start here. Spike, break and bounce patterns make up nineteen of the
        // thirty entries.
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
        // The bounce patterns are the last six entries. This is the only stage shown that includes
        // BounceBlockCheckerboard.
        AddPattern(new BounceBlockCheckerboard());
        AddPattern(new BounceBlockSteps());
        AddPattern(new BounceBlockWrapSteps());
        AddPattern(new BounceBlockSteppingStones());
        AddPattern(new BounceBlockHopper());
        AddPattern(new BounceBlockMiniPlatforms());
	}	
}
