package com.miromex.effects;

import com.miromex.GetActivity;
import com.miromex.collectable.Collectable;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.SafeAudio;

import org.cocos2d.types.CCPoint;

/**
 * Electric shield bolts. While active, every interval seconds the nearest obstacle within range
 * of the player is struck: it shows a bolt, breaks and scores points. Super and Mega reach
 * further, strike faster and score more.
 */
public class LightningTurbo extends FrameEffect
{
	public boolean active;
	
	float range;
	float interval;
	int points;
	float timer;
	CCPoint dist = CCPoint.zero();
	
	public LightningTurbo()
	{
	}
	
	String framePrefix()
	{
		return "lightning-turbo";
	}
	
	public void initWithGameLayer(GameLayer g)
	{
		super.initWithGameLayer(g);
		
		active = false;
		timer = 0;
		range = GetActivity.m_bNormal ? 150 : 250;
		interval = 0.5f;
		points = 50;
	}
	
	public void tick(float dt)
	{
		updateEffect(dt);
		
		if (!active)
		{
			return;
		}
		
		timer += dt;
		
		if (timer < interval)
		{
			return;
		}
		
		timer = 0;
		
		// range is a length; the comparison is on squared distances.
		Collectable target = null;
		float best = range * range;
		
		for (int i = 0; i < gameLayer.collectables.size(); i++)
		{
			Collectable col = gameLayer.collectables.get(i);
			
			if (col.collectableEnabled && col.isObstacle())
			{
				dist.set(col.sprite.position_);
				dist.sub(gameLayer.player.position_);
				float d = CCPoint.ccpDot(dist, dist);
				
				if (d < best)
				{
					best = d;
					target = col;
				}
			}
		}
		
		if (target != null)
		{
			strike(target);
		}
	}
	
	public void strike(Collectable col)
	{
		playAtPosition(col.sprite.position_);
		SafeAudio.sharedManager().safePlayEffect("sfx_object_die");
		
		gameLayer.game.addToScore(points);
		
		col.disableCollectable();
	}
}
