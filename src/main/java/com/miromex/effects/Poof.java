package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

/**
 * Puff of smoke where something is smashed or popped.
 */
public class Poof extends Effect
{
	public Poof()
	{
	}
	
	public void initWithGameLayer(GameLayer g)
	{
		super.initWithGameLayer(g);
		
		// Six frames at 0.05s. Frames that fail to load are skipped.
		startFrameName = "poof01.png";
		animation = new AtlasAnimation("poof", 0.05f);
		
		for (int i = 1; i <= 6; i++)
		{
			AtlasSprite frame = AtlasLoader.getImage("poof0" + i + ".png");
			
			if (frame != null)
			{
				animation.addFrame(frame.getTextureRect());
			}
		}
	}
}
