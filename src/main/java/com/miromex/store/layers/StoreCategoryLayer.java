package com.miromex.store.layers;

import com.miromex.GetActivity;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.store.pages.StorePage;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import java.util.Vector;

import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.MoveTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;

/**
 * One store tab: a carousel of pages with left and right arrows. The arrows cycle through the
 * root pages with wraparound; unlockable pages are reached only by ID.
 */
public class StoreCategoryLayer extends Layer {
	protected boolean inputLock = false;

	protected Sprite leftArrow, rightArrow;
	protected BounceMenuItem leftArrowItem, rightArrowItem;
	protected Menu menu;

	protected StorePage curPage = null;
	StorePage curRootPage = null;
	protected Vector<StorePage> pages = new Vector<StorePage>();
	protected Vector<StorePage> rootPages = new Vector<StorePage>();

	protected MenuDelegate menuDelegate;
	AtlasSpriteManager productSheet;

	public void init() {
		// The product art of this tab comes from its own store atlas, whose sprite manager has
		// to be in the scene for the art to draw.
		productSheet = AtlasLoader.getSpriteManager(this instanceof CharactersLayer ? "Store/store_characters"
				: this instanceof PowerupsLayer ? "Store/store_powerups"
				: this instanceof VIPLayer ? "Store/store_wallpapers" : "Store/store_megapoints");
		if (productSheet != null)
			addChild(productSheet);

		leftArrow = Sprite.sprite("Frames/arrow.png");
		leftArrowItem = BounceMenuItem.item(leftArrow, leftArrow, leftArrow, this, "menuStoreLeft");
		leftArrowItem.playSound = false;
		rightArrow = Sprite.sprite("Frames/arrow-right.png");
		rightArrowItem = BounceMenuItem.item(rightArrow, rightArrow, rightArrow, this, "menuStoreRight");
		rightArrowItem.playSound = false;

		menu = Menu.menu(leftArrowItem, rightArrowItem);
		menu.setPosition(0, 0);
		addChild(menu, 100);
		menu.setIsTouchEnabled(true);
	}

	public void setMenuDelegate(MenuDelegate d) {
		menuDelegate = d;
		for (StorePage page : pages)
			page.menuDelegate = d;
	}

	/**
	 * A page reached by the arrows. The first one added becomes the current page.
	 */
	public void addPage(StorePage p) {
		addUnlockablePage(p);
		rootPages.add(p);
		if (curPage == null) {
			curPage = p;
			curRootPage = p;
		}
	}

	public void addRootPage(StorePage p) {
		addPage(p);
	}

	/**
	 * A page outside the arrow cycle, shown only through showPageByID.
	 */
	public void addUnlockablePage(StorePage p) {
		p.menuDelegate = menuDelegate;
		addChild(p);
		p.hideLayer();
		pages.add(p);
	}

	public void removePage(StorePage p) {
		pages.remove(p);
		rootPages.remove(p);
		if (curPage == p)
			curPage = null;
		if (curRootPage == p)
			curRootPage = null;
		removeChild(p, true);
	}

	/**
	 * Matches the page ID ignoring case; the first match wins and an unknown ID changes nothing.
	 */
	public void showPageByID(String id) {
		for (StorePage page : pages) {
			if (page.pageID != null && page.pageID.equalsIgnoreCase(id)) {
				showPage(page, GetActivity.m_bNormal ? 320 : 480);
				return;
			}
		}
	}

	public void showPageByIndex(int i) {
		if (i >= 0 && i < rootPages.size())
			showPage(rootPages.get(i), GetActivity.m_bNormal ? 320 : 480);
	}

	public void menuStoreLeft() {
		if (inputLock || rootPages.isEmpty())
			return;
		SafeAudio.sharedManager().safePlayEffect("ui_previous", 1, 1, 1, 0, 100);
		int n = rootPages.indexOf(curRootPage) - 1;
		if (n < 0)
			n = rootPages.size() - 1;
		showPage(rootPages.get(n), GetActivity.m_bNormal ? -320 : -480);
	}

	public void menuStoreRight() {
		if (inputLock || rootPages.isEmpty())
			return;
		SafeAudio.sharedManager().safePlayEffect("ui_next", 1, 1, 1, 0, 100);
		int n = rootPages.indexOf(curRootPage) + 1;
		if (n > rootPages.size() - 1)
			n = 0;
		showPage(rootPages.get(n), GetActivity.m_bNormal ? 320 : 480);
	}

	/**
	 * The page slides in from x = fromX; showPageComplete runs when it has arrived.
	 */
	void showPage(StorePage p, float fromX) {
		if (curPage != null)
			curPage.hideLayer();
		curPage = p;
		if (rootPages.contains(p))
			curRootPage = p;

		p.stopAllActions();
		p.setPosition(fromX, 0);
		p.showLayer();
		p.runAction(Sequence.actions(EaseElasticOut.action(MoveTo.action(0.75f, 0, 0)), CallFunc.action(p, "showPageComplete")));
	}

	public void showLayer() {
		menu.setVisible(true);
		menu.setIsTouchEnabled(true);
	}

	/**
	 * Only the arrows stop taking touches here; each tab hides its own title and pages.
	 */
	public void hideLayer() {
		menu.setIsTouchEnabled(false);
	}

	/**
	 * Resets the tab before the store switches tabs: no slide in progress, no page shown.
	 */
	public void AllOff() {
		stopAllActions();
		for (StorePage page : pages) {
			page.stopAllActions();
			page.hideLayer();
		}
		inputLock = false;
	}

	public void shutdown() {
		for (StorePage page : pages)
			CocosNode.shutdownObject(page);
		pages.clear();
		rootPages.clear();
		curPage = curRootPage = null;

		CocosNode.shutdownObject(menu);
		CocosNode.shutdownObject(leftArrowItem);
		CocosNode.shutdownObject(rightArrowItem);
		CocosNode.shutdownObject(leftArrow);
		CocosNode.shutdownObject(rightArrow);
		menu = null;
		leftArrowItem = rightArrowItem = null;
		leftArrow = rightArrow = null;

		// The product atlas stays cached in AtlasLoader for the next store, so it is only detached.
		if (productSheet != null)
			removeChild(productSheet, false);
		productSheet = null;

		removeAllChildren(false);
		super.shutdown();
	}

	public void reloadAssets() {
		registerWithTouchDispatcher();
		setIsTouchEnabled(true);
	}
}
