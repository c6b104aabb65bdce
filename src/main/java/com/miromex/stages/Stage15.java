/*
 * Sets up a stage with block type 1, the usual three bad-item and three enemy managers, and twelve
 * patterns. All of it happens through initWithGameLayer, which the constructor calls, after the
 * base setup.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockPlatforms;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage15 extends Stage {
    public Stage15() {
        initWithGameLayer();
    }

    @Override
    void initWithGameLayer() {
        // This runs before the field assignment and the registrations, so the base setup comes
        // first.
        super.initWithGameLayer();

        // This is the same block type as Stage13, set after super returns so it is the value kept.
        this.nBlockType = 1;
        AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
        AddCollectable(this.badItemMgrs, new CMBadFallFaster());
        AddCollectable(this.badItemMgrs, this.badStopMgr);
        AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
        AddCollectable(this.enemyMgrs, new CMEnemyStationary());
        AddCollectable(this.enemyMgrs, new CMEnemyVertical());
        // Against Stage14, this list leaves out CoinVerticalColumns, SpikeBlockFunnel,
        // BreakBlockMining and BounceBlockMiniPlatforms. That gives twelve fresh instances, each
        // class once.
        AddPattern(new CoinMoveField());
        AddPattern(new TricksterCoinSingle());
        AddPattern(new TricksterCoinField());
        AddPattern(new TricksterCoinPairField());
        AddPattern(new SpikeBlockOverhang());
        AddPattern(new SpikeBlockFlagPoles());
        AddPattern(new SpikeBlockChicanes());
        AddPattern(new SpikeBlockPlatforms());
        AddPattern(new SpikeBlockPitstop());
        AddPattern(new SpikeBlockPitstop2());
        AddPattern(new BreakBlockEasyDoesIt());
        // BounceBlockHopper is the only bounce block pattern left in this stage.
        AddPattern(new BounceBlockHopper());

    }
}
