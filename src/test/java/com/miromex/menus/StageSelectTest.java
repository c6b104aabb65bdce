/*
 * Exercises the stage select screen reached through the main menu's Play. Each test sets the MP
 * balance or owned-stage flags, taps menu items or touches the screen, advances the game with run,
 * then checks the current stage, labels, dialogs and saved settings. The helpers read private
 * fields of StageSelectLayer and SafeAudio by name through field, so renaming those fields breaks
 * these tests. Stages wrap between 1 and 20. A locked stage shows a lock and a price, with Unlock
 * in place of Play, and unlocking spends MP and saves a per-stage owned flag.
 */
package com.miromex.menus;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.media.SoundPool;
import android.view.KeyEvent;

import com.miromex.GameTestCase;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.StageSelectLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.store.products.StageProduct;
import com.miromex.tools.SafeAudio;

import me.lorlato.android.R;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.LabelAtlas;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSoundPool;

public class StageSelectTest extends GameTestCase {
	/**
	 * Prefix of the per-stage settings keys; tests append the stage number and _owned, as in STAGE
	 * + "2_owned".
	 */
	static final String STAGE = "com.getsetgames.megajump.stage.";

	@Before
	public void fresh() throws Exception {
		freshApp();
	}

	/** Main menu Play with this much MP; the stage select layer is read back. */
	StageSelectLayer open(int mp) {
		launch();
		// Zeroing first makes the balance exactly mp, so open(5000) later reads "5000" in mpLabel.
		MegaPointsManager.sharedManager().mp = 0;
		MegaPointsManager.sharedManager().awardMP(mp);
		tap("menuPlay");
		// The scene is checked only after run has advanced the game by one second.
		run(1);
		assertTrue(scene() instanceof StageSelect);
		return find(StageSelectLayer.class);
	}

	static StageProduct cur(StageSelectLayer l) {
		return (StageProduct) field(l, StageSelectLayer.class, "curStage");
	}

	static String label(StageSelectLayer l, String name) {
		return ((LabelAtlas) field(l, StageSelectLayer.class, name)).getString();
	}

	static boolean shownField(StageSelectLayer l, String name) {
		return shown((CocosNode) field(l, StageSelectLayer.class, name));
	}

	static ShadowSoundPool sounds() {
		// Wraps SafeAudio's own SoundPool in Robolectric's shadow, whose wasResourcePlayed tells
		// which raw sounds the arrow taps played.
		return shadowOf((SoundPool) field(SafeAudio.sharedManager(), SafeAudio.class, "mSoundPool"));
	}

	@Test
	public void browseWrapsBothWaysAndShowsLockAndPrice() {
		StageSelectLayer l = open(0);
		assertEquals(1, cur(l).stageNumber);
		// Left from stage 1 wraps to the last stage, 20, and plays ui_previous; at 0 MP stage 20
		// is locked and priced at 15000.
		tap("menuStageLeft");
		run(1);
		StageProduct last = cur(l);
		assertEquals(20, last.stageNumber);
		assertTrue(sounds().wasResourcePlayed(R.raw.ui_previous));
		assertEquals(240, last.sprite.getPositionX(), 1);
		assertEquals(2, last.sprite.getChildren().size());
		assertTrue(shownField(l, "lock"));
		assertEquals("15000", label(l, "priceLabel"));
		// A locked stage has no Play item; Unlock replaces it.
		assertNull(item("menuPlay"));
		assertNotNull(item("menuUnlock"));
		// Right from 20 wraps back to 1, which is owned, so the lock and price hide and Play
		// returns.
		tap("menuStageRight");
		run(1);
		assertEquals(1, cur(l).stageNumber);
		assertTrue(sounds().wasResourcePlayed(R.raw.ui_next));
		assertFalse(shownField(l, "lock"));
		assertFalse(shownField(l, "priceLabel"));
		assertNotNull(item("menuPlay"));
	}

	@Test
	public void unlockWithEnoughMpSpendsItAndSavesOwned() {
		StageSelectLayer l = open(5000);
		assertEquals("5000", label(l, "mpLabel"));
		tap("menuStageRight");
		run(1);
		assertEquals(2, cur(l).stageNumber);
		tap("menuUnlock");
		run(1);
		// The balance drops from 5000 to 2000, so stage 2 costs 3000, both in memory and in the
		// saved "mp" setting.
		assertEquals(2000, MegaPointsManager.sharedManager().mp);
		assertEquals(2000, SettingsManager.sharedSettingsManager().getInt("mp"));
		assertTrue(SettingsManager.sharedSettingsManager().getBoolean(STAGE + "2_owned"));
		assertEquals("2000", label(l, "mpLabel"));
		assertFalse(shownField(l, "lock"));
		assertNotNull(item("menuPlay"));
		// Unlocking keeps the player on stage select instead of starting a game.
		assertTrue(scene() instanceof StageSelect);
	}

	@Test
	public void unlockWithoutEnoughMpAsksToBuyMore() {
		StageSelectLayer l = open(100);
		tap("menuStageLeft");
		run(1);
		touch(240, 120); // where Play sits: hidden on a locked stage, so Unlock takes the tap
		run(0.5);
		// With 100 MP against 15000, no MP is spent; a dialog offers to buy more instead.
		assertTrue(scene() instanceof StageSelect);
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
		assertEquals("你需要更多的MP来解锁此关. 现在需要购买吗?", shadowOf(d).getMessage().toString());
		// Declining closes the dialog and leaves MP, the owned flag and the layer unchanged.
		d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		run(0.5);
		assertFalse(d.isShowing());
		assertEquals(100, MegaPointsManager.sharedManager().mp);
		assertFalse(SettingsManager.sharedSettingsManager().getBoolean(STAGE + "20_owned"));
		assertTrue(shown(l));
		assertTrue(scene() instanceof StageSelect);

		tap("menuUnlock");
		// The dialog is read right after the tap, with no run in between; accepting hides stage
		// select and opens the store on its MP tab rather than on characters.
		dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		run(1);
		StoreLayer store = find(StoreLayer.class);
		assertTrue(shown(store));
		assertFalse(shown(l));
		assertTrue(shown((CocosNode) field(store, StoreLayer.class, "mpOn")));
		assertFalse(shown((CocosNode) field(store, StoreLayer.class, "charactersOn")));
	}

	@Test
	public void playOpensOnHighestOwnedStageAndStartsGame() {
		// Writing the owned flag straight into the GSGPrefs preferences before open makes the
		// screen start on the highest owned stage, 11, rather than on stage 1.
		RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", Context.MODE_PRIVATE).edit()
				.putBoolean(STAGE + "11_owned", true).commit();
		StageSelectLayer l = open(0);
		assertEquals(11, cur(l).stageNumber);
		tap("menuPlay");
		run(1);
		// Play records the chosen stage, switches to Game and clears the static bInStageSelect
		// flag.
		assertEquals(11, PlayerSettings.sharedInstance().selectedStage);
		assertTrue(scene() instanceof Game);
		assertFalse(StageSelect.bInStageSelect);
	}

	@Test
	public void backKeyFromMainMenuStageSelectReturnsToMainMenu() {
		open(0);
		// Back on stage select returns to the main menu; a second Back there stays on the menu and
		// asks to confirm quitting.
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(1);
		assertTrue(scene() instanceof MainMenu);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.5);
		assertTrue(scene() instanceof MainMenu);
		assertEquals("确认要退出么?", shadowOf(dialog()).getMessage().toString());
	}

	@Test
	public void findHighestStageUnlockedGivesZeroBasedIndex() {
		launch();
		StageSelect s = StageSelect.node(activity);
		SettingsManager.sharedSettingsManager().setValue(STAGE + "1_owned", false);
		// The result is a zero-based index: with nothing owned it is still 0 (stage 1), with stage
		// 3 owned it is 2, and with stage 20 owned it is 19.
		assertEquals(0, s.findHighestStageUnlocked());
		SettingsManager.sharedSettingsManager().setValue(STAGE + "3_owned", true);
		assertEquals(2, s.findHighestStageUnlocked());
		SettingsManager.sharedSettingsManager().setValue(STAGE + "20_owned", true);
		assertEquals(19, s.findHighestStageUnlocked());
	}
}
