/*
 * Sets up one stage by populating the managers, patterns and block type inherited from Stage. The
 * constructor calls initWithGameLayer, which runs the base setup, sets nBlockType, registers the
 * bad-item and enemy managers with AddCollectable, then registers 29 patterns through AddPattern;
 * the whole configuration equals Stage8's apart from one coin pattern.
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
import com.miromex.patterns.CoinVerticalLine;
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

public class Stage9 extends Stage {
		/**
		 * The constructor performs all configuration, so the object is populated as soon as it
		 * exists.
		 */
		public Stage9(){
			this.initWithGameLayer();
		}	

		@Override
		void initWithGameLayer(){
			// Runs the parent's setup before any of the assignments and additions below, which
			// therefore come after it.
			super.initWithGameLayer();	

			//TILES
			this.nBlockType = 2;
			
			
			//bad items
			this.AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
			this.AddCollectable(this.badItemMgrs, new CMBadFallFaster());
			// The last bad item is the inherited badStopMgr, not a freshly built object like
			// CMBadLosePowerups and CMBadFallFaster.
			this.AddCollectable(this.badItemMgrs, this.badStopMgr); //this is always the last one
			
			//enemy manager
			this.AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
			this.AddCollectable(this.enemyMgrs, new CMEnemyStationary());
			this.AddCollectable(this.enemyMgrs, new CMEnemyVertical());
			
			// CoinVerticalLine here is the only difference from Stage8, which registers
			// CoinVerticalColumns in this position; the other ten coin patterns match.
			this.AddPattern(new CoinVerticalLine());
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
			
			
			// Spike-block group of ten, identical in content and order to the other two stages.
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
			
			// Three break-block and then five bounce-block patterns follow, the same as Stage8's.
			this.AddPattern(new BreakBlockEasyDoesIt());
			this.AddPattern(new BreakBlockMario());
			this.AddPattern(new BreakBlockMining());
			
			this.AddPattern(new BounceBlockCheckerboard());
			this.AddPattern(new BounceBlockSteps());
			this.AddPattern(new BounceBlockSteppingStones());
			this.AddPattern(new BounceBlockHopper());
			this.AddPattern(new BounceBlockMiniPlatforms());
		}

}
