/*
 * Tier 2 (turbo) shield, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMShieldTurbo extends CMShield {
	public CMShieldTurbo() {
		tier = 2;
	}
}
