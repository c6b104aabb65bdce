/*
 * Builds the first store page of four point bundles and turns a tap on a bundle's button into a
 * payment-confirmation request. The static node() factory constructs the page and runs init(),
 * which fills fields inherited from MegaPointsPage: four price-button sprites, a label and coin
 * sprite per tier, and a Menu holding the four BounceMenuItem buttons. Each button names its
 * callback by string, so a tap reaches the matching menuBuyTierN method. That method packs the
 * bundle's point amount, price and product ID into an Intent for ConfirmPayment and starts it for
 * a result on the shared GetActivity.activity.
 */
package com.miromex.store.pages.mppages;

import android.content.Intent;

import com.miromex.ConfirmPayment;
import com.miromex.GetActivity;
import com.miromex.menus.BounceMenuItem;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class MegaPointsPage1 extends MegaPointsPage {

	/**
	 * Use this instead of the constructor: a page built with new alone has no labels, buttons or
	 * menu until init() runs.
	 */
	public static MegaPointsPage1 node() {
		MegaPointsPage1 nPage = new MegaPointsPage1();
		nPage.init();
		return nPage;
	}
	
	@Override
	public boolean buyProduct(String sID) {
		return false;		
	}
	
	@Override	
	public void init() {
		// The parent's setup runs first; everything below only adds children to it and assigns the
		// inherited fields.
		super.init();
		setIsTouchEnabled(true);
		
		// MegaPointsPage2 sets the same value, so pageID marks the points store as a whole rather
		// than this one page.
		pageID = "com.getsetgames.megajump.mp.mp";
		
		//Buy buttons (graphical)
		buy = Sprite.sprite("Frames/button-buy-99.png");
		buy2 = Sprite.sprite("Frames/button-buy-199.png");
		buy3 = Sprite.sprite("Frames/button-buy-499.png");
		buy4 = Sprite.sprite("Frames/button-buy-999.png");
		
		buy.setScale(1.f);
		buy2.setScale(1.f);
		buy3.setScale(1.f);
		buy4.setScale(1.f);
		
		// The flag picks between two fixed layouts: when true, 16-point text with columns at x 95
		// and 225; otherwise 24-point text with columns at x 115 and 365. Both branches assign
		// every label, button and coin sprite, because the shared code after the branch adds all
		// four coin sprites and builds the menu from all four buttons.
		if (GetActivity.m_bNormal) {
			tierLeftX = 95;
			tierRightX = 225;
			
			productDescription = Label.labelLeft("使用MP可以解锁游戏中所有", "BRLNSB.TTF", 16.0f, false);
			addChild(productDescription);
			productDescription.setContentSize(200, 60);
			productDescription.setPosition(80,120);
			productDescription2 = Label.labelLeft("带有神奇效果的道具！", "BRLNSB.TTF", 16.0f, false);
			addChild(productDescription2);
			productDescription2.setContentSize(200, 60);
			productDescription2.setPosition(80,100);
			
			//Tier 1
			tier1text = Label.label("1,500 魔法金币", "BRLNSB.TTF", 16.0f);
			addChild(tier1text);
			tier1text.setPosition(tierLeftX,335);
			tier1text.setScale(0.9f);
			// The callback is found by this name string, so it must match the method name
			// menuBuyTier1 exactly.
			buyItem1 = BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
			buyItem1.setIsEnabled(true);
			buyItem1.setPosition(tierLeftX, 305);
			buyItem1.setVisible(true);
			
			//Tier 2
			tier2text = Label.label("3,500 魔法金币", "BRLNSB.TTF", 16.0f);
			addChild(tier2text);
			tier2text.setPosition(tierRightX,335);
			tier2text.setScale(0.9f);
			buyItem2 = BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
			buyItem2.setIsEnabled(true);
			buyItem2.setPosition(tierRightX, 305);
			buyItem2.setVisible(true);
			
			//Tier 3
			tier3text = Label.label("9,000 魔法金币", "BRLNSB.TTF", 16.0f);
			addChild(tier3text);
			tier3text.setPosition(tierLeftX,200);
			tier3text.setScale(0.9f);			
			buyItem3 = BounceMenuItem.item(buy3, buy3, buy3, this, "menuBuyTier3");
			buyItem3.setIsEnabled(true);
			buyItem3.setPosition(tierLeftX, 160);
			buyItem3.setVisible(true);
			
			//Tier 4
			tier4text = Label.label("20,000 魔法金币", "BRLNSB.TTF", 16.0f);
			addChild(tier4text);
			tier4text.setPosition(tierRightX,200);
			tier4text.setScale(0.9f);			
			buyItem4 = BounceMenuItem.item(buy4, buy4, buy4, this, "menuBuyTier4");
			buyItem4.setIsEnabled(true);
			buyItem4.setPosition(tierRightX, 160);
			buyItem4.setVisible(true);
			
			// Each coin sprite sits above its tier's label in the same column; it is only created
			// here and joins the page after the branch.
			coins1 = Sprite.sprite("Store/mp-coins-01.png");
			coins1.setPosition(tierLeftX, 370);
			coins1.setScale(0.75f);
			coins2 = Sprite.sprite("Store/mp-coins-02.png");
			coins2.setPosition(tierRightX, 370);
			coins2.setScale(0.75f);
			
			coins3 = Sprite.sprite("Store/mp-coins-03.png");
			coins3.setPosition(tierLeftX, 250);
			coins3.setScale(0.75f);
			coins4 = Sprite.sprite("Store/mp-coins-04.png");
			coins4.setPosition(tierRightX, 250);
			coins4.setScale(0.75f);
			
		} else {
			tierLeftX = 115;
			tierRightX = 365;
			productDescription = Label.labelLeft("使用MP可以解锁游戏中所有", "BRLNSB.TTF", 24.0f, false);
			addChild(productDescription);
			productDescription.setContentSize(270, 100);
			productDescription.setPosition(160,205);
			productDescription.setScale(0.85f);
			productDescription2 = Label.labelLeft("带有神奇效果的道具！", "BRLNSB.TTF", 24.0f, false);
			addChild(productDescription2);
			productDescription2.setContentSize(270, 100);
			productDescription2.setPosition(160,185);
			productDescription2.setScale(0.85f);
			
			//Tier 1
			tier1text = Label.label("1,500 魔法金币", "BRLNSB.TTF", 24.0f);
			addChild(tier1text);
			tier1text.setPosition(tierLeftX,565);
			tier1text.setScale(0.9f);
			buyItem1 = BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
			buyItem1.setIsEnabled(true);
			buyItem1.setPosition(tierLeftX, 525);
			buyItem1.setVisible(true);
			buyItem1.setScale(1.0f);
			
			//Tier 2
			tier2text = Label.label("3,500 魔法金币", "BRLNSB.TTF", 24.0f);
			addChild(tier2text);
			tier2text.setPosition(tierRightX,565);
			tier2text.setScale(0.9f);
			buyItem2 = BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
			buyItem2.setIsEnabled(true);
			buyItem2.setPosition(tierRightX, 525);
			buyItem2.setVisible(true);
			buyItem2.setScale(1.0f);
			
			//Tier 3
			tier3text = Label.label("9,000 魔法金币", "BRLNSB.TTF", 24.0f);
			addChild(tier3text);
			tier3text.setPosition(tierLeftX,320);
			tier3text.setScale(0.9f);			
			buyItem3 = BounceMenuItem.item(buy3, buy3, buy3, this, "menuBuyTier3");
			buyItem3.setIsEnabled(true);
			buyItem3.setPosition(tierLeftX, 280);
			buyItem3.setVisible(true);
			buyItem3.setScale(1.0f);
			
			//Tier 4
			tier4text = Label.label("20,000 魔法金币", "BRLNSB.TTF", 24.0f);
			addChild(tier4text);
			tier4text.setPosition(tierRightX,320);
			tier4text.setScale(0.9f);			
			buyItem4 = BounceMenuItem.item(buy4, buy4, buy4, this, "menuBuyTier4");
			buyItem4.setIsEnabled(true);
			buyItem4.setPosition(tierRightX, 280);
			buyItem4.setVisible(true);
			buyItem4.setScale(1.0f);
			
			coins1 = Sprite.sprite("Store/mp-coins-01.png");
			coins1.setPosition(tierLeftX, 635);
			coins1.setScale(0.9f);
			coins2 = Sprite.sprite("Store/mp-coins-02.png");
			coins2.setPosition(tierRightX, 635);
			coins2.setScale(0.9f);
			
			coins3 = Sprite.sprite("Store/mp-coins-03.png");
			coins3.setPosition(tierLeftX, 410);
			coins3.setScale(0.9f);
			coins4 = Sprite.sprite("Store/mp-coins-04.png");
			coins4.setPosition(tierRightX, 410);
			coins4.setScale(0.9f);
		}		
		
		// Added once for both layouts, after the labels, in the order coins1 to coins4.
		addChild(coins1);
		addChild(coins2);
		addChild(coins3);
		addChild(coins4);
		
		//Buy button menu creation
		menu = Menu.menu(buyItem1,buyItem2,buyItem3,buyItem4);
		// A zero position makes the coordinates set on each button act as page coordinates. The z
		// order of 100 draws the buttons above the labels and coin sprites added with the default
		// order.
		menu.setPosition(0,0);
		addChild(menu, 100);
		menu.setIsTouchEnabled(true);			
	}
	//MP Menu callbacks
	
	@Override
	public void menuBuyTier1() {
		// Tier 1 trace: the label reads "1,500", the image is button-buy-99, and the extras are
		// MPAmount 1500, sCost "0.99" and fCost 0.99f with a product ID ending in tier.1. The
		// amount, both price forms and the image are kept in step by hand.
		Intent intent = new Intent();
		intent.setClass(GetActivity.activity, ConfirmPayment.class);
		intent.putExtra("com.miromex.screens.MainMenuScreen.MPAmount", 1500);
		intent.putExtra("com.miromex.screens.MainMenuScreen.sCost", "0.99");
		intent.putExtra("com.miromex.screens.MainMenuScreen.sGoogleID", "com.getsetgames.megajump.mp.tier.1");
		intent.putExtra("com.miromex.screens.MainMenuScreen.fCost", 0.99f);
		// The indicator is started before the launch, so it is already showing while
		// ConfirmPayment opens.
		GetActivity.StartActivityIndicator();
		// Request code 35 is shared by all four tiers, so the code alone does not tell the result
		// handler which tier was chosen.
		GetActivity.activity.startActivityForResult(intent, 35);
	}

	@Override
	public void menuBuyTier2() {
		Intent intent = new Intent();
		intent.setClass(GetActivity.activity, ConfirmPayment.class);
		// 3,500 points for 1.99; the string and float prices must state the same value.
		intent.putExtra("com.miromex.screens.MainMenuScreen.MPAmount", 3500);
		intent.putExtra("com.miromex.screens.MainMenuScreen.sCost", "1.99");
		intent.putExtra("com.miromex.screens.MainMenuScreen.sGoogleID", "com.getsetgames.megajump.mp.tier.2");
		intent.putExtra("com.miromex.screens.MainMenuScreen.fCost", 1.99f);			
		GetActivity.StartActivityIndicator();
		GetActivity.activity.startActivityForResult(intent, 35);
	}

	@Override
	public void menuBuyTier3() {
		Intent intent = new Intent();
		intent.setClass(GetActivity.activity, ConfirmPayment.class);
		// 9,000 points for 4.99, matching the button-buy-499 image.
		intent.putExtra("com.miromex.screens.MainMenuScreen.MPAmount", 9000);
		intent.putExtra("com.miromex.screens.MainMenuScreen.sCost", "4.99");
		intent.putExtra("com.miromex.screens.MainMenuScreen.sGoogleID", "com.getsetgames.megajump.mp.tier.3");
		intent.putExtra("com.miromex.screens.MainMenuScreen.fCost", 4.99f);
		GetActivity.StartActivityIndicator();
		GetActivity.activity.startActivityForResult(intent, 35);
	}

	@Override
	public void menuBuyTier4() {
		Intent intent = new Intent();
		intent.setClass(GetActivity.activity, ConfirmPayment.class);
		// 20,000 points for 9.99, the largest bundle on this page.
		intent.putExtra("com.miromex.screens.MainMenuScreen.MPAmount", 20000);
		intent.putExtra("com.miromex.screens.MainMenuScreen.sCost", "9.99");
		intent.putExtra("com.miromex.screens.MainMenuScreen.sGoogleID", "com.getsetgames.megajump.mp.tier.4");
		intent.putExtra("com.miromex.screens.MainMenuScreen.fCost", 9.99f);
		GetActivity.StartActivityIndicator();
		GetActivity.activity.startActivityForResult(intent, 35);
	}
}
