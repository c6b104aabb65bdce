/*
 * Tier 4 (mega) magnet, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMMagnetMega extends CMMagnet {
	public CMMagnetMega() {
		tier = 4;
	}
}
