/*
 * Sets up a stage with block type 1, the same bad-item and enemy manager classes as Stage12, and
 * twenty patterns. The constructor calls initWithGameLayer, which runs the base setup before
 * changing any inherited state.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.CMEnemyHorizontal;
import com.miromex.collectable.CMEnemyStationary;
import com.miromex.collectable.CMEnemyVertical;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.BounceBlockHopper;
import com.miromex.patterns.BounceBlockMiniPlatforms;
import com.miromex.patterns.BounceBlockSteppingStones;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.SpikeBlockChicanes;
import com.miromex.patterns.SpikeBlockFlagPoles;
import com.miromex.patterns.SpikeBlockFunnel;
import com.miromex.patterns.SpikeBlockOverhang;
import com.miromex.patterns.SpikeBlockPitstop;
import com.miromex.patterns.SpikeBlockPitstop2;
import com.miromex.patterns.SpikeBlockPlatforms;
import com.miromex.patterns.SpikeBlockTunnel;
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage13 extends Stage {
    /**
     * Setup happens inside the constructor, so the object needs no separate initialisation call.
     */
    public Stage13() {
        initWithGameLayer();
    }

    @Override
    void initWithGameLayer() {
        // The base setup runs ahead of every assignment and registration below.
        super.initWithGameLayer();

        // This is assigned after the base call, so 1 stays in place whatever the base setup stored
        // here.
        this.nBlockType = 1;
        AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
        AddCollectable(this.badItemMgrs, new CMBadFallFaster());
        // Uses the inherited badStopMgr field rather than a new object.
        AddCollectable(this.badItemMgrs, this.badStopMgr);
        // The three enemy managers match Stage12's and go to enemyMgrs, apart from the bad items.
        AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
        AddCollectable(this.enemyMgrs, new CMEnemyStationary());
        AddCollectable(this.enemyMgrs, new CMEnemyVertical());
        // Compared with Stage12, this list leaves out CoinZigZagLine, CoinVerticalStripes,
        // CoinWrongSideOfTheTracks, SpikeBlockCup and BounceBlockSteps and adds nothing new. That
        // gives twenty fresh pattern instances, each class once.
        AddPattern(new CoinMoveField());
        AddPattern(new TricksterCoinSingle());
        AddPattern(new TricksterCoinField());
        AddPattern(new TricksterCoinPairField());
        AddPattern(new CoinVerticalColumns());
        AddPattern(new CoinArrow());
        AddPattern(new CoinFalseTrail());
        AddPattern(new SpikeBlockOverhang());
        AddPattern(new SpikeBlockTunnel());
        AddPattern(new SpikeBlockFunnel());
        AddPattern(new SpikeBlockFlagPoles());
        AddPattern(new SpikeBlockChicanes());
        AddPattern(new SpikeBlockPlatforms());
        AddPattern(new SpikeBlockPitstop());
        AddPattern(new SpikeBlockPitstop2());
        AddPattern(new BreakBlockEasyDoesIt());
        AddPattern(new BreakBlockMining());
        AddPattern(new BounceBlockSteppingStones());
        AddPattern(new BounceBlockMiniPlatforms());
        AddPattern(new BounceBlockHopper());

    }
}
