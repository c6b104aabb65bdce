package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for the blue coins the umbrella rains down.
 */
public class CMCoinRain extends CMCoin
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = CoinRain.class;
		colFrame = "coin-rain.png";
		nCreateCount = 20;
	}
}
