package com.miromex.powerups;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;

/**
 * An active powerup. Game enables it (setGame, then enablePowerup), counts duration seconds of
 * unpaused game time and then calls disablePowerup and shutdown. Player.tick calls tick while it
 * is the current powerup. tier is 1 regular, 2 turbo, 3 super, 4 mega.
 */
public class Powerup {
	public float		duration;
	protected int		tier;
	protected Game		game;
	protected Player	player;

	public Powerup() {
	}

	public void setGame(Game g) {
		game = g;
	}

	public void enablePowerup(Player p) {
		player = p;
	}

	public void disablePowerup() {
	}

	public void tick(float dt) {
	}

	public void pause() {
	}

	public void resume() {
	}

	public void shutdown() {
		game = null;
		player = null;
	}
}
