/*
 * Builds a store page that sells save stars in four bundles priced in MP, each bundle with a
 * bounce button that asks the player to confirm before anything is bought. init picks one of two
 * layouts from a screen-size flag and creates the tier labels, buttons, bundle images and a
 * description panel, then puts the four buttons into a SaveStarMenu. A button press calls a
 * menuBuyTier method, which hands this page to the confirmation step as its callback along with a
 * tier index from 0 to 3. onYes maps that index back to a star count and price, checks the MP
 * balance, awards stars, spends MP, refreshes the delegate's displays and logs a pageview.
 * showLayer and hideLayer toggle visibility and scale, and shutdown releases every node the page
 * created.
 */
package com.miromex.store.pages;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.SaveStarMenu;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.tools.Analytics;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

/**
 * Implements ConfirmPurchaseCallback so the confirmation step can report the player's answer back
 * through onYes or onNo.
 */
public class SaveStarPage extends StorePage implements ConfirmPurchaseCallback {

    /**
     * Price labels, one per tier: tiers 1 and 3 sit in the left column, tiers 2 and 4 in the
     * right.
     */
    Label tier1text;
    Label tier2text;
    Label tier3text;
    Label tier4text;
    /**
     * Buy buttons wired by method name to menuBuyTier1 through menuBuyTier4; they are added as
     * children of menu, not of the page directly.
     */
    BounceMenuItem buyItem1;
    BounceMenuItem buyItem2;
    BounceMenuItem buyItem3;
    BounceMenuItem buyItem4;
    /**
     * Bundle images (x1, x5, x10, x25), each placed above its tier's price label.
     */
    Sprite coins1;
    Sprite coins2;
    Sprite coins3;
    Sprite coins4;
    /**
     * Button artwork; each button uses its own sprite for all three of its states.
     */
    Sprite buy;
    Sprite buy2;
    Sprite buy3;
    Sprite buy4;
       
    /**
     * Text panel background and the product labels drawn over it; showPageComplete makes the
     * labels visible.
     */
    Sprite description;
    Label productName;
    Label productDescription1;
    Label productDescription2;
    Label productDescription3;
    
    /**
     * Holds the four buy buttons and receives their touches.
     */
    SaveStarMenu menu;
    
    /**
     * Factory that constructs the page and then runs init, which builds every child node; without
     * init the node fields stay null and hideLayer or showLayer would throw a
     * NullPointerException.
     */
    public static SaveStarPage node() {
    	SaveStarPage layer = new SaveStarPage();
    	layer.init();
        
        return layer;
    }
    
    @Override
    public void hideLayer() {
    	setVisible(false);
    	setScale(0.0f);
    	
    	buyItem1.setVisible(false);
    	buyItem2.setVisible(false);
    	buyItem3.setVisible(false);
    	buyItem4.setVisible(false);
    }
    
    /**
     * These defaults match the large layout; init overwrites them in both branches, so they only
     * matter before init runs.
     */
    int tierLeftX = 135, tierRightX = 345;
   
    public void init() {
    	
        // Store identifier for this page; the same string is the prefix of the analytics paths
        // logged in onYes.
        pageID = "com.getsetgames.megajump.powerup.savestar";
        
		buy = Sprite.sprite("Frames/button-collect.png");
        buy2 = Sprite.sprite("Frames/button-collect.png");
        buy3 = Sprite.sprite("Frames/button-collect.png");
        buy4 = Sprite.sprite("Frames/button-collect.png");
        
        // Smaller screens use a compact layout
        if (GetActivity.m_bNormal) {
        	// Compact layout: columns at x 95 and 225, 16-point text and price labels at z-order
        	// 101. Each tier stacks image, price label and button downward; for example, tier 1
        	// has its image at y 385, its label at 353 and its button at 325.
        	tierLeftX = 95; 
        	tierRightX = 225;
        	
			this.tier1text = Label.labelLeft( "500 MP", "BRLNSR.TTF", 16.f, false);
			addChild(this.tier1text, 101);
			this.tier1text.setPosition(tierLeftX, 353);
			
			// The button is not added to the page here; it becomes a child of menu at the end of
			// init, so its position is relative to menu, which sits at (0, 0).
			this.buyItem1 = BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
			this.buyItem1.setPosition(tierLeftX, 325);
	        
			this.tier2text = Label.labelLeft( "2000 MP", "BRLNSR.TTF", 16.f, false);
			addChild(this.tier2text, 101);
			this.tier2text.setPosition(tierRightX, 353);
			
			this.buyItem2 = BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
			this.buyItem2.setPosition(tierRightX, 325);
	        
			this.tier3text = Label.labelLeft( "3500 MP", "BRLNSR.TTF", 16.f, false);
			addChild(this.tier3text, 101);
			this.tier3text.setPosition(tierLeftX, 228);
			
			this.buyItem3 = BounceMenuItem.item(buy3, buy3, buy3, this, "menuBuyTier3");
			this.buyItem3.setPosition(tierLeftX, 200);
	        
			this.tier4text = Label.labelLeft( "7500 MP", "BRLNSR.TTF", 16.f, false);
			addChild(this.tier4text, 101);
			this.tier4text.setPosition(tierRightX, 228);
			
			this.buyItem4 = BounceMenuItem.item(buy4, buy4, buy4, this, "menuBuyTier4");
			this.buyItem4.setPosition(tierRightX, 200);
			
	        coins1 = Sprite.sprite("Frames/store-savestar-x1.png");
	        addChild(coins1);
	        coins1.setPosition(tierLeftX, 385);
	        
	        coins2 = Sprite.sprite("Frames/store-savestar-x5.png");
	        addChild(coins2);
	        coins2.setPosition(tierRightX, 385);
	        
	        coins3 = Sprite.sprite("Frames/store-savestar-x10.png");
	        addChild(coins3);
	        coins3.setPosition(tierLeftX, 262);
	        
	        coins4 = Sprite.sprite("Frames/store-savestar-x25.png");
	        addChild(coins4);
	        coins4.setPosition(tierRightX, 262);
	        
	        // The panel is centred at (160, 130); the name and description labels below step down
	        // from y 180 to 160, 145 and 130.
	        description = Sprite.sprite("Frames/background-text-store.png");
	        addChild(description);
	        description.setPosition(160, 130);
	        
	        productName = Label.labelLeft("购买星星", "BRLNSR.TTF", 16.f, true);
	        addChild(productName);
	        productName.setContentSize(200, 60);
	        productName.setPosition(115, 180);
	        
	        productDescription1 = Label.labelLeft("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01fa\ufffd", "BRLNSR.TTF", 16.f, false);
	        addChild(productDescription1);
	        productDescription1.setContentSize(200, 60);
	        productDescription1.setPosition(120, 160);
	        
	        productDescription2 = Label.labelLeft("在最危急的时候", "BRLNSR.TTF", 16.f, false);
	        addChild(productDescription2);
	        productDescription2.setContentSize(200, 60);
	        productDescription2.setPosition(120, 145);
	        
	        productDescription3 = Label.labelLeft("使用可以免死一次!", "BRLNSR.TTF", 16.f, false);
	        addChild(productDescription3);
	        productDescription3.setContentSize(200, 60);
	        productDescription3.setPosition(120, 130);
		} else {
        	// Large layout: columns at x 135 and 345, 24-point text and z-order 100. The tier rows
        	// sit at y 635/575/525 and 440/380/330, a 50-unit gap between label and button
        	// compared with 28 in the compact layout.
        	tierLeftX = 135;
        	tierRightX = 345;
			this.tier1text = Label.labelLeft( "500 MP", "BRLNSR.TTF", 24.f, false);
			addChild(this.tier1text, 100);
			this.tier1text.setPosition(tierLeftX, 575);
			
			this.buyItem1 = BounceMenuItem.item(buy, buy, buy, this, "menuBuyTier1");
			this.buyItem1.setPosition(tierLeftX, 525);
	        
			this.tier2text = Label.labelLeft( "2000 MP", "BRLNSR.TTF", 24.f, false);
			addChild(this.tier2text, 100);
			this.tier2text.setPosition(tierRightX, 575);
			
			this.buyItem2 = BounceMenuItem.item(buy2, buy2, buy2, this, "menuBuyTier2");
			this.buyItem2.setPosition(tierRightX, 525);
	        
			this.tier3text = Label.labelLeft( "3500 MP", "BRLNSR.TTF", 24.f, false);
			addChild(this.tier3text, 100);
			this.tier3text.setPosition(tierLeftX, 380);
			
			this.buyItem3 = BounceMenuItem.item(buy3, buy3, buy3, this, "menuBuyTier3");
			this.buyItem3.setPosition(tierLeftX, 330);
	        
			this.tier4text = Label.labelLeft( "7500 MP", "BRLNSR.TTF", 24.f, false);
			addChild(this.tier4text, 100);
			this.tier4text.setPosition(tierRightX, 380);
			
			this.buyItem4 = BounceMenuItem.item(buy4, buy4, buy4, this, "menuBuyTier4");
			this.buyItem4.setPosition(tierRightX, 330);
			
	        coins1 = Sprite.sprite("Frames/store-savestar-x1.png");
	        addChild(coins1);
	        coins1.setPosition(tierLeftX, 635);
	        
	        coins2 = Sprite.sprite("Frames/store-savestar-x5.png");
	        addChild(coins2);
	        coins2.setPosition(tierRightX, 635);
	        
	        coins3 = Sprite.sprite("Frames/store-savestar-x10.png");
	        addChild(coins3);
	        coins3.setPosition(tierLeftX, 440);
	        
	        coins4 = Sprite.sprite("Frames/store-savestar-x25.png");
	        addChild(coins4);
	        coins4.setPosition(tierRightX, 440);
	        
	        description = Sprite.sprite("Frames/background-text-store.png");
	        addChild(description);
	        description.setPosition(240, 216);
	        
	        productName = Label.labelLeft("购买星星", "BRLNSR.TTF", 24.f, true);
	        addChild(productName);
	        productName.setContentSize(270, 100);
	        productName.setPosition(182, 300);
	        
	        productDescription1 = Label.labelLeft("购买星星后", "BRLNSR.TTF", 24.f, false);
	        addChild(productDescription1);
	        productDescription1.setContentSize(270, 100);
	        productDescription1.setPosition(170, 265);
	        // Only in this layout are the description lines drawn at 0.9 scale; the name label
	        // keeps full size.
	        productDescription1.setScale(0.9f);
	        
	        productDescription2 = Label.labelLeft("当你最危急的时候", "BRLNSR.TTF", 24.f, false);
	        addChild(productDescription2);
	        productDescription2.setContentSize(270, 100);
	        productDescription2.setPosition(170, 240);
	        productDescription2.setScale(0.9f);
	        
	        productDescription3 = Label.labelLeft("使用星星可以免死一次!", "BRLNSR.TTF", 24.f, false);
	        addChild(productDescription3);
	        productDescription3.setContentSize(270, 100);
	        productDescription3.setPosition(170, 215);
	        productDescription3.setScale(0.9f);
		}
        

        // Built after both branches so it receives whichever buttons the chosen layout created,
        // and added at z-order 100 above the images.
        menu = SaveStarMenu.menu(this.buyItem1, this.buyItem2, this.buyItem3, this.buyItem4);
        menu.setPosition(0, 0);
        menu.check = true;
        menu.setIsTouchEnabled(true);
        addChild(menu, 100);

        // The page itself also takes touches, in addition to the menu.
        setIsTouchEnabled(true);
    }
    
    /**
     * Passes the display name, MP price and tier index. Only the index comes back through
     * onYes(int), so the price shown here and the price charged in onYes live in separate places
     * and must be changed together.
     */
    public void menuBuyTier1() {    	
    	GetActivity.ConfirmStorePurchase(this, "1 Save Star", 500, 0);
    }
    
    public void menuBuyTier2() {    	
    	GetActivity.ConfirmStorePurchase(this, "5 Save Stars", 2000, 1);
    }
    
    public void menuBuyTier3() {    	
    	GetActivity.ConfirmStorePurchase(this, "10 Save Stars", 3500, 2);
    }
    
    public void menuBuyTier4() {    	
    	GetActivity.ConfirmStorePurchase(this, "25 Save Stars", 7500, 3);
    }

    @Override
    public void showLayer() {
    	// Reverses hideLayer: shows the buttons, then restores full visibility and scale 1.
    	buyItem1.setVisible(true);
    	buyItem2.setVisible(true);
    	buyItem3.setVisible(true);
    	buyItem4.setVisible(true);
   
    	setVisible(true);
    	setScale(1.f);
    }
    
    @Override
    public void showPageComplete() {
        // Reveals the product labels; neither hideLayer nor showLayer changes their visibility.
        this.productName.setVisible(true);
        this.productDescription1.setVisible(true);
        this.productDescription2.setVisible(true);
        this.productDescription3.setVisible(true);
    }
    
    @Override
    public void shutdown() {
		// Shuts down each created node, then nulls the fields so the page holds no references to
		// them. It then detaches any remaining children before the superclass shutdown; after
		// this, showLayer or hideLayer would hit null buttons.
		CocosNode.shutdownObject(this.menu);
		CocosNode.shutdownObject(this.buyItem1);
		CocosNode.shutdownObject(this.buyItem2);
		CocosNode.shutdownObject(this.buyItem3);
		CocosNode.shutdownObject(this.buyItem4);
		
		CocosNode.shutdownObject(this.coins1);
		CocosNode.shutdownObject(this.coins2);
		CocosNode.shutdownObject(this.coins3);
		CocosNode.shutdownObject(this.coins4);
		
		CocosNode.shutdownObject(this.buy);
		CocosNode.shutdownObject(this.buy2);
		CocosNode.shutdownObject(this.buy3);
		CocosNode.shutdownObject(this.buy4);
		
		CocosNode.shutdownObject(this.description);
		CocosNode.shutdownObject(this.productName);
		CocosNode.shutdownObject(this.productDescription1);
		CocosNode.shutdownObject(this.productDescription2);
		CocosNode.shutdownObject(this.productDescription3);
		
		CocosNode.shutdownObject(this.tier1text);
		CocosNode.shutdownObject(this.tier2text);
		CocosNode.shutdownObject(this.tier3text);
		CocosNode.shutdownObject(this.tier4text);
        
        menu = null;
        buyItem1 = null;
        buyItem2 = null;
        buyItem3 = null;
        buyItem4 = null;
        coins1 = null;
        coins2 = null;
        coins3 = null;
        coins4 = null;
        buy = null;
        buy2 = null;
        buy3 = null;
        buy4 = null;
        description = null;
        productName = null;
        productDescription1 = null;
        productDescription2 = null;
        productDescription3 = null;
        tier1text = null;
        tier2text = null;
        tier3text = null;
        tier4text = null;

        removeAllChildren(false);
		super.shutdown();
    }

	@Override
	public void onNo() {
	}

	@Override
	public void onYes(int nID) {

		// Save Star Tiers
		switch(nID) {
			case 0:
				// The comparison is inclusive: with mp exactly 500, tier 0 succeeds and leaves 0
				// MP, while 499 goes to notEnoughMP with nothing changed.
				if (500 <= MegaPointsManager.sharedManager().mp) {
					
					// Stars are awarded before MP is spent, and both happen before the delegate
					// refresh so that it reads the new values.
					PlayerSettings.sharedInstance().awardSaveStars(1);
					MegaPointsManager.sharedManager().spendMP(500);
					
					menuDelegate.updateMP();
					menuDelegate.updateStars();
					
			        Analytics.getInstance().trackPageview("/app/Store/Collected/com.getsetgames.megajump.powerup.savestar.tier1");
				} else {
					this.notEnoughMP();
				}
				break;
			case 1:
				// Tier index 1: 5 stars for 2000 MP, 400 MP per star against 500 for a single
				// star.
				if (2000 <= MegaPointsManager.sharedManager().mp) {
					
					PlayerSettings.sharedInstance().awardSaveStars(5);
					MegaPointsManager.sharedManager().spendMP(2000);
					
					menuDelegate.updateMP();
					menuDelegate.updateStars();
					
			        Analytics.getInstance().trackPageview("/app/Store/Collected/com.getsetgames.megajump.powerup.savestar.tier2");
				} else {
					this.notEnoughMP();
				}
				break;
			case 2:
				// Tier index 2: 10 stars for 3500 MP, 350 MP per star.
				if (3500 <= MegaPointsManager.sharedManager().mp) {
					
					PlayerSettings.sharedInstance().awardSaveStars(10);
					MegaPointsManager.sharedManager().spendMP(3500);
					
					menuDelegate.updateMP();
					menuDelegate.updateStars();
					
			        Analytics.getInstance().trackPageview("/app/Store/Collected/com.getsetgames.megajump.powerup.savestar.tier3");
				} else {
					this.notEnoughMP();
				}
				break;
			case 3:
				// Tier index 3: 25 stars for 7500 MP, 300 MP per star, the lowest unit price of
				// the four.
				if (7500 <= MegaPointsManager.sharedManager().mp) {
					
					PlayerSettings.sharedInstance().awardSaveStars(25);
					MegaPointsManager.sharedManager().spendMP(7500);
					
					menuDelegate.updateMP();
					menuDelegate.updateStars();
					
			        Analytics.getInstance().trackPageview("/app/Store/Collected/com.getsetgames.megajump.powerup.savestar.tier4");
				} else {
					this.notEnoughMP();
				}
				break;
			// Any index outside 0 to 3 is ignored, with no purchase, no message and no analytics
			// event.
			default:
				break;
		}
		
	}
    
}
