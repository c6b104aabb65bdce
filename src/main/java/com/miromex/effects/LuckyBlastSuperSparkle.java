/*
 * Super lucky-blast burst; only the frame prefix differs from LuckyBlastSparkle.
 */
package com.miromex.effects;

public class LuckyBlastSuperSparkle extends LuckyBlastSparkle
{
	public LuckyBlastSuperSparkle()
	{
	}
	
	String framePrefix()
	{
		return "luckyblast-super";
	}
}
