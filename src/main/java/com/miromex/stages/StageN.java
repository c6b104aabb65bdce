/*
 * Sets up the stage with the widest pattern pool of the three shown: after the base setup it sets
 * nBlockType, adds the same three bad-item and three enemy managers as Stage8 and Stage9, and
 * registers 54 patterns through AddPattern. The constructor triggers all of it by calling
 * initWithGameLayer. Besides coin, spike, break-block and bounce-block patterns, it also registers
 * two star patterns, StarSingle and StarPair, which the other stages lack.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockBoardingGate;
import com.miromex.patterns.BounceBlockCheckerboard;
import com.miromex.patterns.BounceBlockPlatforms;
import com.miromex.patterns.BounceBlockRandom;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BounceBlockWrapSteps;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockHiddenGems;
import com.miromex.patterns.BreakBlockMario;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.BreakBlockWindowShopping;
import com.miromex.patterns.CoinAlternating;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinBlockJumping;
import com.miromex.patterns.CoinCurvedLine;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinFlowerLarge;
import com.miromex.patterns.CoinFlowerPatch;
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
import com.miromex.patterns.CoinSparseRandom;
import com.miromex.patterns.CoinStairSteps;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinVerticalStripes;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinWrapAround;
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
import com.miromex.patterns.StarPair;
import com.miromex.patterns.StarSingle;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class StageN extends Stage {
		/**
		 * As in the other stages, construction alone populates the object through
		 * initWithGameLayer.
		 */
		public StageN(){
			this.initWithGameLayer();
		}	

		@Override
		void initWithGameLayer(){
			// Parent setup comes first; the block type and additions below therefore follow
			// anything it does to the same inherited fields.
			super.initWithGameLayer();	

			//TILES
			this.nBlockType = 2;
			
			
			//bad items
			this.AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
			this.AddCollectable(this.badItemMgrs, new CMBadFallFaster());
			// badStopMgr is the inherited instance, not one built here like the two before it.
			this.AddCollectable(this.badItemMgrs, this.badStopMgr); //this is always the last one
			
			//enemy manager
			this.AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
			// AddCollectable's first argument chooses the list, so these three go to enemyMgrs.
			this.AddCollectable(this.enemyMgrs, new CMEnemyStationary());
			this.AddCollectable(this.enemyMgrs, new CMEnemyVertical());
			
			// StarSingle is registered alone before any coin pattern, and together with StarPair
			// further down forms the only star patterns in the shown stages.
			this.AddPattern(new StarSingle());
			
			// Four large coin fields, none of which Stage8 or Stage9 register.
			this.AddPattern(new CoinLargeHorizontalField());
			this.AddPattern(new CoinLargeVerticalLeftField());
			this.AddPattern(new CoinLargeVerticalRightField());
			this.AddPattern(new CoinLargeCheckerboardField());
			
			// Twenty-three patterns, mostly coins with StarPair among them; eight also appear in
			// Stage8 or Stage9: CoinVerticalLine, CoinVerticalColumns, CoinLargeDiagonalLine, the
			// three trickster patterns, CoinMoveField and CoinStrips.
			this.AddPattern(new CoinVerticalLine());
			this.AddPattern(new CoinLargeHorizontalLine());
			this.AddPattern(new CoinCurvedLine());
			this.AddPattern(new CoinVerticalColumns());
			this.AddPattern(new CoinZigZagLine());
			this.AddPattern(new CoinPair());
			this.AddPattern(new StarPair());
			this.AddPattern(new CoinLargeDiagonalLine());
			this.AddPattern(new CoinArrow());
			this.AddPattern(new TricksterCoinSingle());
			this.AddPattern(new TricksterCoinField());
			this.AddPattern(new TricksterCoinPairField());
			this.AddPattern(new CoinMoveField());
			this.AddPattern(new CoinHorizontalStripes());
			this.AddPattern(new CoinVerticalStripes());
			this.AddPattern(new CoinRing());
			this.AddPattern(new CoinFalseTrail());
			this.AddPattern(new CoinFlowerPatch());
			this.AddPattern(new CoinStrips());
			this.AddPattern(new CoinFlowerLarge());
			this.AddPattern(new CoinWave());
			this.AddPattern(new CoinWrongSideOfTheTracks());
			this.AddPattern(new CoinWrapAround());
			
			// These four coin patterns close the coin groups in Stage8 and Stage9 as well, in the
			// same order.
			this.AddPattern(new CoinBlockJumping());
			this.AddPattern(new CoinStairSteps());
			this.AddPattern(new CoinAlternating());
			this.AddPattern(new CoinSparseRandom());
			
			
			// Same ten spike-block patterns, in the same order, as Stage8 and Stage9.
			this.AddPattern(new SpikeBlockWalls());
			this.AddPattern(new SpikeBlockOverhang());
			this.AddPattern(new SpikeBlockTunnel());
			this.AddPattern(new SpikeBlockFunnel());
			this.AddPattern(new SpikeBlockCup());
			this.AddPattern(new SpikeBlockFlagPoles());
			this.AddPattern(new SpikeBlockChicanes());
			this.AddPattern(new SpikeBlockPlatforms());
			this.AddPattern(new SpikeBlockPitstop());
			this.AddPattern(new SpikeBlockPitstop2());
			
			// Five break-block patterns: the three Stage8 and Stage9 use, plus WindowShopping and
			// HiddenGems.
			this.AddPattern(new BreakBlockWindowShopping());
			this.AddPattern(new BreakBlockEasyDoesIt());
			this.AddPattern(new BreakBlockHiddenGems());
			this.AddPattern(new BreakBlockMario());
			this.AddPattern(new BreakBlockMining());
			
			// Seven bounce-block patterns; Checkerboard, Steps and SteppingStones are shared with
			// the other stages, while their Hopper and MiniPlatforms are not registered here.
			this.AddPattern(new BounceBlockCheckerboard());
			this.AddPattern(new BounceBlockWrapSteps());
			this.AddPattern(new BounceBlockPlatforms());
			this.AddPattern(new BounceBlockSteps());
			this.AddPattern(new BounceBlockSteppingStones());
			this.AddPattern(new BounceBlockBoardingGate());
			this.AddPattern(new BounceBlockRandom());
		}

}
