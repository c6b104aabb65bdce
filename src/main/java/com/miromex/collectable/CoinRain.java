package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;

import org.cocos2d.types.CCPoint;

/**
 * Blue coin of the umbrella's rain. It drifts by the velocity GameLayer.makeItRain gives it, falls
 * at a steady speed on top, and wraps around the screen's sides.
 */
public class CoinRain extends Coin
{
	CCPoint velocity = CCPoint.zero();
	
	public void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName)
	{
		super.initWithCollectableManager(manager, layer, frameName);
		
		velocity.set(0, 0);
	}
	
	public void setVelocity(float vx, float vy)
	{
		velocity.set(vx, vy);
	}
	
	public void tick(float dt)
	{
		super.tick(dt);
		
		float width = GetActivity.m_bNormal ? 320 : 480;
		
		sprite.position_.x += velocity.x * dt;
		sprite.position_.y += (velocity.y - (GetActivity.m_bNormal ? 120 : 200)) * dt;
		
		if (sprite.position_.x > width)
		{
			sprite.position_.x -= width;
		}
		else if (sprite.position_.x < 0)
		{
			sprite.position_.x += width;
		}
	}
}
