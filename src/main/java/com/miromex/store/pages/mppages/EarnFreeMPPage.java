/*
 * Builds the store page for earning MP without paying: a text panel with four fixed labels and two
 * buttons. One button opens the Tapjoy offer wall and the other starts the GetMegaCode activity.
 * hideLayer and showLayer toggle the two buttons along with the page, and shutdown releases each
 * node it created before detaching the children.
 */
package com.miromex.store.pages.mppages;

import android.content.Intent;

import com.miromex.GetActivity;
import com.miromex.GetMegaCode;
import com.miromex.menus.BounceMenuItem;
import com.miromex.store.pages.StorePage;
import com.tapjoy.TapjoyConnect;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;

/**
 * Ways to earn MP without paying: the offer wall, and telling a friend the player's code.
 */
public class EarnFreeMPPage extends StorePage {
	Sprite tdescription;
	Label productName;
	Label productDescription1;
	Label productDescription2;
	Label productDescription3;
	Sprite offers;
	Sprite tellAFriend;
	BounceMenuItem offersItem;
	BounceMenuItem tellAFriendItem;
	Menu menu;

	public static EarnFreeMPPage node() {
		EarnFreeMPPage nPage = new EarnFreeMPPage();
		nPage.init();
		return nPage;
	}

	@Override
	public void init() {
		super.init();
		// This ID lets StoreCategoryLayer.showPageByID reach the page, matching without regard to
		// case.
		pageID = "com.getsetgames.megajump.mp.earnfreemp";

		tdescription = Sprite.sprite("Frames/background-text-store.png");
		addChild(tdescription);
		tdescription.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 130 : 216);

		// m_bNormal picks the smaller layout: 16-point text in a 200 by 60 box, against 24-point
		// text in a 270 by 100 box.
		float size = GetActivity.m_bNormal ? 16 : 24;
		float w = GetActivity.m_bNormal ? 200 : 270;
		float h = GetActivity.m_bNormal ? 60 : 100;
		productName = Label.labelLeft("免费获取MP!", "BRLNSB.TTF", size, true);
		productDescription1 = Label.labelLeft("完成推荐任务即可获得MP,", "BRLNSB.TTF", size, false);
		productDescription2 = Label.labelLeft("把你的代码告诉好友,", "BRLNSB.TTF", size, false);
		productDescription3 = Label.labelLeft("好友输入后你们都能获得MP!", "BRLNSB.TTF", size, false);
		Label[] labels = { productName, productDescription1, productDescription2, productDescription3 };
		for (int i = 0; i < labels.length; i++) {
			addChild(labels[i]);
			labels[i].setContentSize(w, h);
		}
		// The y values step down by 20, 15 and 15 in the small layout and by 35, 25 and 25 in the
		// large one, so the heading sits apart from the three description lines.
		if (GetActivity.m_bNormal) {
			productName.setPosition(115, 180);
			productDescription1.setPosition(120, 160);
			productDescription2.setPosition(120, 145);
			productDescription3.setPosition(120, 130);
		} else {
			productName.setPosition(182, 300);
			productDescription1.setPosition(170, 265);
			productDescription2.setPosition(170, 240);
			productDescription3.setPosition(170, 215);
		}

		offers = Sprite.sprite("Frames/tapjoy-button.png");
		offersItem = BounceMenuItem.item(offers, offers, offers, this, "menuOffers");
		offersItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 340 : 560);

		tellAFriend = Sprite.sprite("Frames/info-megacode.png");
		tellAFriendItem = BounceMenuItem.item(tellAFriend, tellAFriend, tellAFriend, this, "menuTellAFriend");
		tellAFriendItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 250 : 400);

		menu = Menu.menu(offersItem, tellAFriendItem);
		menu.setPosition(0, 0);
		// Z order 100 keeps the buttons above the text panel and labels, which were added at the
		// default order.
		addChild(menu, 100);
		menu.setIsTouchEnabled(true);
	}

	public void menuOffers() {
		// Any exception from the offer wall call is printed and swallowed, so a failed tap leaves
		// the store as it was.
		try {
			TapjoyConnect.getTapjoyConnectInstance().showOffers();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * GetMegaCode shows the player's code with its email, twitter and facebook buttons.
	 */
	public void menuTellAFriend() {
		// Like the dialog in StorePage.notEnoughMP, the activity start is posted through
		// runOnUiThread so it runs on the Android UI thread.
		GetActivity.activity.runOnUiThread(new Runnable() {
			public void run() {
				GetActivity.activity.startActivity(new Intent(GetActivity.activity, GetMegaCode.class));
			}
		});
	}

	@Override
	public void hideLayer() {
		super.hideLayer();
		// StorePage.hideLayer hides and zero-scales the page; on top of that, the two buttons are
		// made invisible themselves.
		offersItem.setVisible(false);
		tellAFriendItem.setVisible(false);
	}

	@Override
	public void showLayer() {
		// The buttons become visible before StorePage.showLayer turns touch back on for the page.
		offersItem.setVisible(true);
		tellAFriendItem.setVisible(true);
		super.showLayer();
	}

	@Override
	public void shutdown() {
		CocosNode.shutdownObject(menu);
		CocosNode.shutdownObject(offersItem);
		CocosNode.shutdownObject(tellAFriendItem);
		CocosNode.shutdownObject(offers);
		CocosNode.shutdownObject(tellAFriend);
		CocosNode.shutdownObject(tdescription);
		CocosNode.shutdownObject(productName);
		CocosNode.shutdownObject(productDescription1);
		CocosNode.shutdownObject(productDescription2);
		CocosNode.shutdownObject(productDescription3);
		// After shutdown the fields are nulled. removeAllChildren(false) then detaches the
		// remaining children without cleanup, since each node was already shut down above.
		menu = null;
		offersItem = tellAFriendItem = null;
		offers = tellAFriend = tdescription = null;
		productName = productDescription1 = productDescription2 = productDescription3 = null;
		removeAllChildren(false);
		super.shutdown();
	}
}
