/*
 * Sets up a stage with block type 2, three bad-item and three enemy managers, and nine patterns.
 * The constructor calls initWithGameLayer, which runs the base setup before anything else.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage18 extends Stage {
    public Stage18() {
        // Setup runs in the constructor, so no later init call is required.
        initWithGameLayer();
    }

    @Override
    void initWithGameLayer() {
        super.initWithGameLayer();

        // This is set after super returns, so 2 is the value kept; Stage19 uses the same value.
        this.nBlockType = 2;
        AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
        AddCollectable(this.badItemMgrs, new CMBadFallFaster());
        // The inherited badStopMgr object is registered itself, not a new instance.
        AddCollectable(this.badItemMgrs, this.badStopMgr);
        AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
        AddCollectable(this.enemyMgrs, new CMEnemyStationary());
        AddCollectable(this.enemyMgrs, new CMEnemyVertical());
        // This is Stage17's list without SpikeBlockPlatforms: nine fresh instances, each class
        // once.
        AddPattern(new CoinMoveField());
        AddPattern(new TricksterCoinSingle());
        AddPattern(new TricksterCoinField());
        AddPattern(new TricksterCoinPairField());
        AddPattern(new SpikeBlockFlagPoles());
        AddPattern(new SpikeBlockChicanes());
        AddPattern(new SpikeBlockPitstop());
        AddPattern(new SpikeBlockPitstop2());
        AddPattern(new BreakBlockEasyDoesIt());


    }
}
