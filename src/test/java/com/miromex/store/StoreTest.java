/*
 * Tests the MP store, opened from the main menu or from a paused game: tabs, page arrows, buying,
 * selecting and saving products, and the plist loader used for atlases. openStore sets an exact MP
 * balance and opens the store. page and pageID read a category layer's current page only while it
 * is shown, arrow touches the left or right arrow at a given height, and confirm accepts the
 * latest dialog. Purchases are checked through MegaPointsManager, the mp label and the per-product
 * _owned settings under ID.
 */
package com.miromex.store;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.KeyEvent;

import com.miromex.GameTestCase;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.screens.MainMenuScreen;
import com.miromex.stages.Stage;
import com.miromex.store.layers.*;
import com.miromex.store.pages.StorePage;
import com.miromex.store.pages.mppages.MegaPointsPage2;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.PListLoader;
import com.miromex.tools.SingleDictionary;

import java.io.ByteArrayInputStream;

import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.types.CCRect;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class StoreTest extends GameTestCase {
	/**
	 * Prefix shared by the product IDs and, with _owned appended, by their saved ownership keys.
	 */
	static final String ID = "com.getsetgames.megajump.";

	@Before
	public void fresh() throws Exception {
		freshApp();
	}

	void openStore(int mp) {
		launch();
		// Awards the difference from the current balance, so from a balance of 0, openStore(2000)
		// awards 2000.
		MegaPointsManager.sharedManager().awardMP(mp - MegaPointsManager.sharedManager().mp);
		tap("menuStore");
		run(1);
	}

	static StorePage page(Class<? extends StoreCategoryLayer> c) {
		StorePage p = (StorePage) field(find(c), StoreCategoryLayer.class, "curPage");
		// A hidden page counts as none, so after a tab switch the previous category reads null.
		return shown(p) ? p : null;
	}

	static String pageID(Class<? extends StoreCategoryLayer> c) {
		StorePage p = page(c);
		return p == null ? null : p.pageID;
	}

	void arrow(boolean right, float y) {
		// The arrows sit at x 450 (right) and x 30 (left); their height differs by tab, 540 on
		// most and 490 on the MP tab.
		touch(right ? 450 : 30, y);
		run(1);
	}

	static String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	void confirm() {
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(1.5);
	}

	static String label(String name) {
		return ((LabelAtlas) field(find(StoreLayer.class), StoreLayer.class, name)).getString();
	}

	static boolean owned(String id) {
		return SettingsManager.sharedSettingsManager().getBoolean(ID + id + "_owned");
	}

	@Test
	public void tabsPagesAndExit() {
		openStore(0);
		assertEquals(ID + "char.redford", pageID(CharactersLayer.class));
		// Left from the first character wraps to the last one, busterlights; right comes back to
		// redford.
		arrow(false, 540);
		assertEquals(ID + "char.busterlights", pageID(CharactersLayer.class));
		arrow(true, 540);
		assertEquals(ID + "char.redford", pageID(CharactersLayer.class));

		tap("menuPowerups");
		run(1);
		// Each tab hides the previous category layer and opens its own first page.
		assertNull(pageID(CharactersLayer.class));
		assertEquals(ID + "powerup.savestar", pageID(PowerupsLayer.class));
		arrow(false, 540);
		assertEquals(ID + "powerup.jumpboots", pageID(PowerupsLayer.class));

		tap("menuVIP");
		run(1);
		assertNull(pageID(PowerupsLayer.class));
		assertEquals(ID + "wp.wallpaper01", pageID(VIPLayer.class));
		arrow(true, 540);
		assertEquals(ID + "wp.wallpaper02", pageID(VIPLayer.class));

		tap("menuMegaPoints");
		run(1);
		assertNull(pageID(VIPLayer.class));
		assertEquals(ID + "mp.mp", pageID(MegaPointsLayer.class));
		arrow(true, 490);
		// The MP tab's second page is checked by its type rather than by an ID.
		assertTrue(page(MegaPointsLayer.class) instanceof MegaPointsPage2);

		tap("menuExit");
		run(1);
		// Exit and, after reopening, the Back key both close the store; reopening starts again on
		// the first character page with the MP layer hidden.
		assertFalse(shown(find(StoreLayer.class)));
		assertTrue(shown(find(MainMenuLayer.class)));
		tap("menuStore");
		run(1);
		assertEquals(ID + "char.redford", pageID(CharactersLayer.class));
		assertFalse(shown(find(MegaPointsLayer.class)));
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(1);
		assertFalse(shown(find(StoreLayer.class)));
		assertNotNull(item("menuStore"));
	}

	@Test
	public void buyAndSelectCharacter() {
		openStore(2000);
		arrow(true, 540);
		arrow(true, 540);
		// Two steps right from redford reach bluto, which is not owned, so Select is absent.
		assertEquals(ID + "char.bluto", pageID(CharactersLayer.class));
		assertNull(item("menuSelect"));
		tap("menuBuy");
		// The first argument prints the actual message if the prefix check fails; bluto costs
		// 1500, which leaves 2000 - 1500 = 500.
		assertTrue(message(), message().startsWith("确认要购买 布鲁托 花费 1500"));
		confirm();
		assertEquals(500, MegaPointsManager.sharedManager().mp);
		assertEquals("500", label("mpLabel"));
		assertTrue(owned("char.bluto"));
		// Once the character is owned, Buy gives way to Select.
		assertNull(item("menuBuy"));

		tap("menuSelect");
		// Selecting saves the character ID and flags the player for reloading; Select then hides
		// for the current character.
		assertEquals(ID + "char.bluto", SettingsManager.sharedSettingsManager().getString("character"));
		assertTrue(PlayerSettings.sharedInstance().characterNeedsUpdate);
		assertNull(item("menuSelect"));

		tap("menuExit");
		run(1);
		SettingsManager.sharedSettingsManager().setValue("howto", true);
		tap("menuPlay");
		run(1);
		tap("menuPlay");
		run(4);
		// Starting a game through two Play taps loads the bluto atlas and clears the reload flag.
		assertEquals("Characters/bluto_atlas", field(scene(), Game.class, "m_sCharacterName"));
		assertFalse(PlayerSettings.sharedInstance().characterNeedsUpdate);
	}

	@Test
	public void characterWithoutEnoughMPOffersMP() {
		openStore(1000);
		arrow(true, 540);
		arrow(true, 540);
		tap("menuBuy");
		run(0.5);
		// With 1000 of the 1500 needed, no purchase confirmation is ever shown; the only offer is
		// to get more MP.
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse(String.valueOf(shadowOf((AlertDialog) d).getMessage()).startsWith("确认要购买"));
		assertTrue(message(), message().startsWith("你需要更多的MP"));
		// Accepting charges nothing and switches to the MP tab.
		confirm();
		assertEquals(1000, MegaPointsManager.sharedManager().mp);
		assertFalse(owned("char.bluto"));
		assertEquals(ID + "mp.mp", pageID(MegaPointsLayer.class));
	}

	@Test
	public void buyPowerupTierThenNext() {
		openStore(1600);
		tap("menuPowerups");
		run(1);
		arrow(true, 540);
		// One step right from savestar is shield, and buying it leaves 1600 - 500 = 1100; Upgrade
		// then shows the turbo tier, which leaves 1100 - 1000 = 100.
		assertEquals(ID + "powerup.shield", pageID(PowerupsLayer.class));
		tap("menuBuy");
		confirm();
		assertEquals(1100, MegaPointsManager.sharedManager().mp);
		assertTrue(owned("powerup.shield"));
		tap("menuUpgrade");
		run(1);
		assertEquals(ID + "powerup.shield.turbo", pageID(PowerupsLayer.class));
		tap("menuBuy");
		confirm();
		assertEquals(100, MegaPointsManager.sharedManager().mp);
		assertTrue(owned("powerup.shield.turbo"));
	}

	@Test
	public void inGameStoreRefreshesPoolAndPlayer() {
		// Reaches the store from the pause menu of a running game, with 500 MP, exactly the
		// shield's price.
		launch();
		MegaPointsManager.sharedManager().awardMP(500);
		SettingsManager.sharedSettingsManager().setValue("howto", true);
		tap("menuPlay");
		run(1);
		tap("menuPlay");
		run(4);
		tap("menuPause");
		run(1);
		tap("menuStore");
		run(1);
		tap("menuPowerups");
		run(1);
		arrow(true, 540);
		// Stage's static powerupMgrs, read with a null target, gains a CMShield entry as soon as
		// the shield is bought, with no restart of the stage.
		assertFalse(pool().toString().contains("CMShield"));
		tap("menuBuy");
		confirm();
		assertTrue(owned("powerup.shield"));
		assertTrue(pool().toString().contains("CMShield"));

		tap("menuCharacters");
		run(1);
		arrow(true, 540);
		tap("menuSelect");
		// Selecting the character one step right from the first one updates m_sCharacterName on
		// the running game held in MainMenuScreen.m_Game.
		assertTrue(field(MainMenuScreen.m_Game, Game.class, "m_sCharacterName").toString().contains("android"));
	}

	static Object pool() {
		return field(null, Stage.class, "powerupMgrs");
	}

	@Test
	public void higherTierStaysLocked() {
		openStore(100000);
		tap("menuPowerups");
		run(1);
		PowerupsLayer layer = find(PowerupsLayer.class);
		// showPageByID can open a tier that neither the arrows nor Upgrade have reached; that page
		// still offers no Buy.
		layer.showPageByID(ID + "powerup.shield.super");
		run(1);
		assertEquals(ID + "powerup.shield.super", pageID(PowerupsLayer.class));
		assertNull(item("menuBuy"));
		((ConfirmPurchaseCallback) page(PowerupsLayer.class)).onYes(0);
		assertEquals(100000, MegaPointsManager.sharedManager().mp);
		assertFalse(owned("powerup.shield.super"));
	}

	@Test
	public void buySaveStars() {
		openStore(13500);
		tap("menuPowerups");
		run(1);
		// Together the four save star tiers cost the whole 13500 and give 41 stars, which both
		// labels then show.
		for (int i = 1; i <= 4; i++) {
			tap("menuBuyTier" + i);
			confirm();
		}
		assertEquals(0, MegaPointsManager.sharedManager().mp);
		assertEquals(41, SettingsManager.sharedSettingsManager().getInt("savestars"));
		assertEquals("41", label("starsLabel"));
		assertEquals("0", label("mpLabel"));
	}

	@Test
	public void buyAndSaveWallpaper() {
		openStore(100);
		tap("menuVIP");
		run(1);
		// Save appears only once the wallpaper is owned; wallpaper01 costs the whole 100.
		assertNull(item("menuSave"));
		tap("menuBuy");
		confirm();
		assertTrue(owned("wp.wallpaper01"));
		assertEquals(0, MegaPointsManager.sharedManager().mp);
		tap("menuSave");
		assertEquals("图片已保存!", ShadowToast.getTextOfLatestToast());
		// Saving shows a toast and inserts a row through the content resolver; the first insert
		// carries the file's MediaStore display name.
		ContentValues saved = shadowOf(activity.getContentResolver()).getInsertStatements().get(0).getContentValues();
		assertEquals("MegaJump-Wallpaper-Foxworthy01.jpg", saved.get(MediaStore.Images.Media.DISPLAY_NAME));
	}

	@Test
	public void pageLookupRules() {
		openStore(0);
		CharactersLayer layer = find(CharactersLayer.class);
		// Lookup by page ID ignores case.
		layer.showPageByID(ID.toUpperCase() + "CHAR.ROSIE");
		run(1);
		assertEquals(ID + "char.rosie", pageID(CharactersLayer.class));
		// An unknown ID and the indexes 22 and -1 are all ignored, so rosie stays shown.
		layer.showPageByID(ID + "char.nobody");
		layer.showPageByIndex(22);
		layer.showPageByIndex(-1);
		run(1);
		assertEquals(ID + "char.rosie", pageID(CharactersLayer.class));
	}

	@Test
	public void plistFramesParse() throws Exception {
		launch();
		AtlasLoader.LoadAtlas(activity, "Store/store", ".png");
		// The texture rect of the atlas frame for storetitle-player.png is compared as x, y, width
		// and height.
		CCRect r = AtlasLoader.getImage("storetitle-player.png").getTextureRect();
		assertEquals("36 0 240 50", (int) r.x + " " + (int) r.y + " " + (int) r.width + " " + (int) r.height);
		String plist = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE plist PUBLIC \"-//Apple//DTD PLIST 1.0//EN\" "
				+ "\"http://www.apple.com/DTDs/PropertyList-1.0.dtd\">\n<plist version=\"1.0\"><dict><key>frames</key><dict>"
				+ "<key>a.png</key><dict><key>frame</key><string>{{2, 4}, {30, 40}}</string><key>rotated</key><false/></dict>"
				+ "<key>b.png</key><dict><key>n</key><integer>7</integer></dict></dict></dict></plist>";
		// ReadPList returns the root dict; frames is a dict nested in it, holding two keys.
		SingleDictionary<Object> frames = (SingleDictionary<Object>) PListLoader.ReadPList(new ByteArrayInputStream(plist.getBytes("UTF-8"))).ObjectWithKey("frames");
		assertEquals(2, frames.Size());
		// Keys keep document order, so index 1 is b.png.
		assertEquals("b.png", frames.KeyWithID(1));
		SingleDictionary<Object> a = (SingleDictionary<Object>) frames.ObjectWithKey("a.png");
		// A frame string stays unparsed, <false/> becomes Boolean false and <integer> becomes
		// Integer 7.
		assertEquals("{{2, 4}, {30, 40}}", a.ObjectWithKey("frame"));
		assertEquals(false, a.ObjectWithKey("rotated"));
		assertEquals(7, ((SingleDictionary<Object>) frames.ObjectWithID(1)).ObjectWithKey("n"));
	}
}
