package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for coins that count but give no bounce.
 */
public class CMCoinNoJump extends CMCoin
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colFrame = "coin-nojump.png";
		coinJumpStrength = 0;
		nCreateCount = 10;
	}
}
