/*
 * Launches the main menu against a running points server before every test, then drives its
 * buttons by tapping them. Each test checks which scene, layer, saved setting, started activity or
 * dialog a tap leads to. Setup also clears the static store screen and the stage-select flag,
 * which would otherwise carry over between tests in one class, just as freshApp drops the
 * singletons.
 */
package com.miromex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.view.KeyEvent;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.gameplay.layers.OpenFeintApproveLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.menus.MainMenu;
import com.miromex.menus.StageSelect;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.layers.CharactersLayer;
import com.miromex.store.layers.MegaPointsLayer;
import com.miromex.store.pages.mppages.EarnFreeMPPage;
import com.miromex.tools.SafeAudio;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

public class MainMenuTest extends GameTestCase {
	@Before
	public void launchMenu() throws Exception {
		freshApp();
		MainMenuScreen.m_Store = null;
		StageSelect.bInStageSelect = false;
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
		startServer();
		launch();
	}

	private static MediaPlayer music() {
		return (MediaPlayer) field(SafeAudio.sharedManager(), SafeAudio.class, "m_BackgroundMusic");
	}

	private static boolean visible(Class<?> c) {
		Object n = find(c);
		// A node counts only if it and all its parents are visible, so a layer that is hidden by
		// its parent reads as not shown.
		return n != null && shown((org.cocos2d.nodes.CocosNode) n);
	}

	private static SettingsManager settings() {
		return SettingsManager.sharedSettingsManager();
	}

	@Test
	public void playOpensStageSelect() {
		tap("menuPlay");
		// Half a second lets the scene change finish before the running scene is checked.
		run(0.5);
		assertTrue(scene() instanceof StageSelect);
	}

	@Test
	public void storeOpensOnTheCharactersTab() {
		tap("menuStore");
		run(1);
		assertTrue(visible(StoreLayer.class));
		assertTrue(visible(CharactersLayer.class));
		assertFalse(find(MainMenuLayer.class).isVisible());
	}

	@Test
	public void earnMpOpensTheEarnFreeMpPage() {
		tap("menuEarnMP");
		run(1);
		assertTrue(visible(MegaPointsLayer.class));
		assertTrue(visible(EarnFreeMPPage.class));
	}

	@Test
	public void myCodeOpensMpTabAndCodeScreen() {
		tap("menuMegaCode");
		run(1);
		assertTrue(visible(MegaPointsLayer.class));
		// My Code both switches to the MP tab and starts the GetMegaCode activity, which is
		// checked through the next started intent.
		assertEquals(GetMegaCode.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void optionsStripTogglesAreSavedAndMusicFollows() {
		// Each tap flips the saved flag; with music off the background player is dropped entirely,
		// so music() returns null rather than a paused player.
		tap("menuMusic");
		assertFalse(settings().getBoolean("music"));
		assertNull(music());
		tap("menuMusic");
		assertTrue(settings().getBoolean("music"));
		assertTrue(music().isPlaying());
		tap("menuSound");
		assertFalse(settings().getBoolean("sounds"));
		tap("menuSound");
		assertTrue(settings().getBoolean("sounds"));
		tap("menuOpenFeint");
		// The OpenFeint button is checked through the page view it logs on the analytics tracker.
		assertTrue(GoogleAnalyticsTracker.getInstance().getPageViews().contains("/app/MainMenu/OpenFeint/"));
		tap("menuHeyZap");
		// HeyZap is only checked to leave the menu up.
		assertNotNull(item("menuPlay"));
	}

	@Test
	public void openFeintApprovalReturnsToTheMenu() {
		tap("menuFeint");
		assertTrue(visible(OpenFeintApproveLayer.class));
		// The approval layer hides the menu buttons, so menuPlay cannot be found while it shows.
		assertNull(item("menuPlay"));
		tap("menuDecline");
		assertFalse(settings().getBoolean("feintApproved"));
		assertNotNull(item("menuPlay"));
		tap("menuFeint");
		tap("menuApprove");
		assertTrue(settings().getBoolean("feintApproved"));
		assertFalse(visible(OpenFeintApproveLayer.class));
		assertNull(item("menuPlay"));
		// loading under the tint until the login, which the stand-in never finishes: the timeout
		run(16);
		assertNotNull(item("menuPlay"));
		// Once approved, tapping Feint again no longer brings up the approval layer.
		tap("menuFeint");
		assertFalse(visible(OpenFeintApproveLayer.class));
	}

	/** Built again with no network, the menu shows its buttons at once. */
	@Test
	public void menuBuiltAgainOfflineShowsAtOnce() {
		// With no active network set, the menu is left for stage select and built again by Back
		// while offline.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap("menuPlay");
		run(0.5);
		// onKeyDown is called directly here, unlike pressBack, which sends both key events through
		// dispatchKeyEvent and then runs the loop.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(scene() instanceof MainMenu);
		assertNotNull(item("menuPlay"));
	}

	private void pressBack() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		run(0.1);
	}

	@Test
	public void backKeyAsksBeforeExit() {
		pressBack();
		// The first Back only shows the exit question; the negative button keeps the activity and
		// the menu, and the positive one finishes it.
		assertEquals("确认要退出么?", shadowOf(dialog()).getMessage());
		assertFalse(activity.isFinishing());
		dialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run(0.1);
		assertFalse(activity.isFinishing());
		assertNotNull(item("menuPlay"));
		pressBack();
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(0.1);
		assertTrue(activity.isFinishing());
	}
}
