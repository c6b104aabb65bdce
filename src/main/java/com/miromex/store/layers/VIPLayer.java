/*
 * Builds the wallpaper tab of the store: a title image plus one CharacterPage for each entry in
 * WALLPAPERS, all added as arrow-cycled root pages. showLayer places the arrows and title and
 * jumps to the first wallpaper. hideLayer hides the current page and title and moves the arrows
 * off screen.
 */
package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.store.pages.singleproduct.CharacterPage;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

/**
 * The wallpaper shop: one page per wallpaper. A bought wallpaper can be saved from its page.
 */
public class VIPLayer extends StoreCategoryLayer {
	AtlasSprite title;

	/**
	 * Each name is appended to the wallpaper product ID prefix in init. The order here is the
	 * arrow order, and the first entry is the page shown on entry.
	 */
	static final String[] WALLPAPERS = { "wallpaper01", "wallpaper02", "wallpaper03", "wallpaper04", "wallpaper05",
			"wallpaper06", "wallpaper07", "wallpaper08", "wallpaper09", "wallpaper10", "wallpaper11", "wallpaper14",
			"koko01", "chippy01", "ridley01", "title01", "title03", "title04", "title05" };

	public void hideLayer() {
		inputLock = true;
		if (curPage != null)
			curPage.hideLayer();
		// Negative coordinates park the arrows off screen while the tab is hidden.
		leftArrowItem.setPosition(-30, -540);
		rightArrowItem.setPosition(-450, -540);
		super.hideLayer();
		if (title != null)
			title.setVisible(false);
		inputLock = false;
	}

	public void init() {
		title = AtlasLoader.getImage("storetitle-vip.png");
		if (title != null)
			title.setPosition(15 + title.contentSize_.width / 2, GetActivity.m_bNormal ? 450 : 760);

		super.init();

		for (int i = 0; i < WALLPAPERS.length; i++)
			addPage(CharacterPage.productWithID("com.getsetgames.megajump.wp." + WALLPAPERS[i]));

		setIsTouchEnabled(true);
	}

	public void showLayer() {
		inputLock = true;
		super.showLayer();

		leftArrowItem.setPosition(30, GetActivity.m_bNormal ? 340 : 540);
		rightArrowItem.setPosition(GetActivity.m_bNormal ? 290 : 450, GetActivity.m_bNormal ? 340 : 540);
		if (title != null)
			title.setVisible(true);

		inputLock = false;
		showPageByIndex(0);
	}

	public void shutdown() {
		CocosNode.shutdownObject(title);
		title = null;

		super.shutdown();
	}
}
