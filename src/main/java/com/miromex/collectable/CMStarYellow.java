/*
 * Yellow stars are ordinary Star items with their own frame and pool.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for yellow stars.
 */
public class CMStarYellow extends CollectableManager
{
	public CMStarYellow()
	{
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = Star.class;
		colFrame = "star-yellow.png";
		// Overrides the base default of 10 set in super.
		nCreateCount = 5;
	}
}
