/*
 * Tier 3 (super) shield, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMShieldSuper extends CMShield {
	public CMShieldSuper() {
		tier = 3;
	}
}
