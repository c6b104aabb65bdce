package com.miromex.store.pages.singleproduct;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.ProductManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.products.StoreProduct;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;

/**
 * A page for one character: buy it, then select it as the player. A savable product (a
 * wallpaper) gets a Save button instead of Select once owned.
 */
public class CharacterPage extends ProductPage {
	Sprite selected;
	BounceMenuItem selectItem;
	BounceMenuItem saveItem;

	public static CharacterPage productWithID(String productID) {
		CharacterPage page = new CharacterPage();
		page.initWithID(productID);
		return page;
	}

	@Override
	void initWithID(String productID) {
		super.initWithID(productID);
		selectItem = button("Frames/button-select.png", "menuSelect");
		selectItem.playSound = false;
		saveItem = button("Frames/button-save.png", "menuSave");
		addMenu();

		selected = Sprite.sprite("Frames/player-selected.png");
		addChild(selected, 100);
		selected.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 205 : 330);
	}

	@Override
	BounceMenuItem[] buttons() {
		return new BounceMenuItem[] { buyItem, selectItem, saveItem };
	}

	boolean isCurrent() {
		return product.isSelectable && pageID.equalsIgnoreCase(PlayerSettings.sharedInstance().character);
	}

	@Override
	void refresh() {
		boolean owned = product.isOwned;
		showArt(art, GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 330 : 540);
		buyItem.setVisible(shown && !owned);
		priceIcon.setVisible(!owned);
		priceLabel.setVisible(!owned);
		selectItem.setVisible(shown && owned && product.isSelectable && !isCurrent());
		saveItem.setVisible(shown && owned && product.isSavable);
		selected.setVisible(isCurrent());
	}

	/**
	 * The balance is checked again here, because this also runs when the player cannot afford
	 * the product.
	 */
	public void onYes(int nID) {
		if (product.price <= MegaPointsManager.sharedManager().mp) {
			product.unlockProduct();
			SafeAudio.sharedManager().safePlayEffect(product.isSelectable ? "ui_unlock_character" : "ui_unlock");
			menuDelegate.updateMP();
			refresh();
		} else {
			notEnoughMP();
		}
	}

	/**
	 * In a running game the store's menuPlayGame makes the game reload the player's atlas. From
	 * the main menu that call would start a game, so the new character waits for the next one.
	 */
	public void menuSelect() {
		StoreProduct previous = ProductManager.sharedInstance().getProductByID(PlayerSettings.sharedInstance().character);
		if (previous != null)
			previous.unselectProduct();
		product.selectProduct();
		PlayerSettings.sharedInstance().setCharacter(pageID);
		PlayerSettings.sharedInstance().characterNeedsUpdate = true;
		SafeAudio.sharedManager().safePlayEffect("ui_playerselect");
		refresh();

		if (PlayerSettings.sharedInstance().isInGame)
			menuDelegate.menuPlayGame();
	}

	public void menuSave() {
		product.saveProduct();
	}

	@Override
	public void shutdown() {
		CocosNode.shutdownObject(selected);
		selected = null;
		super.shutdown();
		selectItem = saveItem = null;
	}
}
