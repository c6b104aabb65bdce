package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

/**
 * Burst where a lucky blast turns an item into a better one. Each tier only names its own frames
 * through framePrefix().
 */
public class LuckyBlastSparkle extends Effect
{
	public LuckyBlastSparkle()
	{
	}
	
	String framePrefix()
	{
		return "luckyblast";
	}
	
	public void initWithGameLayer(GameLayer g)
	{
		super.initWithGameLayer(g);
		
		// Six frames at 0.05s. Frames that fail to load are skipped.
		startFrameName = framePrefix() + "01.png";
		animation = new AtlasAnimation(framePrefix(), 0.05f);
		
		for (int i = 1; i <= 6; i++)
		{
			AtlasSprite frame = AtlasLoader.getImage(framePrefix() + "0" + i + ".png");
			
			if (frame != null)
			{
				animation.addFrame(frame.getTextureRect());
			}
		}
	}
}
