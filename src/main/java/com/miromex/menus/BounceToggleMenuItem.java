package com.miromex.menus;

import org.cocos2d.nodes.Sprite;

/**
 * One state image of a MenuItemToggle. The toggle carries the handler, so this item never fires a
 * selector or plays a sound of its own; it only bounces.
 */
public class BounceToggleMenuItem extends BounceMenuItem {

	public static BounceToggleMenuItem item(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector)
	{
		BounceToggleMenuItem temp = new BounceToggleMenuItem(normal, selected, disabled, target, selector);
		temp.playSound = false;
		return temp;
	}

	protected BounceToggleMenuItem(Sprite normal, Sprite selected, Sprite disabled, Object target, String selector)
	{
		super(normal, selected, disabled, target, selector);
	}

	@Override
	public void activate()
	{
	}
}
