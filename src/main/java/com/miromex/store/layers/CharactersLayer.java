/*
 * Builds and drives the store category that pages through character products, with one
 * CharacterPage per product ID. init must run first: it creates the title sprite and the pages
 * that hideLayer, showLayer and reloadAssets later use. showLayer picks the page to open from the
 * product ProductManager was asked to show, and falls back to the player's current character.
 * hideLayer moves the arrows off-screen. shutdown releases the title before the base class tears
 * down the rest, and reloadAssets recreates it.
 */
package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.store.pages.singleproduct.CharacterPage;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class CharactersLayer extends StoreCategoryLayer {
	AtlasSprite title;

	public void hideLayer() {
		// Input stays locked for the whole hide sequence and is released only after the page and
		// title are hidden.
		inputLock = true;
		super.hideLayer();
		// Both arrows are moved to negative coordinates, outside the visible area, rather than
		// hidden; showLayer moves them back.
		leftArrowItem.setPosition(-30, -540);
		rightArrowItem.setPosition(-450, -540);

		curPage.hideLayer();
		title.setVisible(false);
		inputLock = false;
	}

	public void init() {
		title = AtlasLoader.getImage("storetitle-player.png");
		title.setVisible(true);
		// The position is the sprite's centre, so adding half the width puts its left edge 15
		// units in; y is 450 on normal screens and 760 otherwise.
		title.setPosition(15 + title.contentSize_.width / 2, GetActivity.m_bNormal ? 450
				: 760);

		// Marks the first two characters as owned on every init, before super.init runs and before
		// any page is built.
		SettingsManager.sharedSettingsManager().setValue(
				"com.getsetgames.megajump.char.redford_owned", true);
		SettingsManager.sharedSettingsManager().setValue(
				"com.getsetgames.megajump.char.android_owned", true);

		super.init();

		// Pages are added in the order listed here.
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "redford"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "android"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "bluto"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "rosie"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "buster"));

		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "foxworthy"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "rocky"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "ponpon"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "bradley"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "chippy"));
		
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "koko"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "ridley"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "marty"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "biff"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "dizzy"));
		
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "dino"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "pepper"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "rolf"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "sheldon"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "santaredford"));
		
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "chimpbox"));
		addPage(CharacterPage.productWithID("com.getsetgames.megajump.char."
				+ "busterlights"));

		setIsTouchEnabled(true);
	}

	public void showLayer() {
		inputLock = true;
		super.showLayer();

		leftArrowItem.setPosition(30, GetActivity.m_bNormal ? 340 : 540);
		rightArrowItem.setPosition(GetActivity.m_bNormal ? 290 : 450,
				GetActivity.m_bNormal ? 340 : 540);
		title.setVisible(true);

		inputLock = false;

		// The requested product is opened only when its type is Character, compared without regard
		// to case; any other product, or none, opens the page of the player's current character.
		if (ProductManager.sharedInstance().showProduct != null)
			if (ProductManager.sharedInstance().showProduct.type
					.equalsIgnoreCase("Character"))
				showPageByID(ProductManager.sharedInstance().showProduct.productID);
			else
				showPageByID(PlayerSettings.sharedInstance().character);
		else
			showPageByID(PlayerSettings.sharedInstance().character);
	}

	public void shutdown() {
		CocosNode.shutdownObject(title);
		title = null;

		super.shutdown();
	}

	/**
	 * Recreates the title after the base class reloads its assets, at the same position as in
	 * init.
	 */
	public void reloadAssets() {
		super.reloadAssets();
		title = AtlasLoader.getImage("storetitle-player.png");
		title.setPosition(15 + title.contentSize_.width / 2, GetActivity.m_bNormal ? 450
				: 760);
	}
}
