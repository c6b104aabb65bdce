package com.miromex.gameplay.layers;

import com.miromex.GetActivity;
import com.miromex.menus.BounceMenuItem;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.Sprite;

/**
 * The pause button in the top right corner during play.
 */
public class PauseButtonLayer extends MenuLayer {

	Sprite pause;
	BounceMenuItem pauseItem;

	public PauseButtonLayer()
	{
		pause = Sprite.sprite("Frames/button-pause.png");
		pauseItem = BounceMenuItem.item(pause, pause, pause, this, "menuPause");
		pauseItem.setPosition(GetActivity.m_bNormal ? 293 : 440, GetActivity.m_bNormal ? 453 : 760);

		menu = Menu.menu(pauseItem);
		menu.setPosition(0, 0);
		addChild(menu);
	}

	public void menuPause()
	{
		// The layer is only made invisible while the player falls, so the button must not fire then.
		if (visible_ && menuDelegate != null)
			menuDelegate.menuPause();
	}
}
