/*
 * Silver coins act as plain coins with their own frame and a pool of ten.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for silver coins.
 */
public class CMCoinSilver extends CMCoin
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colFrame = "coin-silver.png";
		// Value stays 1, the same as CMCoin's default.
		coinValue = 1;
		nCreateCount = 10;
	}
}
