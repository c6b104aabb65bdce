/*
 * Builds the second store page, whose four larger point bundles follow the tiers of
 * MegaPointsPage1 and continue its product IDs from tier.5 to tier.8. node() creates the page and
 * calls init(), which assigns inherited sprites, labels and buttons and places them in one of two
 * layouts. A single Menu holds the four BounceMenuItem buttons, and each tap reaches the
 * menuBuyTierN method named by the button's string. That method hands the bundle's point amount,
 * price and product ID to ConfirmPayment through an Intent started for a result on
 * GetActivity.activity.
 */
package com.miromex.store.pages.mppages;

import android.content.Intent;

import com.miromex.ConfirmPayment;
import com.miromex.GetActivity;
import com.miromex.menus.BounceMenuItem;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

public class MegaPointsPage2 extends MegaPointsPage {

	/**
	 * Factory that pairs construction with init(); a page made with new alone stays empty.
	 */
	public static MegaPointsPage2 node() {
		MegaPointsPage2 nPage = new MegaPointsPage2();
		nPage.init();
		return nPage;
	}
	
	@Override
	public boolean buyProduct(String sID) {
		return false;		
	}
	
	@Override	
	public void init() {
		// The parent's setup must run before this page adds its own children and assigns the
		// inherited fields.
		super.init();
		setIsTouchEnabled(true);
		
		// Same pageID as MegaPointsPage1, so both pages report the same store identity.
		pageID = "com.getsetgames.megajump.mp.mp";
		
		//Buy buttons (graphical)
		buy = Sprite.sprite("Frames/button-buy-2499.png");
		buy2 = Sprite.sprite("Frames/button-buy-4999.png");
		buy3 = Sprite.sprite("Frames/button-buy-7499.png");
		buy4 = Sprite.sprite("Frames/button-buy-9499.png");
		
		// When the flag is true, the layout uses 16-point text with columns at x 95 and 225;
		// otherwise it uses 24-point text with columns at x 115 and 365 and higher rows. Each
		// branch must set every label, button and coin sprite, since the code after it uses all of
		// them.
		if (GetActivity.m_bNormal) {
			tierLeftX = 95;
			tierRightX = 225;
			
			productDescription = Label.labelLeft("Use Mega Points to Unlock all the amazing", "BRLNSB.TTF", 16.0f, false);
			addChild(productDescription);
			productDescription.setContentSize(200, 60);
			productDescription.setPosition(80,120);
			productDescription2 = Label.labelLeft("characters and items in Mega Jump!", "BRLNSB.TTF", 16.0f, false);
			addChild(productDescription2);
			productDescription2.setContentSize(200, 60);
			productDescription2.setPosition(80,100);
			
			//Tier 1
			tier1text = Label.label("50,000 魔法金币", "BRLNSB.TTF", 16.0f);
			addChild(tier1text);
			tier1text.setPosition(tierLeftX,335);
			tier1text.setScale(0.9f);
			// The string must name the callback method exactly; the three sprite arguments are the
			// same, so the button keeps one image in every state.
			buyItem1 = BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
			buyItem1.setIsEnabled(true);
			buyItem1.setPosition(tierLeftX, 305);
			buyItem1.setVisible(true);
			
			//Tier 2
			tier2text = Label.label("125,000 魔法金币", "BRLNSB.TTF", 16.0f);
			addChild(tier2text);
			tier2text.setPosition(tierRightX,335);
			tier2text.setScale(0.9f);
			buyItem2 = BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
			buyItem2.setIsEnabled(true);
			buyItem2.setPosition(tierRightX, 305);
			buyItem2.setVisible(true);
			
			//Tier 3
			tier3text = Label.label("200,000 魔法金币", "BRLNSB.TTF", 16.0f);
			addChild(tier3text);
			tier3text.setPosition(tierLeftX,200);
			tier3text.setScale(0.9f);			
			buyItem3 = BounceMenuItem.item(buy3, buy3, buy3, this, "menuBuyTier3");
			buyItem3.setIsEnabled(true);
			buyItem3.setPosition(tierLeftX, 160);
			buyItem3.setVisible(true);
			
			//Tier 4
			tier4text = Label.label("300,000 魔法金币", "BRLNSB.TTF", 16.0f);
			addChild(tier4text);
			tier4text.setPosition(tierRightX,200);
			tier4text.setScale(0.9f);			
			buyItem4 = BounceMenuItem.item(buy4, buy4, buy4, this, "menuBuyTier4");
			buyItem4.setIsEnabled(true);
			buyItem4.setPosition(tierRightX, 160);
			buyItem4.setVisible(true);

			// Coin sprites 05 to 08 continue the numbering of the first page's 01 to 04; they are
			// created here and added after the branch.
			coins1 = Sprite.sprite("Store/mp-coins-05.png");
			coins1.setPosition(tierLeftX, 370);
			coins1.setScale(0.75f);
			coins2 = Sprite.sprite("Store/mp-coins-06.png");
			coins2.setPosition(tierRightX, 370);
			coins2.setScale(0.75f);
			
			coins3 = Sprite.sprite("Store/mp-coins-07.png");
			coins3.setPosition(tierLeftX, 250);
			coins3.setScale(0.75f);
			coins4 = Sprite.sprite("Store/mp-coins-08.png");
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
			tier1text = Label.label("50,000 魔法金币", "BRLNSB.TTF", 24.0f);
			addChild(tier1text);
			tier1text.setPosition(tierLeftX,565);
			tier1text.setScale(0.9f);
			buyItem1 = BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
			buyItem1.setIsEnabled(true);
			buyItem1.setPosition(tierLeftX, 525);
			buyItem1.setVisible(true);
			buyItem1.setScale(1.0f);
			
			//Tier 2
			tier2text = Label.label("125,000 魔法金币", "BRLNSB.TTF", 24.0f);
			addChild(tier2text);
			tier2text.setPosition(tierRightX,565);
			tier2text.setScale(0.9f);
			buyItem2 = BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
			buyItem2.setIsEnabled(true);
			buyItem2.setPosition(tierRightX, 525);
			buyItem2.setVisible(true);
			buyItem2.setScale(1.0f);
			
			//Tier 3
			tier3text = Label.label("200,000 魔法金币", "BRLNSB.TTF", 24.0f);
			addChild(tier3text);
			tier3text.setPosition(tierLeftX,320);
			tier3text.setScale(0.9f);			
			buyItem3 = BounceMenuItem.item(buy3, buy3, buy3, this, "menuBuyTier3");
			buyItem3.setIsEnabled(true);
			buyItem3.setPosition(tierLeftX, 280);
			buyItem3.setVisible(true);
			buyItem3.setScale(1.0f);
			
			//Tier 4
			tier4text = Label.label("300,000 魔法金币", "BRLNSB.TTF", 24.0f);
			addChild(tier4text);
			tier4text.setPosition(tierRightX,320);
			tier4text.setScale(0.9f);			
			buyItem4 = BounceMenuItem.item(buy4, buy4, buy4, this, "menuBuyTier4");
			buyItem4.setIsEnabled(true);
			buyItem4.setPosition(tierRightX, 280);
			buyItem4.setVisible(true);
			buyItem4.setScale(1.0f);
			
			coins1 = Sprite.sprite("Store/mp-coins-05.png");
			coins1.setPosition(tierLeftX, 635);
			coins1.setScale(0.9f);
			coins2 = Sprite.sprite("Store/mp-coins-06.png");
			coins2.setPosition(tierRightX, 635);
			coins2.setScale(0.9f);
			
			coins3 = Sprite.sprite("Store/mp-coins-07.png");
			coins3.setPosition(tierLeftX, 410);
			coins3.setScale(0.9f);
			coins4 = Sprite.sprite("Store/mp-coins-08.png");
			coins4.setPosition(tierRightX, 410);
			coins4.setScale(0.9f);
		}	
		
		// One shared set of additions serves both layouts.
		addChild(coins1);
		addChild(coins2);
		addChild(coins3);
		addChild(coins4);
		
		//Buy button menu creation
		menu = Menu.menu(buyItem1,buyItem2,buyItem3,buyItem4);
		// A zero offset lets each button's own position count as a page coordinate. The z order of
		// 100 keeps the buttons drawn above the labels and coins.
		menu.setPosition(0,0);
		addChild(menu, 100);
		menu.setIsTouchEnabled(true);			
	}
	//MP Menu callbacks
	
	@Override
	public void menuBuyTier1() {
		// Tier 1 trace: the label reads "50,000", the image is button-buy-2499, and the extras are
		// MPAmount 50000, sCost "24.99" and fCost 24.99f with a product ID ending in tier.5. Any
		// change to one of these must be repeated in the others.
		Intent intent = new Intent();
		intent.setClass(GetActivity.activity, ConfirmPayment.class);
		intent.putExtra("com.miromex.screens.MainMenuScreen.MPAmount", 50000);
		intent.putExtra("com.miromex.screens.MainMenuScreen.sCost", "24.99");
		intent.putExtra("com.miromex.screens.MainMenuScreen.sGoogleID", "com.getsetgames.megajump.mp.tier.5");
		intent.putExtra("com.miromex.screens.MainMenuScreen.fCost", 24.99f);
		// Started before the launch so the indicator shows while ConfirmPayment opens.
		GetActivity.StartActivityIndicator();
		// Every tier on both pages uses request code 35, so the returned code does not by itself
		// identify the bundle.
		GetActivity.activity.startActivityForResult(intent, 35);
	}

	@Override
	public void menuBuyTier2() {
		Intent intent = new Intent();
		intent.setClass(GetActivity.activity, ConfirmPayment.class);
		// 125,000 points for 49.99; the string and float prices must agree.
		intent.putExtra("com.miromex.screens.MainMenuScreen.MPAmount", 125000);
		intent.putExtra("com.miromex.screens.MainMenuScreen.sCost", "49.99");
		intent.putExtra("com.miromex.screens.MainMenuScreen.sGoogleID", "com.getsetgames.megajump.mp.tier.6");
		intent.putExtra("com.miromex.screens.MainMenuScreen.fCost", 49.99f);			
		GetActivity.StartActivityIndicator();
		GetActivity.activity.startActivityForResult(intent, 35);
	}

	@Override
	public void menuBuyTier3() {
		Intent intent = new Intent();
		intent.setClass(GetActivity.activity, ConfirmPayment.class);
		// 200,000 points for 74.99, matching the button-buy-7499 image.
		intent.putExtra("com.miromex.screens.MainMenuScreen.MPAmount", 200000);
		intent.putExtra("com.miromex.screens.MainMenuScreen.sCost", "74.99");
		intent.putExtra("com.miromex.screens.MainMenuScreen.sGoogleID", "com.getsetgames.megajump.mp.tier.7");
		intent.putExtra("com.miromex.screens.MainMenuScreen.fCost", 74.99f);
		GetActivity.StartActivityIndicator();
		GetActivity.activity.startActivityForResult(intent, 35);
	}

	@Override
	public void menuBuyTier4() {
		Intent intent = new Intent();
		intent.setClass(GetActivity.activity, ConfirmPayment.class);
		// 300,000 points for 94.99, the largest bundle across both pages.
		intent.putExtra("com.miromex.screens.MainMenuScreen.MPAmount", 300000);
		intent.putExtra("com.miromex.screens.MainMenuScreen.sCost", "94.99");
		intent.putExtra("com.miromex.screens.MainMenuScreen.sGoogleID", "com.getsetgames.megajump.mp.tier.8");
		intent.putExtra("com.miromex.screens.MainMenuScreen.fCost", 94.99f);
		GetActivity.StartActivityIndicator();
		GetActivity.activity.startActivityForResult(intent, 35);
	}
}
