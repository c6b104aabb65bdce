/*
 * Builds the powerup store category: a SaveStarPage plus one page per powerup tier, wired into
 * seven chains. Each powerup has a base page followed by turbo, super and mega tiers. Base pages
 * are added as root pages and the 21 tier pages as unlockable pages. showLayer reads the product
 * ProductManager was asked to show and maps it back to a root page by walking its prerequisites.
 * hideLayer hides the current page before the base class hides the layer, and shutdown and
 * reloadAssets release and recreate only the title sprite.
 */
package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.ProductManager;
import com.miromex.store.pages.SaveStarPage;
import com.miromex.store.pages.singleproduct.PowerupPage;
import com.miromex.store.products.StoreProduct;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class PowerupsLayer extends StoreCategoryLayer {
	AtlasSprite title;

	public void hideLayer() {
		inputLock = true;
		// The current page is hidden first, and only if one is set; the title is hidden after the
		// base class hides the layer.
		if (curPage != null)
			curPage.hideLayer();
		// Negative coordinates park the arrows outside the visible area.
		leftArrowItem.setPosition(-30, -540);
		rightArrowItem.setPosition(-450, -540);
		super.hideLayer();
		title.setVisible(false);
		inputLock = false;
	}

	public void init() {
		title = AtlasLoader.getImage("storetitle-powerups.png");
		title.setVisible(true);
		title.setPosition(15 + title.contentSize_.width / 2, GetActivity.m_bNormal ? 450
				: 760);

		super.init();

		// The save-star page is added as a root page ahead of all the powerups.
		addRootPage(SaveStarPage.node());

		// Each chain is built from its last tier backwards, because every call takes the page of
		// the next tier as its second argument: mega gets null, super gets mega, turbo gets super
		// and the base page gets turbo.
		PowerupPage shieldMega = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.shield.mega", null);
		PowerupPage shieldSuper = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.shield.super", shieldMega);
		PowerupPage shieldTurbo = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.shield.turbo", shieldSuper);
		PowerupPage shield = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.shield", shieldTurbo);

		PowerupPage luckyBlastMega = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.luckyblast.mega", null);
		PowerupPage luckyBlastSuper = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.luckyblast.super",
				luckyBlastMega);
		PowerupPage luckyBlastTurbo = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.luckyblast.turbo",
				luckyBlastSuper);
		PowerupPage luckyBlast = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.luckyblast", luckyBlastTurbo);

		// The gravBoots variables hold the antigravity product IDs.
		PowerupPage gravBootsMega = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.antigravity.mega", null);
		PowerupPage gravBootsSuper = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.antigravity.super",
				gravBootsMega);
		PowerupPage gravBootsTurbo = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.antigravity.turbo",
				gravBootsSuper);
		PowerupPage gravBoots = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.antigravity", gravBootsTurbo);

		PowerupPage magnetMega = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.magnet.mega", null);
		PowerupPage magnetSuper = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.magnet.super", magnetMega);
		PowerupPage magnetTurbo = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.magnet.turbo", magnetSuper);
		PowerupPage magnet = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.magnet", magnetTurbo);

		PowerupPage umbrellaMega = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.umbrella.mega", null);
		PowerupPage umbrellaSuper = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.umbrella.super", umbrellaMega);
		PowerupPage umbrellaTurbo = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.umbrella.turbo", umbrellaSuper);
		PowerupPage umbrella = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.umbrella", umbrellaTurbo);

		PowerupPage balloonMega = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.balloon.mega", null);
		PowerupPage balloonSuper = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.balloon.super", balloonMega);
		PowerupPage balloonTurbo = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.balloon.turbo", balloonSuper);
		PowerupPage balloon = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.balloon", balloonTurbo);

		PowerupPage jumpbootsMega = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.jumpboots.mega", null);
		PowerupPage jumpbootsSuper = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.jumpboots.super",
				jumpbootsMega);
		PowerupPage jumpbootsTurbo = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.jumpboots.turbo",
				jumpbootsSuper);
		PowerupPage jumpboots = PowerupPage.productWithID(
				"com.getsetgames.megajump.powerup.jumpboots", jumpbootsTurbo);

		// Only the seven base pages are root pages, and they are added in this order.
		addRootPage(shield);
		addRootPage(luckyBlast);
		addRootPage(gravBoots);
		addRootPage(magnet);
		addRootPage(umbrella);
		addRootPage(balloon);
		addRootPage(jumpboots);

		// All 21 tier pages are registered as unlockable, listed turbo, super, mega for each
		// powerup, in the same order as the root pages.
		addUnlockablePage(shieldTurbo);
		addUnlockablePage(shieldSuper);
		addUnlockablePage(shieldMega);
		addUnlockablePage(luckyBlastTurbo);
		addUnlockablePage(luckyBlastSuper);
		addUnlockablePage(luckyBlastMega);
		addUnlockablePage(gravBootsTurbo);
		addUnlockablePage(gravBootsSuper);
		addUnlockablePage(gravBootsMega);
		addUnlockablePage(magnetTurbo);
		addUnlockablePage(magnetSuper);
		addUnlockablePage(magnetMega);
		addUnlockablePage(umbrellaTurbo);
		addUnlockablePage(umbrellaSuper);
		addUnlockablePage(umbrellaMega);
		addUnlockablePage(balloonTurbo);
		addUnlockablePage(balloonSuper);
		addUnlockablePage(balloonMega);
		addUnlockablePage(jumpbootsTurbo);
		addUnlockablePage(jumpbootsSuper);
		addUnlockablePage(jumpbootsMega);
	}

	public void showLayer() {
		inputLock = true;
		super.showLayer();

		leftArrowItem.setPosition(30, GetActivity.m_bNormal ? 340 : 540);
		rightArrowItem.setPosition(GetActivity.m_bNormal ? 290 : 450,
				GetActivity.m_bNormal ? 340 : 540);
		title.setVisible(true);

		inputLock = false;

		// Only a request of type Powerup, compared without regard to case, picks a specific page;
		// any other product, or none, falls back to index 0.
		if (ProductManager.sharedInstance().showProduct != null) {
			if (ProductManager.sharedInstance().showProduct.type
					.equalsIgnoreCase("Powerup")) {
				// walk up the prerequisite chain to the base powerup page
				StoreProduct root = ProductManager.sharedInstance().showProduct;
				// Follows prerequisite links until it reaches a product with none and opens that
				// product's page, so a request for a tier lands on the root page its chain starts
				// from. For example, if mega's prerequisite is super, super's is turbo and turbo's
				// is the base product, a request for mega opens the base page.
				while (root.prerequisite != null)
					root = root.prerequisite;

				showPageByID(root.productID);
			} else {
				showPageByIndex(0);
			}
		} else {
			showPageByIndex(0);
		}
	}

	public void shutdown() {
		CocosNode.shutdownObject(title);
		title = null;

		super.shutdown();
	}

	public void reloadAssets() {
		super.reloadAssets();
		// Uses the same image and the same position rule as init.
		title = AtlasLoader.getImage("storetitle-powerups.png");
		title.setPosition(15 + title.contentSize_.width / 2, GetActivity.m_bNormal ? 450
				: 760);
	}

}
