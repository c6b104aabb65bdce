package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for the five coins Game.dropCoins scatters. They do not spin.
 */
public class CMCoin5xFall extends CMCoinLargeFall
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = Coin5xFall.class;
		colFrame = "coin-5x.png";
		colAnim = null;
		coinValue = 5;
	}
}
