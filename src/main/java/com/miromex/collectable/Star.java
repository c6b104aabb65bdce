package com.miromex.collectable;

import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

/**
 * Star of any colour (the manager picks the frame). Collecting one counts it and gives the
 * player a big boost.
 */
public class Star extends Collectable
{
	public void collect(Player player)
	{
		if (!collectableEnabled)
		{
			return;
		}
		
		gameLayer.player.jumpWithStrength(1500.0f, this);
		SafeAudio.sharedManager().safePlayEffect("sfx_starpickup_bigboost");
		
		gameLayer.game.incStarsCollected();
		gameLayer.sparkle.playAtPosition(sprite.position_);
		
		super.collect(player);
	}
	
	/**
	 * A jump-boots blast still counts the star, without the boost.
	 */
	public void jumpBootsExplode(Player player)
	{
		SafeAudio.sharedManager().safePlayEffect("sfx_starpickup");
		gameLayer.game.incStarsCollected();
		
		super.jumpBootsExplode(player);
	}
}
