package com.miromex.collectable;

import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.interval.IntervalAction;

/**
 * Monster on the enemy atlas. An invincible player kills it; anyone else is knocked out of the
 * climb and drops the coins gathered since the last boost. animRev is the mirrored loop that
 * moving enemies switch to with face().
 */
public class Enemy extends Collectable
{
	protected IntervalAction animRev;
	boolean facingRev;
	
	protected String atlasName()
	{
		return "enemy_atlas";
	}
	
	public void enableCollectable()
	{
		facingRev = false;
		
		super.enableCollectable();
		
		SafeAudio.sharedManager().safePlayEffect("sfx_monster0" + (Game.rand.nextInt(3) + 1));
	}
	
	public void collect(Player player)
	{
		if (!collectableEnabled)
		{
			return;
		}
		
		if (gameLayer.player.isInvincible())
		{
			die();
		}
		else
		{
			SafeAudio.sharedManager().safePlayEffect("sfx_monsterhit");
			
			if (gameLayer.player.velocity.y > 0)
			{
				gameLayer.player.velocity.y = 0;
			}
			
			gameLayer.game.dropCoins();
			
			// A hit enemy stays on screen but cannot hit again.
			collectableEnabled = false;
		}
	}
	
	public boolean isObstacle()
	{
		return true;
	}
	
	public void jumpBootsExplode(Player player)
	{
		die();
	}
	
	void die()
	{
		SafeAudio.sharedManager().safePlayEffect("sfx_enemy_die");
		gameLayer.poof.playAtPosition(sprite.position_);
		
		gameLayer.game.addToScore(50);
		
		disableCollectable();
	}
	
	/**
	 * Switches between the normal and the mirrored loop.
	 */
	void face(boolean rev)
	{
		if (rev != facingRev && animRev != null)
		{
			facingRev = rev;
			sprite.stopAllActions();
			sprite.runAction(RepeatForever.action(rev ? animRev : anim));
		}
	}
}
