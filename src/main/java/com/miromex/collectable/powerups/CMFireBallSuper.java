/*
 * Tier 2 fireball, shown with CMFireBallNormal's "super" frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMFireBallSuper extends CMFireBallNormal {
	public CMFireBallSuper() {
		tier = 2;
	}
}
