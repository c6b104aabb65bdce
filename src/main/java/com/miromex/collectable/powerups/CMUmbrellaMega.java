/*
 * Tier 4 (mega) umbrella, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMUmbrellaMega extends CMUmbrella {
	public CMUmbrellaMega() {
		tier = 4;
	}
}
