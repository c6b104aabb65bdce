package com.miromex.powerups;

import com.miromex.gameplay.layers.GameStates;
import com.miromex.gameplay.objects.Player;

/**
 * Save-me rescue from a fall. While it is current GameLayer makes no death checks; the player
 * stops dying, flies up fast and smashes what it meets. The caller (UILayer.menuSaveMe) spends
 * the star and plays its sound.
 */
public class PUSaveStar extends Powerup {
	public PUSaveStar() {
		duration = 2.5f;
	}

	public void enablePowerup(Player p) {
		super.enablePowerup(p);
		game.setGameState(GameStates.kGameStatePlaying);
		p.usedSaveStar = true;
		p.setSaveStar(true);
	}

	public void disablePowerup() {
		if (player != null)
			player.setSaveStar(false);
	}
}
