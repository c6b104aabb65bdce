/*
 * Builds the store category for points pages and shows or hides it as a whole. Unlike the other
 * categories, hideLayer hides every page, turns touch off and scales the layer to zero. showLayer
 * reverses each of these steps and always opens the first page. showMegaCode pairs a page switch
 * with launching a separate Android activity.
 */
package com.miromex.store.layers;

import android.content.Intent;

import com.miromex.GetActivity;
import com.miromex.GetMegaCode;
import com.miromex.MegaPointsManager;
import com.miromex.store.pages.StorePage;
import com.miromex.store.pages.mppages.EarnFreeMPPage;
import com.miromex.store.pages.mppages.MegaPointsPage1;
import com.miromex.store.pages.mppages.MegaPointsPage2;
import com.miromex.store.pages.mppages.TellAFriendEnterCodePage;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;

public class MegaPointsLayer extends StoreCategoryLayer {
	AtlasSprite title;

	public void hideLayer() {
		super.hideLayer();
		leftArrowItem.setPosition(-30, -540);
		rightArrowItem.setPosition(-450, -540);

		inputLock = true;
		// Besides hiding the layer, touch is switched off and its scale set to zero; showLayer
		// restores both.
		setIsTouchEnabled(false);

		setVisible(false);
		setScale(0f);

		menu.setVisible(false);
		title.setVisible(false);

		for (StorePage page : pages)
			page.hideLayer();

		inputLock = false;
	}

	public void init() {
		title = AtlasLoader.getImage("storetitle-megapoints.png");
		title.setPosition(15 + title.contentSize_.width / 2, GetActivity.m_bNormal ? 450
				: 760);

		super.init();
		leftArrowItem.setVisible(true);
		leftArrowItem.setScale(1f);
		rightArrowItem.setVisible(true);
		rightArrowItem.setScale(1f);

		addPage(MegaPointsPage1.node());
		addPage(MegaPointsPage2.node());
		addPage(EarnFreeMPPage.node());
		// The code-entry page is added only if the player has not been referred, so the layer has
		// three or four pages.
		if (!MegaPointsManager.sharedManager().referred)
			addPage(TellAFriendEnterCodePage.node(this));

		inputLock = false;
	}

	public void showLayer() {
		super.showLayer();
		leftArrowItem.setPosition(30, GetActivity.m_bNormal ? 314 : 490);
		rightArrowItem.setPosition(GetActivity.m_bNormal ? 290 : 450,
				GetActivity.m_bNormal ? 314 : 490);

		inputLock = true;
		setIsTouchEnabled(true);

		setVisible(true);
		setScale(1f);

		menu.setVisible(true);
		title.setVisible(true);

		inputLock = false;
		showPageByIndex(0);
	}

	public void shutdown() {
		CocosNode.shutdownObject(title);
		title = null;

		super.shutdown();
	}

	public void reloadAssets() {
		super.reloadAssets();
		title = AtlasLoader.getImage("storetitle-megapoints.png");
		title.setPosition(15 + title.contentSize_.width / 2, GetActivity.m_bNormal ? 450
				: 760);
	}

	public void showEarnMPPage() {
		showPageByID("com.getsetgames.megajump.mp.earnfreemp");
	}

	public void showMegaCode() {
		// Switches to the earn page first, so that page is already selected when the new activity
		// is started.
		showEarnMPPage();
		GetActivity.activity.startActivity(new Intent(GetActivity.activity, GetMegaCode.class));
	}
}
