/*
 * Sets up a stage with block type 3, the same bad-item and enemy manager classes as the stages
 * beside it, and sixteen patterns. As in the others, the constructor runs initWithGameLayer, and
 * the base setup goes first.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockFunnel;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockPlatforms;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage14 extends Stage {
    /**
     * All configuration happens here during construction, so no later init call is needed.
     */
    public Stage14() {
        initWithGameLayer();
    }

    @Override
    void initWithGameLayer() {
        super.initWithGameLayer();

        // This is set after super returns, so 3 is the value kept; no other stage in these files
        // uses 3.
        this.nBlockType = 3;
        AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
        AddCollectable(this.badItemMgrs, new CMBadFallFaster());
        // The inherited badStopMgr field is registered as it is, not replaced with a new object.
        AddCollectable(this.badItemMgrs, this.badStopMgr);
        AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
        AddCollectable(this.enemyMgrs, new CMEnemyStationary());
        AddCollectable(this.enemyMgrs, new CMEnemyVertical());
        // Against Stage13, this list leaves out CoinArrow, CoinFalseTrail, SpikeBlockTunnel and
        // BounceBlockSteppingStones. That leaves sixteen fresh instances, with each class added
        // once.
        AddPattern(new CoinMoveField());
        AddPattern(new TricksterCoinSingle());
        AddPattern(new TricksterCoinField());
        AddPattern(new TricksterCoinPairField());
        AddPattern(new CoinVerticalColumns());
        AddPattern(new SpikeBlockOverhang());
        AddPattern(new SpikeBlockFunnel());
        AddPattern(new SpikeBlockFlagPoles());
        AddPattern(new SpikeBlockChicanes());
        AddPattern(new SpikeBlockPlatforms());
        AddPattern(new SpikeBlockPitstop());
        AddPattern(new SpikeBlockPitstop2());
        AddPattern(new BreakBlockEasyDoesIt());
        AddPattern(new BreakBlockMining());
        // Two bounce block patterns remain here, MiniPlatforms and Hopper.
        AddPattern(new BounceBlockMiniPlatforms());
        AddPattern(new BounceBlockHopper());

    }

}
