/*
 * Sets up a stage with block type 2, the same bad-item and enemy manager classes as Stage18, and
 * eight patterns, the fewest in these files. The constructor runs initWithGameLayer, which lets
 * the base setup go first.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage19 extends Stage {
    public Stage19() {
        initWithGameLayer();
    }

    @Override
    void initWithGameLayer() {
        super.initWithGameLayer();

        // This is set after super returns, so 2 is the value kept.
        this.nBlockType = 2;

        AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
        AddCollectable(this.badItemMgrs, new CMBadFallFaster());
        // Adds the inherited badStopMgr field rather than a new object.
        AddCollectable(this.badItemMgrs, this.badStopMgr);
        AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
        AddCollectable(this.enemyMgrs, new CMEnemyStationary());
        AddCollectable(this.enemyMgrs, new CMEnemyVertical());
        // This is Stage18's list without BreakBlockEasyDoesIt, so only coin, trickster coin and
        // spike block patterns remain, eight fresh instances in all.
        AddPattern(new CoinMoveField());
        AddPattern(new TricksterCoinSingle());
        AddPattern(new TricksterCoinField());
        AddPattern(new TricksterCoinPairField());
        AddPattern(new SpikeBlockFlagPoles());
        AddPattern(new SpikeBlockChicanes());
        AddPattern(new SpikeBlockPitstop());
        AddPattern(new SpikeBlockPitstop2());

    }
}
