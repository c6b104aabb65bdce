package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;

/**
 * Coin that sways from side to side around the x it is placed at, one swing per two seconds.
 * Coins fetched together move in step.
 */
public class CoinMove extends Coin
{
	float time;
	
	public void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName)
	{
		super.initWithCollectableManager(manager, layer, frameName);
		
		time = 0;
	}
	
	public void tick(float dt)
	{
		super.tick(dt);
		
		// Moving by the derivative of amplitude·sin(πt) leaves room for the magnet's pull.
		float amplitude = GetActivity.m_bNormal ? 40 : 66;
		
		sprite.position_.x += amplitude * (float)Math.PI * (float)Math.cos(Math.PI * time) * dt;
		time += dt;
	}
}
