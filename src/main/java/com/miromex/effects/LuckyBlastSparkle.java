package com.miromex.effects;

/**
 * Burst where a lucky blast turns an item into a better one. Each tier only names its own frames
 * through framePrefix().
 */
public class LuckyBlastSparkle extends FrameEffect
{
	public LuckyBlastSparkle()
	{
	}
	
	String framePrefix()
	{
		return "luckyblast";
	}
}
