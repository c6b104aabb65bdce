package com.miromex.effects;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

/**
 * An effect that plays the six frames its framePrefix() names, "<prefix>01.png" to "<prefix>06.png".
 */
public abstract class FrameEffect extends Effect
{
	abstract String framePrefix();
	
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
