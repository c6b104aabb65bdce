/*
 * Collecting bounces the player if the coin has strength, then plays the sound, raises the
 * multiplier and counts before the base class hides it.
 */
package com.miromex.collectable;

import com.miromex.gameplay.objects.Player;

/**
 * Plain coin worth value. It bounces the player unless jumpStrength is 0 (CMCoinNoJump).
 */
public class Coin extends CoinCollectable
{
	public void collect(Player player)
	{
		// A disabled coin ignores further contacts, so it is never counted twice.
		if (!collectableEnabled)
		{
			return;
		}
		
		if (jumpStrength > 0)
		{
			gameLayer.player.jumpWithStrength(jumpStrength, this);
		}
		
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		gameLayer.game.incCoinsCollected(value);
		// Both totals grow by value, so a double coin adds 2 to each.
		gameLayer.game.incrementCoins(value);
		
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
		
		super.collect(player);
	}
}
