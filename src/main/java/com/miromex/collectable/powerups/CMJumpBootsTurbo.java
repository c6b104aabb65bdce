/*
 * Tier 2 (turbo) jump boots, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMJumpBootsTurbo extends CMJumpBoots {
	public CMJumpBootsTurbo() {
		tier = 2;
	}
}
