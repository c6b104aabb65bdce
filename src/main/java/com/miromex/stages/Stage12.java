/*
 * Sets up one game stage by filling lists and fields inherited from Stage. The constructor calls
 * the overridden initWithGameLayer, which runs the base setup, chooses block type 0, registers
 * three bad-item managers and three enemy managers, then adds twenty-five patterns.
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
import com.miromex.patterns.BounceBlockSteps;
import com.miromex.patterns.BreakBlockEasyDoesIt;
import com.miromex.patterns.BreakBlockMining;
import com.miromex.patterns.CoinArrow;
import com.miromex.patterns.CoinFalseTrail;
import com.miromex.patterns.CoinMoveField;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalStripes;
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
import com.miromex.patterns.TricksterCoinField;
import com.miromex.patterns.TricksterCoinPairField;
import com.miromex.patterns.TricksterCoinSingle;

public class Stage12 extends Stage {
    /**
     * Because the setup runs from the constructor, a new Stage12 is fully configured without any
     * further call from its creator.
     */
    public Stage12() {
        initWithGameLayer();
    }

    @Override
    void initWithGameLayer() {
        super.initWithGameLayer();

        // This is set after the base call returns, so 0 is the value left in place even if the
        // base setup assigns this field.
        this.nBlockType = 0;

        AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
        AddCollectable(this.badItemMgrs, new CMBadFallFaster());
        // Registers the inherited badStopMgr object itself, not a fresh instance like the two
        // managers above.
        AddCollectable(this.badItemMgrs, this.badStopMgr);
        // Enemies go into their own list, separate from the bad items above.
        AddCollectable(this.enemyMgrs, new CMEnemyHorizontal());
        AddCollectable(this.enemyMgrs, new CMEnemyStationary());
        AddCollectable(this.enemyMgrs, new CMEnemyVertical());
        // Each pattern is a fresh instance and each class is added once. This stage adds the
        // widest set in these files, covering coin, trickster coin, spike, break and bounce block
        // patterns.
        AddPattern(new CoinMoveField());
        AddPattern(new TricksterCoinSingle());
        AddPattern(new TricksterCoinField());
        AddPattern(new TricksterCoinPairField());
        AddPattern(new CoinVerticalColumns());
        AddPattern(new CoinZigZagLine());
        AddPattern(new CoinArrow());
        AddPattern(new CoinVerticalStripes());
        AddPattern(new CoinFalseTrail());
        AddPattern(new CoinWrongSideOfTheTracks());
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
        AddPattern(new BreakBlockMining());
        AddPattern(new BounceBlockSteps());
        AddPattern(new BounceBlockSteppingStones());
        AddPattern(new BounceBlockMiniPlatforms());
        AddPattern(new BounceBlockHopper());

    }

}
