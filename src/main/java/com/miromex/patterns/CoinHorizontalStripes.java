/*
 * Places five horizontal stripes of ten large coins, filling only the odd rows of a 10-row grid.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinHorizontalStripes extends CollectablePattern {

    final int intervalX = GetActivity.m_bNormal ? 32 : 48;
    final int intervalY = GetActivity.m_bNormal ? 32 : 54;
    final int basePosition = GetActivity.m_bNormal ? 16 : 24;

    @Override
    public float generate(float y) {

        for (int h = 0; h < 10; h++) {
            for (int t = 0; t< 10; t++) {
                if(h % 2 == 1) {

                    Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
                    col.sprite.setPosition(basePosition + intervalX * t, y);
                }
            }
            y += intervalY;
        }

        // This takes back the step added after the last row, so the return is the top row's Y: y +
        // 9 * intervalY, or y + 288 with normal values.
        y -= intervalY;

        finished = true;

        return y;

    }

}
