/*
 * Sets up a stage with block type 0, three bad-item managers, no enemy managers and twenty-two
 * patterns. The constructor runs initWithGameLayer, which calls the base setup first and then
 * fills the inherited lists.
 */
package com.miromex.stages;

import com.miromex.collectable.CMBadLosePowerups;
import com.miromex.collectable.powerups.CMBadFallFaster;
import com.miromex.patterns.CoinArrow;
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
import com.miromex.patterns.CoinPair;
import com.miromex.patterns.CoinRing;
import com.miromex.patterns.CoinStrips;
import com.miromex.patterns.CoinVerticalColumns;
import com.miromex.patterns.CoinVerticalLine;
import com.miromex.patterns.CoinWave;
import com.miromex.patterns.CoinWrapAround;
import com.miromex.patterns.CoinWrongSideOfTheTracks;
import com.miromex.patterns.CoinZigZagLine;
import com.miromex.patterns.StarPair;
import com.miromex.patterns.StarSingle;

public class Stage2 extends Stage {
    /**
     * Setup happens at construction, so a new Stage2 needs no separate init call.
     */
    public Stage2() {
        initWithGameLayer();
    }

    @Override
    void initWithGameLayer() {
        super.initWithGameLayer();

        // This is set after super returns, so 0 is the value kept, the same as Stage12.
        this.nBlockType = 0;

        AddCollectable(this.badItemMgrs, new CMBadLosePowerups());
        AddCollectable(this.badItemMgrs, new CMBadFallFaster());
        // Registers the inherited badStopMgr object itself, not a new one; no call here touches
        // enemyMgrs.
        AddCollectable(this.badItemMgrs, this.badStopMgr);
        // Only coin and star patterns are added, twenty-two fresh instances with each class once.
        // None of the spike, break or bounce block patterns used by Stage12 to Stage19 appear.
        AddPattern(new StarSingle());
        AddPattern(new CoinLargeHorizontalField());
        AddPattern(new CoinLargeVerticalLeftField());
        AddPattern(new CoinLargeCheckerboardField());
        AddPattern(new CoinVerticalLine());
        AddPattern(new CoinLargeHorizontalLine());
        AddPattern(new CoinCurvedLine());
        AddPattern(new CoinVerticalColumns());
        AddPattern(new CoinZigZagLine());
        AddPattern(new CoinPair());
        // StarPair joins StarSingle as the second star pattern.
        AddPattern(new StarPair());
        AddPattern(new CoinLargeDiagonalLine());
        AddPattern(new CoinArrow());
        AddPattern(new CoinHorizontalStripes());
        AddPattern(new CoinRing());
        AddPattern(new CoinWrongSideOfTheTracks());
        AddPattern(new CoinFalseTrail());
        AddPattern(new CoinFlowerPatch());
        AddPattern(new CoinStrips());
        AddPattern(new CoinWrapAround());
        AddPattern(new CoinFlowerLarge());
        AddPattern(new CoinWave());

    }
}
