/*
 * Super tier (3) of the anti-gravity pickup; only the tier differs.
 */
package com.miromex.collectable.powerups;

public class CMAntiGravitySuper extends CMAntiGravity {
	public CMAntiGravitySuper() {
		tier = 3;
	}
}
