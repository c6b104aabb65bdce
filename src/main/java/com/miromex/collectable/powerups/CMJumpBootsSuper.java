/*
 * Tier 3 (super) jump boots, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMJumpBootsSuper extends CMJumpBoots {
	public CMJumpBootsSuper() {
		tier = 3;
	}
}
