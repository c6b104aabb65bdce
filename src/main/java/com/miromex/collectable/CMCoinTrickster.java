package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for CoinTrickster, the coin that flees from the player.
 */
public class CMCoinTrickster extends CMCoin
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = CoinTrickster.class;
		colFrame = "coin-trickster.png";
		nCreateCount = 10;
	}
}
