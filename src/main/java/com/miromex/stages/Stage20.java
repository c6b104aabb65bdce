/*
 * Configures a stage as it is constructed: after the inherited Stage setup it sets block type 2,
 * registers three bad items and all three enemy kinds, and makes 14 AddPattern calls (one moving
 * coin field, three trickster coin layouts and ten spike-block layouts), with no break-block or
 * bounce-block patterns.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.CoinMoveField;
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

public class Stage20 extends Stage {
	public Stage20() {
		// Runs the setup below on the new object, so callers need no separate init call.
		initWithGameLayer();
	}

	void initWithGameLayer() {
		// Base setup runs first, so the value assigned to nBlockType next replaces any value it
		// sets; 2 differs from every other stage shown.
		super.initWithGameLayer();

		//set spike type
		nBlockType = 2;

		//add powerup
		AddCollectable(badItemMgrs, new CMBadLosePowerups());
		AddCollectable(badItemMgrs, new CMBadFallFaster());
		// badStopMgr is the inherited instance itself, not a new object like the two entries above
		// it.
		AddCollectable(badItemMgrs, badStopMgr);

		//add enemies
		AddCollectable(enemyMgrs, new CMEnemyHorizontal());
		AddCollectable(enemyMgrs, new CMEnemyStationary());
		AddCollectable(enemyMgrs, new CMEnemyVertical());

		//add pattern
		//coin
		AddPattern(new CoinMoveField());

		//trickster
		AddPattern(new TricksterCoinSingle());
		AddPattern(new TricksterCoinField());
		AddPattern(new TricksterCoinPairField());

		//spike block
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
	}
}
