/*
 * Pools EnemyHorizontal walkers and holds two shared walk animations, the normal one in colAnim
 * and a mirrored one in colAnimRev. Each fetch wraps both in fresh Animate actions, so no two
 * enemies share an action.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMEnemyHorizontal extends CollectableManager
{
	/**
	 * Mirrored walk, shown while the enemy moves left.
	 */
	AtlasAnimation colAnimRev;
	
	/**
	 * Each enemy gets its own pair of actions, built from the shared animations.
	 */
	public Collectable getNextCollectable()
	{
		EnemyHorizontal col;
		
		if(queue.size() > 0)
		{
			col = (EnemyHorizontal)queue.pop();
		}
		else
		{
			col = new EnemyHorizontal();
			created.add(col);
		}
		
		// Reinitialising a reused enemy also rolls a fresh random walking direction.
		col.initWithCollectableManager(this, gameLayer, colFrame, Animate.action(colAnim), Animate.action(colAnimRev));
		col.enableCollectable();
		
		// Items in the game layer's list are the ones disableCollectable later takes out again.
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = EnemyHorizontal.class;
		colFrame = "Enemy01_0000.png";
		
		// Frames run 0–7 then 6–1, at 0.05s each. The "_flip" set is the same walk mirrored.
		colAnim = buildAnimation("enemy horizontal", "");
		colAnimRev = buildAnimation("enemy horizontal reverse", "_flip");
	}
	
	AtlasAnimation buildAnimation(String name, String suffix)
	{
		AtlasAnimation animation = new AtlasAnimation(name, 0.05f);
		
		for(int i = 0; i < 14; i++)
		{
			// Example: i = 9 loads frame 14 − 9 = 5, so i = 0..13 plays 0..7 then 6..1 and the
			// loop shows 0 and 7 only once each.
			AtlasSprite enemy = AtlasLoader.getImage("Enemy01_000" + (i < 8 ? i : 14 - i) + suffix + ".png");
			
			// A missing frame shortens the loop instead of stopping the build.
			if(enemy != null)
			{
				animation.addFrame(enemy.getTextureRect());
			}
		}
		
		return animation;
	}
}
