/*
 * Tier 3 (super) balloon, set before initWithGameLayer picks its frame.
 */
package com.miromex.collectable.powerups;

public class CMBalloonSuper extends CMBalloon {
	public CMBalloonSuper() {
		tier = 3;
	}
}
