/*
 * Keeps Coin's behaviour and bounce, changing only frame, value and pool size.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for double coins.
 */
public class CMCoin2x extends CMCoin
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colFrame = "coin-2x.png";
		// Scores 20 points, since scoreValue is 10 times value.
		coinValue = 2;
		nCreateCount = 10;
	}
}
