/*
 * Turbo tier (2) of the anti-gravity pickup; only the tier differs.
 */
package com.miromex.collectable.powerups;

public class CMAntiGravityTurbo extends CMAntiGravity {
	public CMAntiGravityTurbo() {
		tier = 2;
	}
}
