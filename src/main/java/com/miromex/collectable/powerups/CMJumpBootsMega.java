/*
 * Tier 4 (mega) jump boots, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMJumpBootsMega extends CMJumpBoots {
	public CMJumpBootsMega() {
		tier = 4;
	}
}
