package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;

/**
 * Enemy that patrols up and down around the height it is placed at, showing the mirrored loop
 * while it moves down.
 */
public class EnemyVertical extends Enemy
{
	float baseY;
	float dir;
	boolean started;
	
	public EnemyVertical()
	{
	}
	
	/**
	 * The manager passes the same two actions to every enemy, so each builds its own from the
	 * manager's animations.
	 */
	void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName, IntervalAction anim, IntervalAction animRev)
	{
		CMEnemyVertical vmgr = (CMEnemyVertical)manager;
		
		super.initWithCollectableManager(manager, layer, frameName, Animate.action(vmgr.colAnim));
		this.animRev = Animate.action(vmgr.colAnimRev);
		
		dir = 1;
		started = false;
	}
	
	public void tick(float dt)
	{
		super.tick(dt);
		
		// The pattern positions the enemy after fetching it, so the patrol centre is taken on the
		// first tick.
		if (!started)
		{
			baseY = sprite.position_.y;
			started = true;
		}
		
		float range = GetActivity.m_bNormal ? 60 : 100;
		
		sprite.position_.y += dir * (GetActivity.m_bNormal ? 60 : 100) * dt;
		
		if (dir > 0 && sprite.position_.y > baseY + range)
		{
			dir = -1;
			face(true);
		}
		else if (dir < 0 && sprite.position_.y < baseY - range)
		{
			dir = 1;
			face(false);
		}
	}
}
