package com.miromex.gameplay.layers;

/**
 * Playing, then Falling once the player drops too far, FallOffScreen when out of sight and GameOver
 * at the end of the fall.
 */
public enum GameStates {
	kGameStatePlaying,
	kGameStateFalling,
	kGameStateFallOffScreen,
	kGameStateGameOver
}
