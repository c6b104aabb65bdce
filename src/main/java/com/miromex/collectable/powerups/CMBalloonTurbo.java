/*
 * Tier 2 (turbo) balloon, set before initWithGameLayer picks its frame.
 */
package com.miromex.collectable.powerups;

public class CMBalloonTurbo extends CMBalloon {
	public CMBalloonTurbo() {
		tier = 2;
	}
}
