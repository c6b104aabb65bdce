package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for small coins that sway from side to side.
 */
public class CMCoinMove extends CMCoin
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = CoinMove.class;
		nCreateCount = 10;
	}
}
