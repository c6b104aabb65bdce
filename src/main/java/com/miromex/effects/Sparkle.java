package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

/**
 * Glint where a coin or star is collected.
 */
public class Sparkle extends Effect
{
	public Sparkle()
	{
	}
	
	public void initWithGameLayer(GameLayer g)
	{
		super.initWithGameLayer(g);
		
		// Six frames at 0.05s. Frames that fail to load are skipped.
		startFrameName = "sparkle01.png";
		animation = new AtlasAnimation("sparkle", 0.05f);
		
		for (int i = 1; i <= 6; i++)
		{
			AtlasSprite frame = AtlasLoader.getImage("sparkle0" + i + ".png");
			
			if (frame != null)
			{
				animation.addFrame(frame.getTextureRect());
			}
		}
	}
}
