package com.miromex.collectable;

import com.miromex.GetActivity;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

/**
 * Base of every pooled item. Not a node: the item draws through sprite, which lives in the atlas
 * manager named by atlasName(). radius is a squared length, compared with a squared distance.
 */
public class Collectable
{
	public AtlasSprite sprite;
	public boolean collectableEnabled;
	public float radius;
	
	protected CollectableManager mgr;
	protected GameLayer gameLayer;
	protected IntervalAction anim;
	protected CCPoint temp = CCPoint.zero();
	protected int scoreValue;
	
	public Collectable()
	{
	}
	
	/**
	 * Atlas whose manager holds the sprite: coins, stars and blocks, enemy_atlas for enemies,
	 * powerup_atlas for powerup items.
	 */
	protected String atlasName()
	{
		return "game_layer_aliased";
	}
	
	public void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName)
	{
		initWithCollectableManager(manager, layer, frameName, null);
	}
	
	/**
	 * Runs on every fetch. The sprite is made once and only retextured afterwards; frameName is
	 * null when block managers prefill. The item stays hidden until enableCollectable.
	 */
	void initWithCollectableManager(CollectableManager manager, GameLayer layer, String frameName, IntervalAction anim)
	{
		mgr = manager;
		gameLayer = layer;
		this.anim = anim;
		
		AtlasSprite frame = (frameName != null) ? AtlasLoader.getImage(frameName) : null;
		
		if (sprite == null)
		{
			AtlasSpriteManager atlas = AtlasLoader.getSpriteManager(atlasName());
			sprite = AtlasSprite.sprite((frame != null) ? frame.getTextureRect() : CCRect.make(0, 0, 0, 0), atlas);
			atlas.addChild(sprite);
		}
		else if (frame != null)
		{
			sprite.setTextureRect(frame.getTextureRect());
		}
		
		sprite.stopAllActions();
		sprite.setVisible(false);
		
		radius = GetActivity.m_bNormal ? 1000 : 3000;
		collectableEnabled = false;
	}
	
	public void enableCollectable()
	{
		collectableEnabled = true;
		sprite.setVisible(true);
		sprite.stopAllActions();
		
		// Items loop their animation; BounceBlock plays its own once per bounce instead.
		if (anim != null)
		{
			sprite.runAction(RepeatForever.action(anim));
		}
	}
	
	public void disableCollectable()
	{
		disableCollectable(true);
	}
	
	/**
	 * Hides and stops the item. With remove, an item still in the game layer's list leaves it and
	 * goes back to its pool; a second call finds it gone and does not reclaim it again.
	 */
	public void disableCollectable(boolean remove)
	{
		collectableEnabled = false;
		
		if (sprite != null)
		{
			sprite.stopAllActions();
			sprite.setVisible(false);
		}
		
		if (remove && gameLayer != null && gameLayer.collectables != null && gameLayer.collectables.contains(this))
		{
			gameLayer.removeCollectable(this);
		}
	}
	
	public void collect(Player player)
	{
		disableCollectable();
	}
	
	public void tick(float dt)
	{
	}
	
	// Sprite actions pause with the game layer (onExit), so items keep no pause state.
	public void pause()
	{
	}
	
	public void resume()
	{
	}
	
	public void reclaim()
	{
		if (sprite != null)
		{
			sprite.setVisible(false);
		}
		
		if (mgr != null)
		{
			mgr.reclaimCollectable(this);
		}
	}
	
	public void shutdown()
	{
		if (gameLayer != null && gameLayer.collectables != null)
		{
			gameLayer.collectables.remove(this);
		}
		
		// Shutting the sprite down stops its actions and takes it out of the atlas manager.
		CocosNode.shutdownObject(sprite);
		sprite = null;
		
		collectableEnabled = false;
		mgr = null;
		gameLayer = null;
		anim = null;
	}
	
	/**
	 * A jump-boots blast pops the item without collecting it.
	 */
	public void jumpBootsExplode(Player player)
	{
		gameLayer.poof.playAtPosition(sprite.position_);
		
		disableCollectable();
	}
	
	/**
	 * Hazards (enemies, spikes, bad items) are what lightning and other blasts clear away.
	 */
	public boolean isObstacle()
	{
		return false;
	}
	
	public void hideCollectable()
	{
		sprite.setVisible(false);
	}
	
	public void showCollectable()
	{
		sprite.setVisible(true);
	}
}
