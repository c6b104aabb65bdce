/*
 * Green stars share Star's boost and counting, differing only in frame.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for green stars.
 */
public class CMStarGreen extends CollectableManager
{
	public CMStarGreen()
	{
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = Star.class;
		colFrame = "star-green.png";
		// Must follow super, since the base init sets 10.
		nCreateCount = 5;
	}
}
