/*
 * Fills a 10 by 10 grid with large coins only where the row and the column have the same parity.
 * That gives five coins per row, in alternating columns from one row to the next.
 */
package com.miromex.patterns;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;

public class CoinLargeCheckerboardField extends CollectablePattern {

    final int intervalX = GetActivity.m_bNormal ? 32 : 48;
    final int intervalY = GetActivity.m_bNormal ? 32 : 54;
    final int basePosition = GetActivity.m_bNormal ? 16 : 24;

    @Override
    public void initManagers() {
    }

    @Override
    public float generate(float y) {

        for (int h = 0; h < 10; h++) {
            for (int t = 0; t< 10; t++) {
                // Even rows take columns 0, 2, ..., 8 and odd rows take columns 1, 3, ..., 9. With
                // normal values x is 16 + 32 * t.
                if( (h % 2 == 0 && t % 2 == 0) ) {
                    Collectable col = gameLayer.coinLargeMgr.getNextCollectable(); 
                    col.sprite.setPosition(basePosition + intervalX * t, y);
                } else if ( (h % 2 == 1 && t % 2 == 1)) {
                    Collectable col = gameLayer.coinLargeMgr.getNextCollectable();
                    col.sprite.setPosition(basePosition + intervalX * t, y);

                }
            }
            y += intervalY;
        }

        // The return is the top row's Y, y + 9 * intervalY, not the step above it.
        y -= intervalY;

        finished = true;

        return y;
    }

}
