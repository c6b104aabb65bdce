/*
 * Pools stationary enemies. It builds one frame animation once in initWithGameLayer and passes
 * that same action object to every enemy it hands out, along with the first frame as the resting
 * image.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMEnemyStationary extends CollectableManager
{	
	IntervalAction enemyAnim;
	
	public Collectable getNextCollectable()
	{
		EnemyStationary col;
		
		if(queue.size() > 0)
		{
			col = (EnemyStationary)queue.pop();
		}
		else
		{
			col = new EnemyStationary();
			created.add(col);
		}
		
		col.initWithCollectableManager(this, gameLayer, colFrame, enemyAnim);
		col.collectableEnabled = false;
        col.enableCollectable();
        
        gameLayer.addCollectable(col);
        
		return col;
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
	
		colClass = EnemyStationary.class;
		colFrame = "enemy03_0000.png";
		
		colAnim = new AtlasAnimation("enemy stationary", 0.05f);
		
		// Frames 0 to 4, then 4 down to 1, give the order 0,1,2,3,4,4,3,2,1. That is nine frames
		// at 0.05 seconds, 0.45 seconds per pass forward and back. Images that fail to load are
		// skipped, which shortens the pass.
		for(int i = 0; i < 5; i++)
		{
			AtlasSprite enemy = AtlasLoader.getImage("enemy03_000" + i + ".png");
			
			if(enemy != null)
			{
				colAnim.addFrame(enemy.getTextureRect());
			}
		}
		
		for(int i = 4; i >= 1; i--)
		{
			AtlasSprite enemy = AtlasLoader.getImage("enemy03_000" + i + ".png");
			
			if(enemy != null)
			{
				colAnim.addFrame(enemy.getTextureRect());
			}
		}
		
		// A single action built here is shared by every enemy from getNextCollectable.
		enemyAnim = Animate.action(colAnim);
	}
}
