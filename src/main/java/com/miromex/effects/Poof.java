package com.miromex.effects;

/**
 * Puff of smoke where something is smashed or popped.
 */
public class Poof extends FrameEffect
{
	public Poof()
	{
	}
	
	String framePrefix()
	{
		return "poof";
	}
}
