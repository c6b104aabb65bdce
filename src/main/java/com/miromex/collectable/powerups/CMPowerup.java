package com.miromex.collectable.powerups;

import com.miromex.collectable.CollectableManager;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.powerups.Powerup;
import com.miromex.tools.SafeAudio;

/**
 * Pool of one powerup pickup (a PowerupItem on powerup_atlas). tier is 1 regular, 2 turbo, 3 super,
 * 4 mega; colFrame is both the pickup's frame and the HUD icon handed to Game.setPowerupUI.
 */
public class CMPowerup extends CollectableManager {
	static final String[]	TIERS	= { "regular", "turbo", "super", "mega" };

	protected int			tier	= 1;
	protected String		sound;

	public void initWithGameLayer(GameLayer layer) {
		super.initWithGameLayer(layer);
		colClass = PowerupItem.class;
		nCreateCount = 2;
	}

	void setFrames(String family, String sound) {
		colFrame = "powerup-" + family + "-" + TIERS[tier - 1] + ".png";
		this.sound = sound;
	}

	protected Powerup createPowerup() {
		return null;
	}

	void collected(PowerupItem item, Player player) {
		Game game = gameLayer.game;
		SafeAudio.sharedManager().safePlayEffect(sound);
		gameLayer.sparkle.playAtPosition(item.sprite.position_);
		game.setCurrentPowerup(createPowerup());
		game.setPowerupUI(colFrame);
		game.usedPowerup = true;
	}
}
