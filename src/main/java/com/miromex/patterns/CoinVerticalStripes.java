/*
 * Places five vertical stripes of ten large coins, using only the odd columns of a 10-column grid,
 * and returns the top row's Y.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinVerticalStripes extends CollectablePattern {

    final int intervalX = GetActivity.m_bNormal ? 32 : 48;
    final int intervalY = GetActivity.m_bNormal ? 32 : 54;

    @Override
    public float generate(float y) {

        for (int h = 0; h < 10; h++) {
            for (int t = 0; t< 10; t++) {
                if(t % 2 == 1) {
                    Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
                    // There is no base offset here, so the normal x values are 32, 96, ..., 288.
                    col.sprite.setPosition(intervalX * t, y);
                }
            }
            y += intervalY;
        }

        y -= intervalY;

        finished = true;

        return y;
    }

}
