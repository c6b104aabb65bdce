package com.miromex.store.pages;

import com.miromex.GetActivity;
import com.miromex.menus.MenuDelegate;
import com.miromex.tools.SafeAudio;

import org.cocos2d.layers.Layer;

/**
 * One page of a store category. The category layer shows and hides it, and sets menuDelegate to
 * the store so pages can refresh the MP and star counters.
 */
public class StorePage extends Layer {
	public String pageID;
	public MenuDelegate menuDelegate;

	public void init() {
		setIsTouchEnabled(true);
	}

	public void showLayer() {
		setVisible(true);
		setScale(1.0f);
		setIsTouchEnabled(true);
	}

	public void hideLayer() {
		setVisible(false);
		setScale(0.0f);
		setIsTouchEnabled(false);
	}

	/**
	 * Called when the page has finished sliding in.
	 */
	public void showPageComplete() {
	}

	public boolean buyProduct(String productID) {
		return false;
	}

	/**
	 * The offer to buy more MP is a dialog, so it is built on the UI thread.
	 */
	public void notEnoughMP() {
		SafeAudio.sharedManager().safePlayEffect("sfx_notenoughmp");
		GetActivity.activity.runOnUiThread(new Runnable() {
			public void run() {
				GetActivity.MoreMP(GetActivity.m_StoreStoreLayer, null);
			}
		});
	}
}
