/*
 * Pink stars use the plain Star class; the manager supplies only the frame.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

/**
 * Pooled manager for pink stars.
 */
public class CMStarPink extends CollectableManager
{
	public CMStarPink()
	{
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		
		colClass = Star.class;
		colFrame = "star-pink.png";
		// Five pink stars are made up front by initCollectables.
		nCreateCount = 5;
	}
}
