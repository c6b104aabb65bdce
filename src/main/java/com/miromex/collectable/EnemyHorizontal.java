/*
 * Moves the walker along x each tick and turns it at the screen edges, switching between the
 * normal and mirrored loops through Enemy.face.
 */
package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;

import org.cocos2d.actions.interval.IntervalAction;

/**
 * Enemy that walks across the screen and turns at either edge, showing the mirrored loop while
 * it walks left.
 */
public class EnemyHorizontal extends Enemy
{
	/**
	 * +1 walks right, −1 left; chosen at random on every fetch.
	 */
	float dir;
	
	public EnemyHorizontal()
	{
	}
	
	void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName, IntervalAction anim, IntervalAction animRev)
	{
		super.initWithCollectableManager(manager, layer, frameName, anim);
		this.animRev = animRev;
		
		dir = Game.rand.nextBoolean() ? 1 : -1;
	}
	
	public void enableCollectable()
	{
		super.enableCollectable();
		
		// Runs after super resets facingRev to false, so a left walker switches to the mirrored
		// loop at once.
		face(dir < 0);
	}
	
	public void tick(float dt)
	{
		super.tick(dt);
		
		float margin = GetActivity.m_bNormal ? 22 : 33;
		float width = GetActivity.m_bNormal ? 320 : 480;
		
		// Example: on the normal screen, dt 0.05 moves 80 × 0.05 = 4 units.
		sprite.position_.x += dir * (GetActivity.m_bNormal ? 80 : 133) * dt;
		
		// Turning only when heading outward lets an enemy placed past a margin walk back in
		// instead of flipping every tick.
		if (dir > 0 && sprite.position_.x > width - margin)
		{
			dir = -1;
			face(true);
		}
		else if (dir < 0 && sprite.position_.x < margin)
		{
			dir = 1;
			face(false);
		}
	}
}
