package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for small coins. Every coin manager extends it: coinValue is what a coin counts
 * for, coinJumpStrength the bounce it gives (0 gives none).
 */
public class CMCoin extends CollectableManager
{
	int coinValue = 1;
	float coinJumpStrength = 900.0f;
	
	public CMCoin()
	{
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = Coin.class;
		colFrame = "coin-small.png";
		nCreateCount = 25;
	}
}
