/*
 * Pools break blocks and chooses their look. nType picks a theme whose 01 frame is the intact
 * block and whose 02 frame is the broken one. getNextCollectable sets both frame names before it
 * reuses or creates a BreakBlock, because BreakBlock's init reads brokenSpriteFrameName from this
 * manager. It then enables the block and registers it with the game layer.
 */
package com.miromex.collectable;

import com.miromex.gameplay.layers.GameLayer;

public class CMBreakBlock extends CollectableManager
{
	public int nType = 0;
	String brokenSpriteFrameName;
	
	String colFrameForest = "block-break-forest01.png";
	String colFrameForest2 = "block-break-forest02.png";
	String colFrameSky = "block-break-sky01.png";
	String colFrameSky2 = "block-break-sky02.png";
	String colFrameSpace = "block-break-space01.png";
	String colFrameSpace2 = "block-break-space02.png";
	String colFrameStone = "block-break-stone01.png";
	String colFrameStone2 = "block-break-stone02.png";
	
	public CMBreakBlock()
	{
	}
	
	public Collectable getNextCollectable() 
	{
		// Any nType outside 0 to 3 keeps whatever names the previous call or initWithGameLayer
		// left.
		switch (nType)
		{
			case 0:
				colFrame = colFrameForest;
				brokenSpriteFrameName = colFrameForest2;
				break;
			case 1:
				colFrame = colFrameSky;
				brokenSpriteFrameName = colFrameSky2;
				break;
			case 2:
				colFrame = colFrameSpace;
				brokenSpriteFrameName = colFrameSpace2;
				break;
			case 3:
				colFrame = colFrameStone;
				brokenSpriteFrameName = colFrameStone2;
				break;
		}

		Collectable col;
		
		if(queue.size() > 0)
		{
			col = queue.pop();
		}
		else
		{
			col = new BreakBlock();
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
	
		colClass = BreakBlock.class;
		// Both names stay anvil.png until getNextCollectable sees an nType from 0 to 3.
		colFrame = "anvil.png";
		brokenSpriteFrameName = "anvil.png";
		nCreateCount = 25;
	}
}
