/*
 * Mega tier (4) of the anti-gravity pickup; only the tier differs.
 */
package com.miromex.collectable.powerups;

public class CMAntiGravityMega extends CMAntiGravity {
	public CMAntiGravityMega() {
		tier = 4;
	}
}
