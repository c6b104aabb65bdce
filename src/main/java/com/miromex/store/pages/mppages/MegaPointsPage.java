/*
 * Abstract base for the pages that sell MP for money, holding four buy tiers with their sprites,
 * labels and menu items. The four menuBuyTier methods are the selectors of the buy buttons.
 * Subclasses must create all four buy items in init, because hideLayer and showLayer dereference
 * them without a null check.
 */
package com.miromex.store.pages.mppages;

import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.StorePage;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

/**
 * Base of the pages that sell MP for money. The subclasses build the four tiers in init and start
 * the payment in menuBuyTier1..4.
 */
public abstract class MegaPointsPage extends StorePage {
	Sprite buy, buy2, buy3, buy4;
	int tierLeftX, tierRightX;
	Label productDescription, productDescription2;
	Label tier1text, tier2text, tier3text, tier4text;
	BounceMenuItem buyItem1, buyItem2, buyItem3, buyItem4;
	Sprite coins1, coins2, coins3, coins4;
	Menu menu;

	public abstract void menuBuyTier1();

	public abstract void menuBuyTier2();

	public abstract void menuBuyTier3();

	public abstract void menuBuyTier4();

	/**
	 * The buy items are hidden too, so they take no touches while the page is off screen.
	 */
	@Override
	public void hideLayer() {
		super.hideLayer();
		buyItem1.setVisible(false);
		buyItem2.setVisible(false);
		buyItem3.setVisible(false);
		buyItem4.setVisible(false);
	}

	@Override
	public void showLayer() {
		// The items are shown before StorePage.showLayer restores scale and touch, the reverse of
		// the order used in hideLayer.
		buyItem1.setVisible(true);
		buyItem2.setVisible(true);
		buyItem3.setVisible(true);
		buyItem4.setVisible(true);
		super.showLayer();
	}

	@Override
	public void shutdown() {
		// Only the nodes held in these fields are shut down. A subclass that adds other nodes must
		// release them in its own shutdown before calling this one, because
		// removeAllChildren(false) only detaches them.
		CocosNode.shutdownObject(menu);
		CocosNode.shutdownObject(buyItem1);
		CocosNode.shutdownObject(buyItem2);
		CocosNode.shutdownObject(buyItem3);
		CocosNode.shutdownObject(buyItem4);
		CocosNode.shutdownObject(buy);
		CocosNode.shutdownObject(buy2);
		CocosNode.shutdownObject(buy3);
		CocosNode.shutdownObject(buy4);
		CocosNode.shutdownObject(coins1);
		CocosNode.shutdownObject(coins2);
		CocosNode.shutdownObject(coins3);
		CocosNode.shutdownObject(coins4);
		CocosNode.shutdownObject(productDescription);
		CocosNode.shutdownObject(productDescription2);
		CocosNode.shutdownObject(tier1text);
		CocosNode.shutdownObject(tier2text);
		CocosNode.shutdownObject(tier3text);
		CocosNode.shutdownObject(tier4text);

		// With the buy items nulled, a later hideLayer or showLayer would fail, so the page must
		// not be shown again after shutdown.
		menu = null;
		buyItem1 = buyItem2 = buyItem3 = buyItem4 = null;
		buy = buy2 = buy3 = buy4 = null;
		coins1 = coins2 = coins3 = coins4 = null;
		productDescription = productDescription2 = null;
		tier1text = tier2text = tier3text = tier4text = null;

		removeAllChildren(false);
		super.shutdown();
	}
}
