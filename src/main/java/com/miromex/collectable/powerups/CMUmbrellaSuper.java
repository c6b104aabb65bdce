/*
 * Tier 3 (super) umbrella, read by initWithGameLayer for frame and sound.
 */
package com.miromex.collectable.powerups;

public class CMUmbrellaSuper extends CMUmbrella {
	public CMUmbrellaSuper() {
		tier = 3;
	}
}
