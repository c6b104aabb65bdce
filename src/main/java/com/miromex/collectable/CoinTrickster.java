/*
 * A coin that runs from the player. Each tick it moves away while the player is within 285 units,
 * faster the nearer the player is. Collecting it bounces the player and counts as a coin, while
 * being destroyed by jump boots only scores.
 */
package com.miromex.collectable;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import java.util.Random;

import org.cocos2d.types.CCPoint;

public class CoinTrickster extends CoinCollectable
{
	Random rand = Game.rand;
	boolean beganMoving;
	
	public void collect(Player player)
	{
		gameLayer.player.jumpWithStrength(900.0f, this);
		gameLayer.playCoinSound();
		gameLayer.game.incrementMultiplier();
		gameLayer.game.incCoinsCollected(1);
		gameLayer.game.incrementCoins(1);
		
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		gameLayer.incCollectableDistanceY();
		
		super.collect(player);
	}
	
	public void tick(float dt)
	{
		super.tick(dt);
		
		// temp holds the vector from the coin to the player.
		temp.set(gameLayer.player.getPosition());
		temp.sub(sprite.getPosition());
		
		float distLength = CCPoint.ccpLength(temp);
		// This local radius hides the inherited radius field, which tick leaves unchanged.
		float radius = 285.0f;
		float maxSpeed = 750.0f;

		// flee from the player while within range, faster the closer it gets
		if(distLength < radius)
		{
			if(!beganMoving)
			{
				// The sound plays once each time the player enters range, since beganMoving resets
				// only on leaving it. A roll of 0 out of 5 picks the second sound.
				int r = rand.nextInt(5);
				
				if(r == 0)
				{
					SafeAudio.sharedManager().safePlayEffect("sfx_trickster02");
				}
				else
				{
					SafeAudio.sharedManager().safePlayEffect("sfx_trickster01");					
				}
				
				beganMoving = true;
			}
			
			// Speed falls in a straight line from 750 at zero distance to 0 at the edge. At 95
			// units, (285 - 95) / 285 × 750 = 500 units per second, and with dt 0.02 the coin
			// moves 10 units.
			float speed = ((radius - distLength) / radius) * maxSpeed;
			
			temp.norm();
			temp.mult(speed);
			temp.mult(dt);
								
			// Subtracting the coin-to-player vector moves the coin straight away from the player.
			sprite.position_.sub(temp);
		}
		else
		{
			beganMoving = false;
		}	
	}
	
	public void jumpBootsExplode(Player player)
	{
		// Unlike collect, this adds only score, with no coin count, sound or bounce.
		player.addToScore(scoreValue);
		gameLayer.poof.playAtPosition(sprite.position_);
		
		disableCollectable();
	}
}
