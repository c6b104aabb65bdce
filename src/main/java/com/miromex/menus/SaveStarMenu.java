package com.miromex.menus;

import android.view.MotionEvent;

import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.CocosNode;

/**
 * Menu for the buy buttons of a store page. With check set, it takes no touches while it or its
 * page is hidden or scaled to 0, so an off-screen page cannot be bought from.
 */
public class SaveStarMenu extends Menu {

	public boolean check = false;

	public static SaveStarMenu menu(BounceMenuItem... items)
	{
		return new SaveStarMenu(items);
	}

	protected SaveStarMenu(MenuItem... items)
	{
		super(items);
	}

	boolean isShown()
	{
		if (!check) return true;
		for (CocosNode n = this; n != null; n = n.getParent())
			if (!n.visible_ || n.scale() == 0) return false;
		return true;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		if (!isShown()) return false;
		return super.ccTouchesBegan(event);
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		if (!isShown()) return false;
		return super.ccTouchesEnded(event);
	}
}
