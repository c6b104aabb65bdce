package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for large coins that sway from side to side.
 */
public class CMCoinLargeMove extends CMCoinLarge
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = CoinMove.class;
		nCreateCount = 10;
	}
}
