/*
 * Tier 4 (mega) shield, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMShieldMega extends CMShield {
	public CMShieldMega() {
		tier = 4;
	}
}
