/*
 * Tier 4 (mega) balloon, set before initWithGameLayer picks its frame.
 */
package com.miromex.collectable.powerups;

public class CMBalloonMega extends CMBalloon {
	public CMBalloonMega() {
		tier = 4;
	}
}
