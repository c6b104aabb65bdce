/*
 * Drives the app through Robolectric and the GameTestCase helpers to check the player's own code
 * page and its share buttons, entering a friend's code against the test server, the reward
 * session's life cycle, clicked reward banners, and page views and posted scores. freshProcess
 * runs before each test and clears static screen and stage-select state that would otherwise carry
 * one test's scene into the next. Most tests call startServer before launch, because the code
 * shown and the answers to entered codes come from that server. The private helpers open the
 * enter-code page, type a code into its dialog, read and close the answering alert, and raise a
 * reward banner by posting a score.
 */
package com.miromex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.android.Facebook;
import com.google.android.apps.analytics.GoogleAnalyticsTracker;
import com.miromex.gameplay.Game;
import com.miromex.kiip.Kiip;
import com.miromex.menus.StageSelect;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.layers.MegaPointsLayer;
import com.miromex.store.layers.StoreCategoryLayer;
import com.miromex.store.pages.mppages.EarnFreeMPPage;
import com.miromex.store.pages.mppages.TellAFriendEnterCodePage;
import com.miromex.tools.LeaderboardManager;
import com.openfeint.api.resource.Leaderboard;

import java.util.List;

import me.lorlato.android.R;
import me.lorlato.api.KPManager;
import me.lorlato.sdk.core.Session;

import org.cocos2d.menus.MenuItem;
import org.cocos2d.types.CCRect;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The player's code and tell-a-friend, a friend's code, the reward service, analytics and scores. */
public class SocialRewardTest extends GameTestCase {
	/**
	 * The exact alert text expected for an unknown code, the player's own code and an empty code
	 * alike; the assertions compare it character for character.
	 */
	static final String REFUSED = "Reward failed.  This code is invalid, has exceeded it's usage volume, or was submitted by yourself. Please try something else. Thank you!";

	/** Each test is a fresh app start. */
	@Before
	public void freshProcess() throws Exception {
		freshApp();
		// The static store and game screens and the stage-select flag outlive one app start, so
		// they are cleared here by hand.
		MainMenuScreen.m_Store = null;
		MainMenuScreen.m_Game = null;
		StageSelect.bInStageSelect = false;
		// Registers this leaderboard id with the reward session before any test runs; clickReward
		// expects a banner after posting to the hardcore score board.
		Session.leaderboards.add("385873");
	}

	@Test
	public void myCodeShowsServerCodeAndShares() throws Exception {
		startServer();
		// The code the server holds for "device1" is fetched before launch so the page can be
		// compared against it at the end.
		String mine = server.codeFor("device1");
		launch();
		tap("menuMegaCode");
		run(1);
		assertTrue(shown(find(EarnFreeMPPage.class)));
		// Tapping the code item opens the earn-MP page and also starts GetMegaCode; the
		// tell-a-friend item must start that same activity.
		Intent started = shadowOf(activity).getNextStartedActivity();
		assertEquals(GetMegaCode.class.getName(), started.getComponent().getClassName());
		tap("menuTellAFriend");
		assertEquals(started.getComponent(), shadowOf(activity).getNextStartedActivity().getComponent());

		// The captured intent is fed to a real GetMegaCode activity taken through create, start
		// and resume, so its views can be read and clicked.
		GetMegaCode code = Robolectric.buildActivity(GetMegaCode.class, started).setup().get();
		assertEquals(mine, ((TextView) code.findViewById(R.id.tellafriend_megacode_text)).getText().toString());
		// The email button wraps an ACTION_SEND intent, whose text carries the code, inside a
		// chooser.
		Intent mail = press(code, R.id.tellafriend_email_button);
		assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
		Intent send = mail.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(mine));
		Intent tweet = press(code, R.id.tellafriend_twitter_button);
		assertTrue(tweet.getComponent().getClassName().startsWith("com.miromex.twitter."));
		assertTrue(tweet.getStringExtra("MJ_Twitter_Intent_Extra_Data").contains(mine));
		// With no sign-in allowed, the Facebook button starts no activity (press returns null) and
		// only shows the authorization toast.
		assertNull(press(code, R.id.tellafriend_facebook_button));
		assertEquals("Authorization error. Please try again later", ShadowToast.getTextOfLatestToast());
		press(code, R.id.tellafriend_close_button);
		assertTrue(code.isFinishing());
	}

	@Test
	public void facebookPostsTheCodeOfASignedInPlayerAndKeepsTheSession() throws Exception {
		startServer();
		String mine = server.codeFor("device1");
		launch();
		tap("menuMegaCode");
		run(1);
		GetMegaCode code = Robolectric.buildActivity(GetMegaCode.class, shadowOf(activity).getNextStartedActivity()).setup().get();
		// Only the next sign-in is allowed, so the second press below can succeed only if the
		// first session was kept.
		Facebook.allowNextSignIn();
		press(code, R.id.tellafriend_facebook_button);
		assertEquals("Success!", ShadowToast.getTextOfLatestToast());
		press(code, R.id.tellafriend_facebook_button);
		// Two toasts in all show that each press posted once and raised no error toast.
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals("Success!", ShadowToast.getTextOfLatestToast());
		assertEquals(2, Facebook.posts.size());
		for (Bundle post : Facebook.posts)
			assertTrue(post.getString("message").contains("My code is: " + mine.toLowerCase() + "."));
	}

	@Test
	public void friendsCodeGives500MPAndHidesThePage() throws Exception {
		startServer();
		String friend = server.codeFor("other");
		launch();
		openEnterCode();
		// MP is read after the page is open, so only the reward for the entered code counts toward
		// the 500.
		int mp = MegaPointsManager.sharedManager().mp;
		// The code is typed in lower case and is still accepted.
		enter(friend.toLowerCase());
		assertEquals(mp + 500, MegaPointsManager.sharedManager().mp);
		// A successful link saves the HideEnterCode flag and removes the page from the store.
		assertTrue(SettingsManager.sharedSettingsManager().getBoolean("HideEnterCode"));
		assertNull(find(TellAFriendEnterCodePage.class));
		assertEquals("Link successful.  Once the game starts, you'll receive your one-time, 1 gem bonus.", message());
		assertTrue(GoogleAnalyticsTracker.getInstance().getPageViews().contains("/app/TellAFriend/EnterCode/Completed/"));
	}

	/** Without telephony there is no device id: the Android id stands in at both servers. */
	@Test
	public void deviceWithoutTelephonyUsesItsAndroidId() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		// With the device id set to null, both the server's code for this device and the reward
		// lookup must key on the Android id set on the next line.
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
		Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "9f3a1c");
		startServer();
		String friend = server.codeFor("other");
		launch();
		assertEquals(server.codeFor("9f3a1c"), MegaPointsManager.sharedManager().megaCode);
		openEnterCode();
		int mp = MegaPointsManager.sharedManager().mp;
		enter(friend);
		assertEquals(mp + 500, MegaPointsManager.sharedManager().mp);
	}

	@Test
	public void refusedCodesAndNoServerLeaveMPAndPage() throws Exception {
		startServer();
		String friend = server.codeFor("other");
		launch();
		openEnterCode();
		int mp = MegaPointsManager.sharedManager().mp;
		enter("nosuchcode");
		assertEquals(REFUSED, message());
		// The player's own code is refused just like an unknown one.
		enter(MegaPointsManager.sharedManager().megaCode);
		assertEquals(REFUSED, message());
		enter("");
		assertEquals(REFUSED, message());
		// With the server stopped, the next valid code gets the connection-failure text instead of
		// the refusal.
		server.stop();
		server = null;
		enter(friend);
		assertEquals("Connection failed.  Please try again soon.  Thank you!", message());
		// None of the four attempts changed the MP count, the saved flag or the page.
		assertEquals(mp, MegaPointsManager.sharedManager().mp);
		assertFalse(SettingsManager.sharedSettingsManager().getBoolean("HideEnterCode"));
		assertTrue(shown(find(TellAFriendEnterCodePage.class)));
	}

	@Test
	public void rewardSessionStartsAndEndsWithTheApp() throws Exception {
		startServer();
		launch();
		KPManager kp = KPManager.getInstance();
		assertTrue(kp.isAuthenticated());
		kp.startSession(null); // already started: nothing to do, and no start left pending
		// Pausing and stopping the activity ends the reward session; restarting it and letting
		// half a second pass starts it again.
		controller.pause().stop();
		assertFalse(kp.isAuthenticated());
		controller.restart().resume();
		run(0.5);
		assertTrue(kp.isAuthenticated());
	}

	/** From the menu a new game starts; during a game that game restarts. Both at stage 1. */
	@Test
	public void clickedSwarmRewardRestartsStageOne() throws Exception {
		startServer();
		launch();
		// Marking the how-to as seen lets the new game start straight into its countdown.
		SettingsManager.sharedSettingsManager().setValue("howto", true);
		// Stage 3 is selected first so that the reset to stage 1 can be seen.
		PlayerSettings.sharedInstance().selectedStage = 3;
		clickReward("{\"title\":\"Race\",\"swarm\":\"swarm-9\"}");
		run(4);
		Game game = (Game) scene();
		assertNoSpinner();
		assertEquals(1, PlayerSettings.sharedInstance().selectedStage);
		assertEquals("swarm-9", Kiip.getInstance().swarmLeaderboard);
		assertSame(game, MainMenuScreen.m_Game);

		// The page views are cleared so that the PlayAgain view must come from this second click,
		// made during the running game.
		PlayerSettings.sharedInstance().selectedStage = 3;
		GoogleAnalyticsTracker.getInstance().getPageViews().clear();
		clickReward("{\"title\":\"Race\",\"swarm\":\"swarm-10\"}");
		run(4);
		assertSame(game, scene());
		assertFalse(game.paused);
		assertEquals(1, PlayerSettings.sharedInstance().selectedStage);
		assertEquals("swarm-10", Kiip.getInstance().swarmLeaderboard);
		assertTrue(GoogleAnalyticsTracker.getInstance().getPageViews().contains("/app/Game/PlayAgain/"));
	}

	@Test
	public void clickedContentRewardAwardsMP() throws Exception {
		startServer();
		launch();
		int mp = MegaPointsManager.sharedManager().mp;
		// A content reward with content_id "mp" adds its serial as MP: 250 here, which is also
		// saved under "mp".
		clickReward("{\"title\":\"Gift\",\"content\":{\"content_id\":\"mp\",\"serial\":250}}");
		assertEquals(mp + 250, MegaPointsManager.sharedManager().mp);
		assertEquals(mp + 250, SettingsManager.sharedSettingsManager().getInt("mp"));
	}

	@Test
	public void pageViewsAndScoresReachTheirServices() throws Exception {
		startServer();
		launch();
		tap("menuPlay");
		run(0.5);
		assertTrue(GoogleAnalyticsTracker.getInstance().getPageViews().contains("/app/MainMenu/Play/"));
		LeaderboardManager.getInstance().postScore(LeaderboardManager.HARDCORE_ALTITUDE, 1234);
		// The one-element array lets the anonymous callback hand the board out; the assertions
		// right after rely on list calling back before it returns.
		final Leaderboard[] board = new Leaderboard[1];
		Leaderboard.list(new Leaderboard.ListCB() {
			@Override public void onSuccess(List<Leaderboard> list) {
				board[0] = list.get(LeaderboardManager.HARDCORE_ALTITUDE);
			}
		});
		// The 1234 score sits in the board's pending list, one entry.
		assertEquals(1, board[0].pending.size());
		assertEquals(1234, board[0].pending.get(0).score);
	}

	/**
	 * Clicks the view, lets half a second pass, and returns the activity it started, or null if it
	 * started none.
	 */
	private Intent press(Activity a, int id) {
		a.findViewById(id).performClick();
		run(0.5);
		return shadowOf(a).getNextStartedActivity();
	}

	/** Main menu -> earn MP -> the next page: the enter-a-friend's-code page. */
	private void openEnterCode() {
		tap("menuEarnMP");
		run(1);
		// rightArrowItem is private to StoreCategoryLayer, so it is read by reflection from the
		// MegaPointsLayer; the touch lands at its box's centre, e.g. x 400 and width 60 give x
		// 430.
		MenuItem right = (MenuItem) field(find(MegaPointsLayer.class), StoreCategoryLayer.class, "rightArrowItem");
		CCRect r = right.worldBoundingBox();
		touch(r.x + r.width / 2, r.y + r.height / 2);
		run(1);
		assertTrue(shown(find(TellAFriendEnterCodePage.class)));
	}

	private void enter(String code) {
		// On the enter-code page the code item opens the "Enter Code" dialog, not the earn-MP page
		// as from the main menu.
		tap("menuMegaCode");
		Dialog d = ShadowDialog.getLatestDialog();
		assertEquals("Enter Code", shadowOf(d).getTitle());
		((EditText) d.findViewById(R.id.tellafriend_enter_edittext)).setText(code);
		d.findViewById(R.id.tellafriend_enter_enter_button).performClick();
		// Half a second lets the server answer and the result alert replace the spinner.
		run(0.5);
	}

	/** The answer the player sees (then closes); the waiting spinner must be gone by then. */
	private static String message() {
		// Closing the alert here means the next enter call checks a fresh one.
		assertNoSpinner();
		AlertDialog d = dialog();
		assertTrue(d.isShowing());
		d.dismiss();
		return shadowOf(d).getMessage().toString();
	}

	private static void assertNoSpinner() {
		// Any ProgressDialog still showing fails the test.
		for (Dialog d : ShadowDialog.getShownDialogs())
			assertFalse("spinner left open", d instanceof ProgressDialog && d.isShowing());
	}

	/** A score earns a reward from the service; its notification banner is then tapped. */
	private void clickReward(String reward) throws Exception {
		// The pending reward JSON goes out with the next score post; the hardcore score post below
		// brings up the banner found by its tag and clicked.
		Session.pendingReward = new JSONObject(reward);
		LeaderboardManager.getInstance().postScore(LeaderboardManager.HARDCORE_SCORE, 100);
		run(0.5);
		View banner = activity.getWindow().getDecorView().findViewWithTag("kp_notification");
		banner.performClick();
	}
}
