package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

/**
 * Pooled manager for large spinning coins. Its colAnim is also the coin shown on the start
 * screen.
 */
public class CMCoinLarge extends CMCoin
{
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colFrame = "coin-large01.png";
		nCreateCount = 40;
		
		// Six frames at 0.1s give one turn every 0.6s. Frames that fail to load are skipped.
		colAnim = new AtlasAnimation("coin large", 0.1f);
		
		for(int i = 1; i <= 6; i++)
		{
			AtlasSprite coin = AtlasLoader.getImage("coin-large0" + i + ".png");
			
			if(coin != null)
			{
				colAnim.addFrame(coin.getTextureRect());
			}
		}
	}
}
