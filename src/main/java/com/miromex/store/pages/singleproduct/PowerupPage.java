/*
 * Shows one powerup tier as a product page with its art, its icon and a buy or upgrade button.
 * While the tier's prerequisite is not owned, the page shows a locked sign and no buy button.
 * Buying spends MP and tells a running game about the new powerup. Upgrade opens the linked next
 * tier by ID in the parent layer.
 */
package com.miromex.store.pages.singleproduct;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.layers.StoreCategoryLayer;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;

/**
 * A page for one powerup tier. A tier is locked until the tier below it is owned; once owned, the
 * Upgrade button opens the next tier's page.
 */
public class PowerupPage extends ProductPage {
	PowerupPage nextTierPage;
	AtlasSprite icon;
	Sprite locked;
	BounceMenuItem upgradeItem;

	public static PowerupPage productWithID(String productID, PowerupPage nextTierPage) {
		PowerupPage page = new PowerupPage();
		// The next tier must already exist when it is passed in, so a chain is built from the top
		// tier down.
		page.nextTierPage = nextTierPage;
		page.initWithID(productID);
		return page;
	}

	@Override
	void initWithID(String productID) {
		super.initWithID(productID);
		icon = AtlasLoader.getImage(product.iconFrameName);
		upgradeItem = button("Frames/button-unlock.png", "menuUpgrade");
		addMenu();

		locked = Sprite.sprite("Frames/locked.png");
		addChild(locked, 100);
		locked.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 205 : 330);
	}

	@Override
	BounceMenuItem[] buttons() {
		return new BounceMenuItem[] { buyItem, upgradeItem };
	}

	/**
	 * With no prerequisite the page is never locked; otherwise it stays locked until the
	 * prerequisite is owned.
	 */
	boolean isLocked() {
		return product.prerequisite != null && !product.prerequisite.isOwned;
	}

	@Override
	void refresh() {
		boolean owned = product.isOwned;
		showArt(art, GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 340 : 550);
		showArt(icon, GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 270 : 440);
		locked.setVisible(isLocked());
		buyItem.setVisible(shown && !owned && !isLocked());
		priceIcon.setVisible(!owned);
		priceLabel.setVisible(!owned);
		// The top tier has no next page, so its Upgrade button stays hidden even once it is owned.
		upgradeItem.setVisible(shown && owned && nextTierPage != null);
	}

	/**
	 * The balance and the tier below are checked again here; the game's powerup pool is refreshed
	 * when a game is running.
	 */
	public void onYes(int nID) {
		// A locked tier ignores the confirmation entirely: it plays no sound and makes no offer of
		// more MP.
		if (isLocked())
			return;
		if (product.price <= MegaPointsManager.sharedManager().mp) {
			product.unlockProduct();
			SafeAudio.sharedManager().safePlayEffect("ui_unlock");
			menuDelegate.updateMP();
			if (MainMenuScreen.m_Game != null)
				MainMenuScreen.m_Game.unlockPowerup(pageID);
			refresh();
		} else {
			notEnoughMP();
		}
	}

	public void menuUpgrade() {
		if (nextTierPage != null)
			((StoreCategoryLayer) getParent()).showPageByID(nextTierPage.pageID);
	}

	@Override
	public void shutdown() {
		if (icon != null)
			icon.setVisible(false);
		CocosNode.shutdownObject(locked);
		icon = null;
		locked = null;
		super.shutdown();
		upgradeItem = null;
		nextTierPage = null;
	}
}
