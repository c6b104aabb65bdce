package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

import java.util.Stack;
import java.util.Vector;

import org.cocos2d.actions.interval.Animate;
import org.cocos2d.nodes.AtlasAnimation;

/**
 * Pool of one item class. created holds every item made; queue holds those free for reuse.
 * Subclasses set colClass, colFrame, colAnim and nCreateCount in initWithGameLayer.
 */
public class CollectableManager
{
	protected Stack<Collectable> queue;
	protected Vector<Collectable> created;
	protected String colFrame;
	public AtlasAnimation colAnim;
	protected Class<? extends Collectable> colClass;
	protected int nCreateCount;
	protected GameLayer gameLayer;
	
	public CollectableManager()
	{
	}
	
	/**
	 * May run more than once on the same manager; the pools are kept.
	 */
	public void initWithGameLayer(GameLayer layer)
	{
		gameLayer = layer;
		
		if (queue == null)
		{
			queue = new Stack<Collectable>();
		}
		
		if (created == null)
		{
			created = new Vector<Collectable>();
		}
		
		nCreateCount = 10;
	}
	
	/**
	 * Fills the pool up to nCreateCount hidden items. They join the game layer only when fetched.
	 */
	public void initCollectables()
	{
		for (int i = created.size(); i < nCreateCount; i++)
		{
			Collectable col = newCollectable();
			
			col.initWithCollectableManager(this, gameLayer, colFrame);
			col.disableCollectable(false);
			
			created.add(col);
			queue.push(col);
		}
	}
	
	protected Collectable newCollectable()
	{
		try
		{
			return colClass.newInstance();
		}
		catch (Exception e)
		{
			throw new RuntimeException(e);
		}
	}
	
	public Collectable getNextCollectable()
	{
		Collectable col;
		
		if (queue.size() > 0)
		{
			col = queue.pop();
		}
		else
		{
			col = newCollectable();
			created.add(col);
		}
		
		col.initWithCollectableManager(this, gameLayer, colFrame);
		
		// Each item gets its own Animate, since an action runs on one target only.
		if (colAnim != null)
		{
			col.anim = Animate.action(colAnim);
		}
		
		col.enableCollectable();
		gameLayer.addCollectable(col);
		
		return col;
	}
	
	void reclaimCollectable(Collectable col)
	{
		if (queue != null)
		{
			queue.push(col);
		}
	}
	
	/**
	 * Shuts down every item made. Safe to call again.
	 */
	public void shutdown()
	{
		if (created != null)
		{
			while (created.size() > 0)
			{
				created.remove(0).shutdown();
			}
		}
		
		if (queue != null)
		{
			queue.clear();
		}
	}
}
