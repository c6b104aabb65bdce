/*
 * Sets up one stage by filling the lists and settings it inherits from Stage. Its constructor runs
 * initWithGameLayer, which does the base setup, sets the tile block type, adds three bad-item and
 * three enemy managers through AddCollectable, and passes 29 patterns to AddPattern in coin,
 * spike, break-block and bounce-block groups.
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
import com.miromex.patterns.CoinVerticalColumns;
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

public class Stage8 extends Stage {
		/**
		 * All setup runs inside the constructor, so a new Stage8 already holds its managers and
		 * patterns when it is returned.
		 */
		public Stage8(){
			this.initWithGameLayer();
		}	

		@Override
		void initWithGameLayer(){
			// Base setup goes first, so the block type and the items added below follow whatever
			// it does to the same inherited fields.
			super.initWithGameLayer();	

			//TILES
			this.nBlockType = 2;
			
			
			//bad items
			this.AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
			this.AddCollectable(this.badItemMgrs, new CMBadFallFaster());
			// Unlike the two entries above, this adds the inherited badStopMgr instance rather
			// than a newly built object.
			this.AddCollectable(this.badItemMgrs, this.badStopMgr); //this is always the last one
			
			//enemy manager
			this.AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
			// AddCollectable's first argument selects the target list, here enemyMgrs instead of
			// badItemMgrs.
			this.AddCollectable(this.enemyMgrs, new CMEnemyStationary());
			this.AddCollectable(this.enemyMgrs, new CMEnemyVertical());
			
			// Eleven coin patterns; the list matches Stage9's except that this one starts with
			// CoinVerticalColumns where Stage9 uses CoinVerticalLine.
			this.AddPattern(new CoinVerticalColumns());
			this.AddPattern(new CoinLargeDiagonalLine());
			this.AddPattern(new TricksterCoinSingle());
			this.AddPattern(new TricksterCoinField());
			this.AddPattern(new TricksterCoinPairField());
			this.AddPattern(new CoinMoveField());
			this.AddPattern(new CoinStrips());
			this.AddPattern(new CoinBlockJumping());
			this.AddPattern(new CoinStairSteps());
			this.AddPattern(new CoinAlternating());
			this.AddPattern(new CoinSparseRandom());
			
			
			// Ten spike-block patterns, the same ten in the same order as in Stage9 and StageN.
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
			
			this.AddPattern(new BreakBlockEasyDoesIt());
			this.AddPattern(new BreakBlockMario());
			this.AddPattern(new BreakBlockMining());
			
			// Hopper and MiniPlatforms are in this bounce group but not in StageN's.
			this.AddPattern(new BounceBlockCheckerboard());
			this.AddPattern(new BounceBlockSteps());
			this.AddPattern(new BounceBlockSteppingStones());
			this.AddPattern(new BounceBlockHopper());
			this.AddPattern(new BounceBlockMiniPlatforms());
		}

}
