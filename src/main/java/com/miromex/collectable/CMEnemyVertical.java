/*
 * Pools EnemyVertical enemies. It builds two frame animations once from the Enemy02 images, a
 * normal one and one from the _flip images. Every enemy it hands out gets both, along with the
 * resting frame.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;

public class CMEnemyVertical extends CollectableManager 
{
	IntervalAction enemyAnim;
	IntervalAction enemyAnimRev;
	AtlasAnimation colAnimRev;
	
	public Collectable getNextCollectable()
	{
		EnemyVertical col;
		
		if(queue.size() > 0)
		{
			col = (EnemyVertical)queue.pop();
		}
		else
		{
			col = new EnemyVertical();
			created.add(col);
		}
		
		col.initWithCollectableManager(this, gameLayer, colFrame, enemyAnim, enemyAnimRev);
		col.collectableEnabled = false;
        col.enableCollectable();
        
        gameLayer.addCollectable(col);
        
		return col;
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
	
		colClass = EnemyVertical.class;
		colFrame = "Enemy02_0000.png"; 
	
		colAnim = new AtlasAnimation("enemy vertical", 0.05f);
		
		// Frames 0 to 9, then 8 down to 1, make 18 frames, 0.9 seconds at 0.05 each. Frames 0 and
		// 9 appear once and all others twice. Images that fail to load are skipped.
		for(int i = 0; i < 10; i++)
		{
			AtlasSprite enemy = AtlasLoader.getImage("Enemy02_000" + i + ".png");
			
			if(enemy != null)
			{
				colAnim.addFrame(enemy.getTextureRect());
			}
		}
		
		for(int i = 8; i >= 1; i--)
		{
			AtlasSprite enemy = AtlasLoader.getImage("Enemy02_000" + i + ".png");
			
			if(enemy != null)
			{
				colAnim.addFrame(enemy.getTextureRect());
			}
		}
		
		enemyAnim = Animate.action(colAnim);
		
		// The _flip set follows the same 18-frame order, so it matches the normal animation frame
		// for frame.
		colAnimRev = new AtlasAnimation("enemy stationary reverse", 0.05f);
		
		for(int i = 0; i < 10; i++)
		{
			AtlasSprite enemy = AtlasLoader.getImage("Enemy02_000" + i + "_flip.png");
			
			if(enemy != null)
			{
				colAnimRev.addFrame(enemy.getTextureRect());
			}
		}
		
		for(int i = 8; i >= 1; i--)
		{
			AtlasSprite enemy = AtlasLoader.getImage("Enemy02_000" + i + "_flip.png");
			
			if(enemy != null)
			{
				colAnimRev.addFrame(enemy.getTextureRect());
			}
		}
		
		// These two actions are shared by every enemy, like enemyAnim.
		enemyAnimRev = Animate.action(colAnimRev);
	}
}
