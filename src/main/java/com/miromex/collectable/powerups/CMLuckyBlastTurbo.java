/*
 * Tier 2 (turbo) lucky blast, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMLuckyBlastTurbo extends CMLuckyBlast {
	public CMLuckyBlastTurbo() {
		tier = 2;
	}
}
