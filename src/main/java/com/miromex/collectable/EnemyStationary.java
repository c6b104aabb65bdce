package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;

/**
 * Enemy that stays where it is placed and loops its idle animation.
 */
public class EnemyStationary extends Enemy
{
	public EnemyStationary()
	{
	}
	
	/**
	 * The manager passes one shared action to every enemy, so each builds its own from colAnim.
	 */
	void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName, IntervalAction anim)
	{
		super.initWithCollectableManager(manager, layer, frameName, (manager.colAnim != null) ? Animate.action(manager.colAnim) : anim);
	}
}
