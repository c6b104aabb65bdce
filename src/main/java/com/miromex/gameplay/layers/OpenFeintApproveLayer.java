/*
 * Shows a prompt asking whether to enable OpenFeint, with a background, two text lines and two
 * bounce buttons. BounceMenuItem calls menuApprove or menuDecline by name. Both methods hand
 * control to the inherited menuDelegate, so that delegate must be set before either button is
 * tapped.
 */
package com.miromex.gameplay.layers;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.miromex.menus.BounceMenuItem;
import com.openfeint.api.OpenFeint;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

/**
 * Asks whether to turn on online scores and achievements. Either answer goes back to the main
 * menu; yes also remembers the approval and starts the OpenFeint login.
 */
public class OpenFeintApproveLayer extends MenuLayer {

	Sprite background;

	public static OpenFeintApproveLayer node()
	{
		return new OpenFeintApproveLayer();
	}

	protected OpenFeintApproveLayer()
	{
		background = Sprite.sprite("Frames/openfeint-approve-background.png");
		// Every coordinate here chooses between the 320x480 layout and the larger one by
		// GetActivity.m_bNormal; for example, the centre is 160,240 on one and 240,400 on the
		// other.
		background.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
		addChild(background);

		String[] lines = { "启用OpenFeint?", "在线排行榜和成就" };
		for (int i = 0; i < lines.length; i++)
		{
			Label label = Label.labelLeft(lines[i], "BRLNSB.TTF", GetActivity.m_bNormal ? 20 : 30, i == 0);
			label.setContentSize(GetActivity.m_bNormal ? 260 : 390, GetActivity.m_bNormal ? 30 : 45);
			// Lines step down from the top one; on the 320x480 layout the first sits at y 300 and
			// the second at 300 - 35 = 265.
			label.setPosition(GetActivity.m_bNormal ? 160 : 240, (GetActivity.m_bNormal ? 300 : 500) - i * (GetActivity.m_bNormal ? 35 : 55));
			addChild(label, 5);
		}

		Sprite yes = Sprite.sprite("Frames/button-approve.png");
		// The selector names must match the public method names below, because the item calls them
		// by name.
		BounceMenuItem yesItem = BounceMenuItem.item(yes, yes, yes, this, "menuApprove");
		yesItem.setPosition(GetActivity.m_bNormal ? 100 : 150, GetActivity.m_bNormal ? 180 : 300);
		Sprite no = Sprite.sprite("Frames/button-decline.png");
		BounceMenuItem noItem = BounceMenuItem.item(no, no, no, this, "menuDecline");
		noItem.setPosition(GetActivity.m_bNormal ? 220 : 330, GetActivity.m_bNormal ? 180 : 300);

		menu = Menu.menu(yesItem, noItem);
		// With the menu at the origin, item positions read as layer coordinates.
		menu.setPosition(0, 0);
		// The menu sits at z 10, above the labels at z 5, which are above the background.
		addChild(menu, 10);
	}

	public void menuApprove()
	{
		SettingsManager.sharedSettingsManager().setValue("feintApproved", true);
		OpenFeint.userApprovedFeint();
		menuDelegate.menuMainMenu();
	}

	public void menuDecline()
	{
		menuDelegate.menuMainMenu();
	}
}
