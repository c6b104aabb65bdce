package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for the single coins Game.dropCoins scatters.
 */
public class CMCoinLargeFall extends CMCoinLarge
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = CoinLargeFall.class;
		nCreateCount = 10;
	}
}
