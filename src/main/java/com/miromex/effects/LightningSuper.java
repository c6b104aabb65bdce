package com.miromex.effects;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;

/**
 * Lightning with a longer reach and quicker strikes, at five times the points.
 */
public class LightningSuper extends LightningTurbo
{
	public LightningSuper()
	{
	}
	
	String framePrefix()
	{
		return "lightning-super";
	}
	
	public void initWithGameLayer(GameLayer g)
	{
		super.initWithGameLayer(g);
		
		range = GetActivity.m_bNormal ? 200 : 333;
		interval = 0.35f;
		points = 250;
	}
}
