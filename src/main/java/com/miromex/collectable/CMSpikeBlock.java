/*
 * Pools spike blocks with a look chosen by nType from four themes. getNextCollectable picks the
 * frame, reuses a queued SpikeBlock or creates and records a new one, then initialises it, enables
 * it and registers it with the game layer. getRect returns the current theme's texture rect from
 * sprites loaded in initWithGameLayer, so that method must run before getRect is used.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.types.CCRect;

public class CMSpikeBlock extends CollectableManager 
{
	public int nType = 0;
	public AtlasSprite spriteForest, spriteSky, spriteSpace, spriteStone;
	
	String colFrameForest = "block-spike-forest.png";
	String colFrameSky = "block-spike-sky.png";
	String colFrameSpace = "block-spike-space01.png";
	String colFrameStone = "block-spike-stone.png";
		
	public Collectable getNextCollectable()
	{		
		// Any nType outside 0 to 3 keeps the frame from the previous call.
		switch (nType)
		{
			case 0:
				colFrame = colFrameForest;
				break;
			case 1:
				colFrame = colFrameSky;
				break;
			case 2:
				colFrame = colFrameSpace;
				break;
			case 3:
				colFrame = colFrameStone;
				break;
		}
		
		Collectable col;
		
		if(queue.size() > 0)
		{
			col = queue.pop();
		}
		else
		{
			col = new SpikeBlock();
			created.add(col);
		}
		
		col.initWithCollectableManager(this, gameLayer, colFrame);
		col.enableCollectable();	
        gameLayer.addCollectable(col);
        		
		return col;
	}
	
	public void initWithGameLayer(GameLayer layer)
	{
		super.initWithGameLayer(layer);
		colClass = SpikeBlock.class;	
		nCreateCount = 25;
		
		// These sprites only supply texture rects for getRect.
		spriteForest = AtlasLoader.getImage(colFrameForest);
		spriteSky = AtlasLoader.getImage(colFrameSky);
		spriteSpace = AtlasLoader.getImage(colFrameSpace);
		spriteStone = AtlasLoader.getImage(colFrameStone);
	}
	
	public CCRect getRect()
	{
		// Stays null when nType is outside 0 to 3.
		CCRect rect = null;
		
		switch(nType)
		{
			case 0:
				 rect = spriteForest.getTextureRect();
				 break;
			case 1:
				 rect = spriteSky.getTextureRect();
				 break;
			case 2:
				 rect = spriteSpace.getTextureRect();
				 break;
			case 3:
				 rect = spriteStone.getTextureRect();
				 break;
		}
		
		return rect;
	}
}
