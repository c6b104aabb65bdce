/*
 * Tier 2 (turbo) magnet, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMMagnetTurbo extends CMMagnet {
	public CMMagnetTurbo() {
		tier = 2;
	}
}
