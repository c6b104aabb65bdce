package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for the double coins Game.dropCoins scatters. They do not spin.
 */
public class CMCoin2xFall extends CMCoinLargeFall
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = Coin2xFall.class;
		colFrame = "coin-2x.png";
		colAnim = null;
		coinValue = 2;
	}
}
