package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;

import org.cocos2d.types.CCPoint;

/**
 * Coin scattered by Game.dropCoins. It flies off with the velocity Game gives it and falls
 * under gravity until caught or passed.
 */
public class CoinLargeFall extends Coin
{
	public CCPoint velocity = CCPoint.zero();
	
	public void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName)
	{
		super.initWithCollectableManager(manager, layer, frameName);
		
		velocity.set(0, 0);
	}
	
	public void tick(float dt)
	{
		super.tick(dt);
		
		velocity.y -= (GetActivity.m_bNormal ? 600 : 1000) * dt;
		
		sprite.position_.x += velocity.x * dt;
		sprite.position_.y += velocity.y * dt;
	}
}
