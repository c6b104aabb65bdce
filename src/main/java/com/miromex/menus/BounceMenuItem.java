package com.miromex.menus;

import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.nodes.Sprite;

/**
 * Sprite menu item that pops up while pressed, springs back when released and plays a sound when
 * fired. baseScale is how far it pops, relative to the scale it rests at.
 */
public class BounceMenuItem extends MenuItemSprite {

	public boolean playSound = true;
	public String sound = "sfx_button";
	float baseScale = 1.2f;
	float restScale = 1.0f;
	boolean pressed = false;
	boolean springing = false;

	public static BounceMenuItem item(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector)
	{
		return new BounceMenuItem(normal, selected, disabled, target, selector);
	}

	public static BounceMenuItem item(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector, float baseScale)
	{
		BounceMenuItem temp = new BounceMenuItem(normal, selected, disabled, target, selector);
		temp.setBaseScale(baseScale);
		return temp;
	}

	protected BounceMenuItem(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector)
	{
		super(normal, selected, disabled, target, selector);
	}

	public void setBaseScale(float s)
	{
		baseScale = s;
	}

	@Override
	public void selected()
	{
		if (!visible_) return;
		// The resting scale is read only from an item at rest, so a tap during the spring-back does
		// not grow the button.
		if (!pressed && !springing)
			restScale = scale();
		pressed = true;
		springing = false;
		stopAllActions();
		super.selected();
		runAction(ScaleTo.action(0.1f, restScale * baseScale));
	}

	@Override
	public void unselected()
	{
		super.unselected();
		if (!pressed) return;
		pressed = false;
		springing = true;
		stopAllActions();
		runAction(Sequence.actions(EaseElasticOut.action(ScaleTo.action(0.5f, restScale)), CallFunc.action(this, "springDone")));
	}

	public void springDone()
	{
		springing = false;
	}

	@Override
	public void activate()
	{
		// Hidden items (invisible or scale 0) never fire, so of two stacked buttons only the shown
		// one answers.
		if (!visible_ || scale() == 0) return;
		if (playSound && sound != null)
			SafeAudio.sharedManager().safePlayEffect(sound);
		super.activate();
	}
}
