/*
 * Lays out a page for one store product looked up by ID: its atlas art, a text panel with the name
 * and three description lines, the MP price, and buttons that share one spot. Subclasses supply
 * buttons() and refresh(). showLayer and hideLayer set shown and call refresh, which decides what
 * is visible. Buying goes through the confirm dialog, which answers with onYes or onNo.
 */
package com.miromex.store.pages.singleproduct;

import com.miromex.GetActivity;
import com.miromex.ProductManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.SaveStarMenu;
import com.miromex.store.pages.StorePage;
import com.miromex.store.products.StoreProduct;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;

/**
 * Layout shared by the single product pages: the product art from its store atlas, name and
 * descriptions on the text panel, the price, and a row of buttons of which refresh() shows the
 * ones that fit the product's state.
 */
abstract class ProductPage extends StorePage implements ConfirmPurchaseCallback {
	StoreProduct product;
	AtlasSprite art;
	Sprite description;
	Label productName, productDescription1, productDescription2, productDescription3;
	Sprite priceIcon;
	LabelAtlas priceLabel;
	BounceMenuItem buyItem;
	SaveStarMenu menu;
	/**
	 * This is true between showLayer and hideLayer. refresh reads it, so nothing from a hidden
	 * page stays visible, including atlas art that lives outside this layer.
	 */
	boolean shown = false;

	abstract void refresh();

	abstract BounceMenuItem[] buttons();

	void initWithID(String productID) {
		init();
		pageID = productID;
		// The ID must be known to ProductManager, since product is dereferenced on the next lines.
		product = ProductManager.sharedInstance().getProductByID(productID);
		// The art is a shared atlas sprite that stays a child of its sprite manager.
		art = AtlasLoader.getImage(product.spriteFrameName);

		description = Sprite.sprite("Frames/background-text-store.png");
		addChild(description);
		description.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 130 : 216);

		float size = GetActivity.m_bNormal ? 16 : 24;
		productName = Label.labelLeft(product.name, "BRLNSR.TTF", size, true);
		productDescription1 = Label.labelLeft(text(product.description1), "BRLNSR.TTF", size, false);
		productDescription2 = Label.labelLeft(text(product.description2), "BRLNSR.TTF", size, false);
		productDescription3 = Label.labelLeft(text(product.description3), "BRLNSR.TTF", size, false);
		Label[] labels = { productName, productDescription1, productDescription2, productDescription3 };
		for (int i = 0; i < labels.length; i++) {
			addChild(labels[i]);
			labels[i].setContentSize(GetActivity.m_bNormal ? 200 : 270, GetActivity.m_bNormal ? 60 : 100);
			if (GetActivity.m_bNormal) {
				// In the small layout the heading sits at (115, 180) and the lines step down by
				// 15. For example, i = 2 gives y = 175 - 30 = 145.
				labels[i].setPosition(i == 0 ? 115 : 120, i == 0 ? 180 : 175 - 15 * i);
			} else {
				// In the large layout the heading sits at (182, 300) and the lines at y 265, 240
				// and 215, each scaled to 0.9.
				labels[i].setPosition(i == 0 ? 182 : 170, i == 0 ? 300 : 290 - 25 * i);
				if (i > 0)
					labels[i].setScale(0.9f);
			}
		}

		priceIcon = Sprite.sprite("Frames/mp-price-symbol.png");
		addChild(priceIcon, 100);
		priceIcon.setPosition(GetActivity.m_bNormal ? 130 : 195, GetActivity.m_bNormal ? 243 : 390);
		// The price is drawn in digits from MP_Font.png, where 16 or 22 is the glyph width and
		// height and '0' is the first glyph of the strip.
		priceLabel = LabelAtlas.label("" + product.price, "MP_Font.png", GetActivity.m_bNormal ? 16 : 22, GetActivity.m_bNormal ? 16 : 22, '0');
		addChild(priceLabel, 100);
		priceLabel.setPosition(GetActivity.m_bNormal ? 145 : 215, GetActivity.m_bNormal ? 235 : 380);

		buyItem = button("Frames/button-buy.png", "menuBuy");
	}

	static String text(String s) {
		// A null description line becomes an empty label, so every product gets all three labels.
		return (s == null) ? "" : s;
	}

	/**
	 * All buttons share one spot; refresh() shows at most one of them.
	 */
	BounceMenuItem button(String file, String selector) {
		Sprite sprite = Sprite.sprite(file);
		BounceMenuItem item = BounceMenuItem.item(sprite, sprite, sprite, this, selector);
		item.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 205 : 330);
		item.setVisible(false);
		return item;
	}

	void addMenu() {
		// buttons() is read here once, so a subclass must create all its items before calling
		// addMenu.
		menu = SaveStarMenu.menu(buttons());
		menu.setPosition(0, 0);
		menu.check = true;
		menu.setIsTouchEnabled(true);
		addChild(menu, 100);
	}

	void showArt(AtlasSprite sprite, float x, float y) {
		if (sprite != null) {
			sprite.setPosition(x, y);
			// Art is visible only while the page is shown; a null sprite is skipped.
			sprite.setVisible(shown);
		}
	}

	@Override
	public void showLayer() {
		super.showLayer();
		shown = true;
		refresh();
	}

	@Override
	public void hideLayer() {
		super.hideLayer();
		shown = false;
		refresh();
	}

	public void menuBuy() {
		// The trailing 0 is the ID that the dialog hands back to onYes.
		GetActivity.ConfirmStorePurchase(this, product.name, product.price, 0);
	}

	public void onNo() {
	}

	/**
	 * The atlas sprites belong to the shared atlas cache, so they are only hidden here.
	 */
	@Override
	public void shutdown() {
		if (art != null)
			art.setVisible(false);
		// buttons() builds its array from the current fields, so it has to be read before
		// subclasses null their items after super.shutdown().
		BounceMenuItem[] items = buttons();
		CocosNode.shutdownObject(menu);
		for (int i = 0; i < items.length; i++)
			CocosNode.shutdownObject(items[i]);
		CocosNode.shutdownObject(description);
		CocosNode.shutdownObject(productName);
		CocosNode.shutdownObject(productDescription1);
		CocosNode.shutdownObject(productDescription2);
		CocosNode.shutdownObject(productDescription3);
		CocosNode.shutdownObject(priceIcon);
		CocosNode.shutdownObject(priceLabel);
		art = null;
		menu = null;
		buyItem = null;
		description = priceIcon = null;
		productName = productDescription1 = productDescription2 = productDescription3 = null;
		priceLabel = null;
		removeAllChildren(false);
		super.shutdown();
	}
}
