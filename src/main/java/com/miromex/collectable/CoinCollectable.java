package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;

import org.cocos2d.types.CCPoint;

/**
 * Base of every coin. collect only removes the coin, because CoinTrickster scores itself before
 * calling it; Coin does the usual scoring. While a magnet runs, coins within magnetRadius (a
 * squared length, 0 = off) fly to the player at magnetSpeed.
 */
public class CoinCollectable extends Collectable
{
	public static float magnetRadius;
	public static float magnetSpeed;
	
	protected int value = 1;
	protected float jumpStrength = 900.0f;
	
	public void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName)
	{
		super.initWithCollectableManager(manager, layer, frameName);
		
		if (manager instanceof CMCoin)
		{
			value = ((CMCoin)manager).coinValue;
			jumpStrength = ((CMCoin)manager).coinJumpStrength;
		}
		
		scoreValue = 10 * value;
	}
	
	public void tick(float dt)
	{
		super.tick(dt);
		
		if (magnetRadius > 0 && collectableEnabled)
		{
			temp.set(gameLayer.player.getPosition());
			temp.sub(sprite.position_);
			
			if (CCPoint.ccpDot(temp, temp) < magnetRadius)
			{
				temp.norm();
				temp.mult(magnetSpeed * dt);
				sprite.position_.add(temp);
			}
		}
	}
	
	/**
	 * Jump boots score the coin without counting it as collected or bouncing the player.
	 */
	public void jumpBootsExplode(Player player)
	{
		player.addToScore(scoreValue);
		gameLayer.poof.playAtPosition(sprite.position_);
		
		disableCollectable();
	}
}
