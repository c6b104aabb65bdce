/*
 * Title screen: builds the atlas background, the buttons, the settings strip and a dark tint over
 * everything. A static current reference to the newest instance lets the static show and
 * removeTapjoy reach it, and these, like the featured-app callbacks, post their node changes to
 * the GL thread. While m_bFeintLoading is set, showLayer hides the menu under the tint and tick
 * polls the OpenFeint login each frame until it succeeds or 15 seconds pass. shutdown clears
 * current.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.tools.AtlasLoader;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;

import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

/**
 * Title screen: play, store, earn MP, my code, online scores, the options strip, and the featured
 * app offered by Tapjoy. The tint overlay covers the screen while a request is pending.
 */
public class MainMenuLayer extends MenuLayer {

	/**
	 * Seconds tick waits for the scores login before giving up.
	 */
	static final float kFeintTimeout = 15.0f;
	/**
	 * Newest constructed instance; null once it shuts down.
	 */
	static MainMenuLayer current = null;

	public Sprite screenTintOverlay;
	public boolean m_bFeintLoading = false;
	/**
	 * Seconds waited so far, reset each time showLayer starts a wait.
	 */
	float feintWait;

	AtlasSpriteManager atlas;
	SettingsLayer settingsLayer;
	BounceMenuItem featuredItem;
	/**
	 * Null until featuredAppLoaded supplies a URL; menuFeaturedApp does nothing while it is null.
	 */
	String featuredURL;

	public static MainMenuLayer node(Activity owner)
	{
		return new MainMenuLayer();
	}

	protected MainMenuLayer()
	{
		current = this;
		boolean n = GetActivity.m_bNormal;

		// MainMenu.shutdown removes this atlas again.
		AtlasLoader.LoadAtlas(GetActivity.activity, "main_menu_atlas", ".png");
		// If the atlas failed to load this is null, and the background and logo are skipped.
		atlas = AtlasLoader.getSpriteManager("main_menu_atlas");
		if (atlas != null)
		{
			addChild(atlas, 0);
			// showFrame skips any frame the atlas lacks.
			showFrame("title-background.png", n ? 160 : 240, n ? 240 : 400);
			showFrame("title-logo.png", n ? 160 : 240, n ? 390 : 650);
		}

		BounceMenuItem playItem = button("Frames/title-button-play.png", "menuPlay", n ? 160 : 240, n ? 260 : 430);
		BounceMenuItem storeItem = button("Frames/store-button.png", "menuStore", n ? 160 : 240, n ? 195 : 325);
		BounceMenuItem earnItem = button("Frames/tapjoy-button.png", "menuEarnMP", n ? 160 : 240, n ? 135 : 225);
		BounceMenuItem codeItem = button("Frames/info-megacode.png", "menuMegaCode", n ? 285 : 430, n ? 445 : 755);
		BounceMenuItem feintItem = button("Frames/title-button-scores.png", "menuFeint", n ? 35 : 50, n ? 445 : 755);
		featuredItem = button("Frames/button-featured-app.png", "menuFeaturedApp", n ? 280 : 420, n ? 330 : 540);
		// Stays hidden until a featured-app URL arrives.
		featuredItem.setVisible(false);

		menu = Menu.menu(playItem, storeItem, earnItem, codeItem, feintItem, featuredItem);
		menu.setPosition(0, 0);
		addChild(menu, 10);

		settingsLayer = SettingsLayer.node();
		settingsLayer.setPosition(0, n ? 25 : 40);
		addChild(settingsLayer, 20);

		// A stretched pixel, darkened, over the whole screen.
		screenTintOverlay = Sprite.sprite("background-pixel.png");
		screenTintOverlay.setPosition(n ? 160 : 240, n ? 240 : 400);
		// Scaling one pixel by the screen size in each direction covers the whole screen.
		screenTintOverlay.setScaleX(n ? 320 : 480);
		screenTintOverlay.setScaleY(n ? 480 : 800);
		screenTintOverlay.setColor(new CCColor3B(0, 0, 0));
		screenTintOverlay.setOpacity(160);
		screenTintOverlay.setVisible(false);
		// At z 50 it lies above the menu (10) and the settings strip (20).
		addChild(screenTintOverlay, 50);
	}

	void showFrame(String frame, float x, float y)
	{
		AtlasSprite s = AtlasLoader.getImage(frame);
		if (s == null) return;
		s.setPosition(x, y);
		s.setVisible(true);
	}

	BounceMenuItem button(String file, String selector, float x, float y)
	{
		Sprite s = Sprite.sprite(file);
		BounceMenuItem item = BounceMenuItem.item(s, s, s, this, selector);
		item.setPosition(x, y);
		return item;
	}

	public void showLayer()
	{
		super.showLayer();
		// The settings strip has its own menu, which MenuLayer.showLayer does not touch.
		settingsLayer.setVisible(true);
		settingsLayer.menu.setIsTouchEnabled(true);
		screenTintOverlay.setVisible(false);
		// Back from the approval: wait under the tint until the login is through.
		if (m_bFeintLoading)
		{
			// Each wait gets the full timeout.
			feintWait = 0;
			menu.setVisible(false);
			screenTintOverlay.setVisible(true);
			GetActivity.StartActivityIndicator();
		}
	}

	public void hideLayer()
	{
		super.hideLayer();
		settingsLayer.setVisible(false);
		settingsLayer.menu.setIsTouchEnabled(false);
	}

	public void tick(float dt)
	{
		if (m_bFeintLoading)
		{
			feintWait += dt;
			// Success and timeout end the wait the same way.
			if (OpenFeint.isUserLoggedIn() || feintWait > kFeintTimeout)
			{
				m_bFeintLoading = false;
				GetActivity.CloseActivityIndicator();
				restoreMenu();
			}
		}
	}

	void restoreMenu()
	{
		menu.setVisible(true);
		screenTintOverlay.setVisible(false);
	}

	public void menuPlay()
	{
		menuDelegate.menuPlayGame();
	}

	public void menuStore()
	{
		menuDelegate.menuStore();
	}

	public void menuEarnMP()
	{
		menuDelegate.menuEarnMP();
	}

	public void menuMegaCode()
	{
		menuDelegate.menuShowMegaCode();
	}

	/**
	 * The first time this asks for approval; after that it opens the dashboard or the login.
	 */
	public void menuFeint()
	{
		if (!SettingsManager.sharedSettingsManager().getBoolean("feintApproved"))
			menuDelegate.menuRestartGame();
		else
			startFeint();
	}

	public void menuFeaturedApp()
	{
		if (featuredURL != null)
			GetActivity.LaunchWebView(featuredURL);
	}

	/**
	 * Tapjoy's featured app arrived: offer it with a button that opens its page, and reveal the
	 * menu.
	 */
	public void featuredAppLoaded(final String url)
	{
		// Node changes run on the GL thread; the indicator is closed straight away from the
		// calling thread.
		Director.sharedDirector().RunOnGLThread(new Runnable() { public void run() {
			featuredURL = url;
			// With a null URL the button stays hidden, but the menu is still restored.
			if (featuredItem != null && url != null)
			{
				featuredItem.setScale(1);
				featuredItem.setVisible(true);
			}
			restoreMenu();
		}});
		GetActivity.CloseActivityIndicator();
	}

	public void featuredAppFailed()
	{
		Director.sharedDirector().RunOnGLThread(new Runnable() { public void run() {
			restoreMenu();
		}});
		GetActivity.CloseActivityIndicator();
	}

	/**
	 * Back from another activity: the menu comes out from under the tint.
	 */
	public static void show()
	{
		Director.sharedDirector().RunOnGLThread(new Runnable() { public void run() {
			// Does nothing when no title screen exists.
			if (current != null && current.menu != null)
				current.restoreMenu();
		}});
	}

	public static void removeTapjoy()
	{
		Director.sharedDirector().RunOnGLThread(new Runnable() { public void run() {
			// Clearing the URL too makes a press on the button a no-op.
			if (current != null && current.featuredItem != null)
			{
				current.featuredItem.setVisible(false);
				current.featuredURL = null;
			}
		}});
	}

	public static void startFeint()
	{
		// A logged-in user gets the dashboard; otherwise userApprovedFeint is called instead.
		if (OpenFeint.isUserLoggedIn())
			Dashboard.open();
		else
			OpenFeint.userApprovedFeint();
	}

	@Override
	public void shutdown()
	{
		// Cleared only if it is still this instance, so a newer title screen stays reachable.
		if (current == this) current = null;
		super.shutdown();
	}
}
