/*
 * Turbo lucky-blast burst; only the frame prefix differs from LuckyBlastSparkle.
 */
package com.miromex.effects;

public class LuckyBlastTurboSparkle extends LuckyBlastSparkle
{
	public LuckyBlastTurboSparkle()
	{
	}
	
	String framePrefix()
	{
		return "luckyblast-turbo";
	}
}
