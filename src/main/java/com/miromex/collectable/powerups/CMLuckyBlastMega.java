/*
 * Tier 4 (mega) lucky blast, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMLuckyBlastMega extends CMLuckyBlast {
	public CMLuckyBlastMega() {
		tier = 4;
	}
}
