package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for coins worth five.
 */
public class CMCoin5x extends CMCoin
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colFrame = "coin-5x.png";
		coinValue = 5;
		nCreateCount = 10;
	}
}
