package com.miromex.effects;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;

/**
 * Lightning with a longer reach and quicker strikes, at ten times the points.
 */
public class LightningMega extends LightningTurbo
{
	public LightningMega()
	{
	}
	
	String framePrefix()
	{
		return "lightning-mega";
	}
	
	public void initWithGameLayer(GameLayer g)
	{
		super.initWithGameLayer(g);
		
		range = GetActivity.m_bNormal ? 260 : 433;
		interval = 0.2f;
		points = 500;
	}
}
