package com.miromex.collectable;

import com.miromex.gameplay.objects.Player;

/**
 * Base of the bounce, break and spike blocks. Blocks are part of the course, so a jump-boots
 * blast leaves them standing.
 */
public class BlockCollectable extends Collectable
{
	public void jumpBootsExplode(Player player)
	{
	}
}
