package com.miromex.effects;

/**
 * Glint where a coin or star is collected.
 */
public class Sparkle extends FrameEffect
{
	public Sparkle()
	{
	}
	
	String framePrefix()
	{
		return "sparkle";
	}
}
