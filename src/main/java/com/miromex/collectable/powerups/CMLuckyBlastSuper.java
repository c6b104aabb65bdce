/*
 * Tier 3 (super) lucky blast, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMLuckyBlastSuper extends CMLuckyBlast {
	public CMLuckyBlastSuper() {
		tier = 3;
	}
}
