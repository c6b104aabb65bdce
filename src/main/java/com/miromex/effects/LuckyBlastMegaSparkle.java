/*
 * Mega lucky-blast burst; only the frame prefix differs from LuckyBlastSparkle.
 */
package com.miromex.effects;

public class LuckyBlastMegaSparkle extends LuckyBlastSparkle
{
	public LuckyBlastMegaSparkle()
	{
	}
	
	String framePrefix()
	{
		return "luckyblast-mega";
	}
}
