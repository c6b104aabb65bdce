/*
 * Checks the in-game pause menu, the game-over screen and what a finished run saves and posts,
 * using the real menus, the back key and the engine loop. startGame resets and launches the app
 * with media info given for any source, taps through to a game, stores the scene in g for the
 * other helpers, and waits for the first jump. die then forces a fall and runs on until game over.
 * Scores are read back from the leaderboards' pending lists, the reward banner is found by its
 * view tag, and signOut runs after every test so a sign-in made by SignedInApplication does not
 * carry over.
 */
package com.miromex.gameplay.layers;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miromex.GameTestCase;
import com.miromex.GetMegaCode;
import com.miromex.MegaApplication;
import com.miromex.Help;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.menus.MainMenu;
import com.miromex.menus.StageSelect;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.LeaderboardManager;
import com.miromex.tools.SafeAudio;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;
import com.openfeint.api.ui.Dashboard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.lorlato.sdk.core.Session;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

public class PauseGameOverTest extends GameTestCase {
	Game g;

	/** Launch, Play, stage select Play, countdown: the player has just jumped and the pause button shows. */
	void startGame() throws Exception {
		freshApp();
		// Robolectric's MediaPlayer needs media info for each data source; an empty MediaInfo for
		// any source lets the background music prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		launch();
		SettingsManager.sharedSettingsManager().setValue("howto", true);
		tap("menuPlay");
		run(1);
		tap("menuPlay");
		run(1);
		g = (Game) scene();
		waitForJump();
	}

	/** Ends with the first jump after the countdown; a player who misses every pickup falls 1.5 s or more later. */
	void waitForJump() {
		// Polls every 0.05 s, for up to 5 s, until the pause button layer shows.
		for (int i = 0; i < 100 && !shown(g.pauseButtonLayer); i++)
			run(0.05);
		assertTrue(shown(g.pauseButtonLayer));
	}

	/** The player falls to his death; the game runs on until game over. */
	void die() {
		// A fall is forced, then the loop runs in 0.1 s steps, up to 10 s, until game over.
		g.gameLayer.fallToDeath(0);
		for (int i = 0; i < 100 && !g.isGameOver; i++)
			run(0.1);
		assertTrue(g.isGameOver);
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		run(0.1);
	}

	static boolean music() {
		// Background music is a private field; null counts as not playing.
		MediaPlayer m = (MediaPlayer) field(SafeAudio.sharedManager(), SafeAudio.class, "m_BackgroundMusic");
		return m != null && m.isPlaying();
	}

	int stat(String name) {
		// The cast to Integer requires the named Game field to hold an int.
		return (Integer) field(g, Game.class, name);
	}

	String banner() {
		return ((TextView) activity.getWindow().getDecorView().findViewWithTag("kp_notification")).getText().toString();
	}

	float y() {
		return g.gameLayer.player.getPositionY();
	}

	/**
	 * Paused means the flag is set, the pause menu shows, the pause button and music are off, and
	 * the player's y stays the same over 0.2 s; not paused means the reverse of each.
	 */
	void assertPaused(boolean paused) {
		assertEquals(paused, g.paused);
		assertEquals(paused, shown(g.pauseMenuLayer));
		assertEquals(!paused, shown(g.pauseButtonLayer));
		assertEquals(!paused, music());
		float y = y();
		run(0.2);
		assertEquals(paused, y == y());
	}

	@Test
	public void pauseButtonAndBackKeyPauseAndResume() throws Exception {
		startGame();
		assertPaused(false);
		tap("menuPause");
		assertPaused(true);
		tap("menuResume");
		assertPaused(false);
		back();
		assertPaused(true);
		back();
		assertPaused(false);
	}

	@Test
	public void pauseMenuTogglesLinksHelpAndOfferWall() throws Exception {
		startGame();
		tap("menuPause");
		tap("menuMusic");
		assertFalse(SettingsManager.sharedSettingsManager().getBoolean("music"));
		tap("menuSound");
		assertFalse(SettingsManager.sharedSettingsManager().getBoolean("sounds"));
		tap("menuMusic");
		assertTrue(SettingsManager.sharedSettingsManager().getBoolean("music"));

		// Item name and host suffix alternate in the array, so i steps by two.
		String[] sites = { "menuFacebook", "facebook.com", "menuTwitter", "twitter.com", "menuYoutube", "youtube.com" };
		for (int i = 0; i < sites.length; i += 2) {
			tap(sites[i]);
			Intent web = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, web.getAction());
			assertTrue(web.getDataString(), web.getData().getHost().endsWith(sites[i + 1]));
		}

		tap("menuHelp");
		Intent help = shadowOf(activity).getNextStartedActivity();
		assertEquals(Help.class.getName(), help.getComponent().getClassName());
		Help h = Robolectric.buildActivity(Help.class, help).setup().get();
		ViewGroup page = (ViewGroup) ((ViewGroup) h.findViewById(android.R.id.content)).getChildAt(0);
		// The Help page's second child closes it.
		page.getChildAt(1).performClick();
		assertTrue(h.isFinishing());

		// The offer-wall item leaves the game paused with the pause menu still up.
		tap("menuTapJoy");
		assertTrue(shown(g.pauseMenuLayer));
		assertTrue(g.paused);

		// The code item opens the store over the game and starts GetMegaCode; back closes the
		// store and returns to the paused menu.
		tap("menuMegaCode");
		run(1);
		assertEquals(GetMegaCode.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shown(MainMenuScreen.m_Store));
		assertFalse(shown(g.pauseMenuLayer));
		back();
		assertFalse(shown(MainMenuScreen.m_Store));
		assertPaused(true);
	}

	@Test
	public void storeFromPauseReturnsToPauseMenu() throws Exception {
		startGame();
		tap("menuPause");
		tap("menuStore");
		run(1);
		assertTrue(shown(MainMenuScreen.m_Store));
		assertFalse(shown(g.pauseMenuLayer));
		tap("menuExit");
		assertFalse(shown(MainMenuScreen.m_Store));
		assertTrue(shown(g.pauseMenuLayer));

		tap("menuStore");
		run(1);
		back();
		assertFalse(shown(MainMenuScreen.m_Store));
		assertPaused(true);
		back();
		assertPaused(false);
	}

	static List<Leaderboard> boards() {
		final List<List<Leaderboard>> out = new ArrayList<List<Leaderboard>>();
		Leaderboard.list(new Leaderboard.ListCB() {
			public void onSuccess(List<Leaderboard> list) {
				out.add(list);
			}
		});
		// Leaderboard.list must call back before it returns, or out is still empty here.
		return out.get(0);
	}

	static long lastScore(int board) {
		List<Score> pending = boards().get(board).pending;
		return pending.get(pending.size() - 1).score;
	}

	@Test
	public void gameOverShowsSavesAndPostsScores() throws Exception {
		Session.leaderboards.add("385873");
		startGame();
		SettingsManager s = SettingsManager.sharedSettingsManager();
		// A high score of 999999 cannot be beaten in this run, so the score best mark stays hidden
		// while the new height best shows.
		s.setValue("hiscore", 999999);
		s.setValue("bank", 5);
		// The collected-coins stat is raised by 120 so the coin count-up has a range to run
		// through.
		g.incCoinsCollected(120);
		g.incrementCoins(100);
		// This title must reach the banner once the run's scores are posted.
		Session.pendingReward = new JSONObject().put("title", "Leaderboard reward");
		die();

		GameOverLayer o = g.gameOverLayer;
		assertTrue(shown(o));
		assertFalse(shown(g.pauseButtonLayer));
		int score = stat("score");
		int coins = stat("achievementCoinsCollected");
		int height = s.getInt("hiheight");
		assertTrue(score > 0 && height > 0 && coins >= 120);
		assertEquals("" + score, o.scoreLabel.getString());
		assertEquals("999999", o.hiScoreLabel.getString());
		assertFalse(o.scoreBest.isVisible());
		assertEquals("" + height, o.heightLabel.getString());
		assertEquals("" + height, o.hiHeightLabel.getString());
		assertTrue(o.heightBest.isVisible());
		assertEquals(999999, s.getInt("hiscore"));
		assertEquals(coins, s.getInt("hicoins"));
		assertEquals(5 + coins, s.getInt("bank"));

		// The coin label counts up: after 0.5 s it is between zero and the total, and 2 s later it
		// shows the total with the best mark and an MP label of "10".
		run(0.5);
		int counted = Integer.parseInt(o.coinsLabel.getString());
		assertTrue(counted > 0 && counted < coins);
		assertFalse(o.coinsBest.isVisible());
		assertNotEquals("10", o.mpLabel.getString());
		run(2);
		assertEquals("10", o.mpLabel.getString());
		assertEquals("" + coins, o.coinsLabel.getString());
		assertEquals("" + coins, o.hiCoinsLabel.getString());
		assertTrue(o.coinsBest.isVisible());

		// Score, height and coins each end up last in the pending list of their hardcore board.
		assertEquals(score, lastScore(LeaderboardManager.HARDCORE_SCORE));
		assertEquals(height, lastScore(LeaderboardManager.HARDCORE_ALTITUDE));
		assertEquals(coins, lastScore(LeaderboardManager.HARDCORE_COINS));
		assertEquals("Leaderboard reward", banner());
	}

	@Test
	public void gameOverButtonsAndBackKeys() throws Exception {
		startGame();
		die();
		run(2);
		tap("menuStore");
		run(1);
		assertTrue(shown(MainMenuScreen.m_Store));
		assertFalse(shown(g.gameOverLayer));
		tap("menuExit");
		assertTrue(shown(g.gameOverLayer));

		tap("menuMegaCode");
		run(1);
		assertEquals(GetMegaCode.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		assertTrue(shown(MainMenuScreen.m_Store));
		back();
		assertFalse(shown(MainMenuScreen.m_Store));
		assertTrue(shown(g.gameOverLayer));

		// Back from stage select returns to the same game, still at game over.
		tap("menuStages");
		run(1);
		assertTrue(scene() instanceof StageSelect);
		back();
		assertSame(g, scene());
		assertTrue(shown(g.gameOverLayer));

		// Play again hides game over and restarts the same Game, and the player moves again after
		// the jump.
		tap("menuPlayAgain");
		assertFalse(shown(g.gameOverLayer));
		assertFalse(g.isGameOver);
		assertTrue(shown(g.uiLayer));
		waitForJump();
		float y = y();
		run(0.2);
		assertNotEquals(y, y(), 0);

		die();
		// Back at game over leaves for the main menu and drops the static game.
		back();
		assertTrue(scene() instanceof MainMenu);
		assertNull(MainMenuScreen.m_Game);
	}

	/** The achievement list is asked as the app starts, so the player signs in before that. */
	public static class SignedInApplication extends MegaApplication {
		/**
		 * The registered achievements, kept so tests can check which ones were unlocked.
		 */
		static Achievement wings, trampoline;

		@Override
		public void onCreate() {
			// Sign-in and registration happen before super.onCreate because the app asks for the
			// achievement list as it starts.
			OpenFeint.setUserLoggedIn(true);
			wings = Achievement.register("323764", "Earned Your Wings");
			trampoline = Achievement.register("323774", "Trampoline");
			super.onCreate();
		}
	}

	@After
	public void signOut() {
		OpenFeint.setUserLoggedIn(false);
	}

	@Test
	@Config(application = SignedInApplication.class)
	public void signedInPlayerUnlocksWhatPlayEarnsOnceAndOpensTheDashboard() throws Exception {
		startGame();
		tap("menuPause");
		tap("menuOpenfeint");
		// The OpenFeint item opens the dashboard once.
		assertEquals(1, Dashboard.opened);
		tap("menuResume");
		die();
		// One run unlocks wings and not trampoline, and a second run adds no unlock, so each
		// achievement is unlocked once.
		assertTrue(SignedInApplication.wings.isUnlocked);
		assertFalse(SignedInApplication.trampoline.isUnlocked);
		assertEquals(Arrays.asList(SignedInApplication.wings), Achievement.unlocks);

		run(2);
		tap("menuPlayAgain");
		waitForJump();
		die();
		assertEquals(1, Achievement.unlocks.size());
	}

	@Test
	public void runSavedByAStarPostsToCasualBoards() throws Exception {
		// Registers the casual board id, then a run saved by a star must post its score, height
		// and coins to the casual boards.
		Session.leaderboards.add("405903");
		startGame();
		PlayerSettings.sharedInstance().awardSaveStars(1);
		// The fall is forced and 0.2 s passes for the save-me item to appear before it is tapped.
		g.gameLayer.fallToDeath(0);
		run(0.2);
		tap("menuSaveMe");
		assertEquals(0, SettingsManager.sharedSettingsManager().getInt("savestars"));
		Session.pendingReward = new JSONObject().put("title", "Casual reward");
		die();
		assertEquals(stat("score"), lastScore(LeaderboardManager.CASUAL_SCORE));
		assertEquals(SettingsManager.sharedSettingsManager().getInt("hiheight"), lastScore(LeaderboardManager.CASUAL_ALTITUDE));
		assertEquals(stat("achievementCoinsCollected"), lastScore(LeaderboardManager.CASUAL_COINS));
		run(0.5);
		assertEquals("Casual reward", banner());
	}
}
