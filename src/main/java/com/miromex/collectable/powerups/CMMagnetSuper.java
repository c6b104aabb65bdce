/*
 * Tier 3 (super) magnet, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMMagnetSuper extends CMMagnet {
	public CMMagnetSuper() {
		tier = 3;
	}
}
