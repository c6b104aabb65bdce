/*
 * Tier 2 (turbo) umbrella, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMUmbrellaTurbo extends CMUmbrella {
	public CMUmbrellaTurbo() {
		tier = 2;
	}
}
