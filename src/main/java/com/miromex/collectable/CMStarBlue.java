/*
 * Blue stars behave as every Star; only the frame differs, with five pooled.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for blue stars.
 */
public class CMStarBlue extends CollectableManager
{
	public CMStarBlue()
	{
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = Star.class;
		colFrame = "star-blue.png";
		// Set after super, which resets the count to 10.
		nCreateCount = 5;
	}
}
