package com.miromex.gameplay.layers;

import com.miromex.menus.MenuDelegate;

import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;

/**
 * Base of the menu screens: a delegate to report button presses to, and show/hide that also turns
 * touches on and off so a hidden layer lets taps through.
 */
public class MenuLayer extends Layer {

	public MenuDelegate menuDelegate;
	public Menu menu;

	public void setMenuDelegate(MenuDelegate d)
	{
		menuDelegate = d;
	}

	public void showLayer()
	{
		setVisible(true);
		setIsTouchEnabled(true);
		if (menu != null)
		{
			menu.setVisible(true);
			menu.setIsTouchEnabled(true);
		}
	}

	public void hideLayer()
	{
		setVisible(false);
		setIsTouchEnabled(false);
		if (menu != null)
		{
			menu.setVisible(false);
			menu.setIsTouchEnabled(false);
		}
	}
}
