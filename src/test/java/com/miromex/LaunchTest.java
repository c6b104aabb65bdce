/*
 * Launches the game from a cold start under several conditions and checks what the main menu, the
 * music, the saved settings and the dialogs show afterwards. Before each test, freshProcess clears
 * the game's singletons and shuts down the shared audio, so one launch leaves nothing behind for
 * the next. It also gives every media source a length, so the music players can prepare and report
 * playing.
 */
package com.miromex;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;

import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.menus.MainMenu;
import com.miromex.tools.PListLoader;
import com.miromex.tools.SafeAudio;
import com.miromex.tools.SingleDictionary;
import com.tapjoy.TapjoyConnect;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import me.lorlato.android.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

public class LaunchTest extends GameTestCase {
	@Before
	public void freshProcess() throws Exception {
		freshApp();
		// The shared audio is read by reflection rather than through sharedManager, so an earlier
		// launch's players are shut down without creating a new manager.
		SafeAudio audio = (SafeAudio) field(null, SafeAudio.class, "sharedAudio");
		if (audio != null)
			audio.shutdown();
		// Every media source reports a length of 60000 ms, enough for the music to be playing when
		// the menu is checked.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(60000, 0));
	}

	private static MediaPlayer music() {
		return (MediaPlayer) field(SafeAudio.sharedManager(), SafeAudio.class, "m_BackgroundMusic");
	}

	/** The main menu is up: its buttons shown, no tint, and "mainmenu" playing. */
	private void assertMenuShows() {
		assertTrue(scene() instanceof MainMenu);
		assertNotNull(item("menuPlay"));
		assertFalse(find(MainMenuLayer.class).screenTintOverlay.isVisible());
		MediaPlayer m = music();
		assertTrue(m.isPlaying());
		assertEquals(R.raw.mainmenu, shadowOf(m).getSourceResId());
	}

	@Test
	public void launchWithServerShowsMainMenu() throws Exception {
		startServer();
		launch();
		assertMenuShows();
		assertNull(item("menuFeaturedApp"));
		assertEquals(server.codeFor("device1"), MegaPointsManager.sharedManager().megaCode);
	}

	@Test
	public void featuredAppShowsItsButtonThatOpensItsPage() throws Exception {
		startServer();
		// The featured app url is set only around launch and cleared in finally, so it cannot
		// reach later tests.
		TapjoyConnect.setFeaturedApp("http://featured.example/app");
		try {
			launch();
		} finally {
			TapjoyConnect.setFeaturedApp(null);
		}
		assertMenuShows();
		tap("menuFeaturedApp");
		Intent web = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://featured.example/app", web.getDataString());
	}

	@Test
	public void launchWithServerDownShowsMainMenuAndConvertsGems() {
		// Sending HTTP through a proxy on port 1 of the local host makes every request fail, as
		// when the server is down.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", "1");
		try {
			prefs().edit().putInt("gems", 3).commit();
			launch();
		} finally {
			System.clearProperty("http.proxyHost");
			System.clearProperty("http.proxyPort");
		}
		assertMenuShows();
		// With no server, the code stays "Blank" and the 3 saved gems become MP at 10 each: 3 × 10
		// = 30, leaving 0 gems.
		assertEquals("Blank", MegaPointsManager.sharedManager().megaCode);
		assertEquals(30, SettingsManager.sharedSettingsManager().getInt("mp"));
		assertEquals(0, SettingsManager.sharedSettingsManager().getInt("gems"));
	}

	@Test
	public void referralAndOfferAwardMpWithDialogs() throws Exception {
		startServer();
		String code = server.codeFor("device1");
		// The signature joins code, salt and the referring device, upper-cases them, then
		// upper-cases the MD5 digest as well.
		String sig = MegaPointsManager.md5((code + "YOUR_REFERRAL_SALT" + "DEVICE2").toUpperCase()).toUpperCase();
		try (InputStream in = new URL("http://referrals.example/refer/DEVICE2/" + code + "/" + sig).openStream()) {
			assertTrue(new String(in.readAllBytes()).contains("\"success\":1"));
		}
		server.setOffer("device1", 300);
		launch();
		// 800 MP is the 500 from the claimed referral gem plus the 300 from the offer.
		assertEquals(800, SettingsManager.sharedSettingsManager().getInt("mp"));
		List<String> shown = new ArrayList<String>();
		// Every shown alert's message is collected, so a failing assertion prints them all.
		for (Dialog d : ShadowDialog.getShownDialogs())
			if (d instanceof android.app.AlertDialog)
				shown.add(String.valueOf(((ShadowAlertDialog) shadowOf(d)).getMessage()));
		assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("1 Gem(s) Claimed") && s.contains("500 MP Earned")));
		assertTrue(shown.toString(), shown.stream().anyMatch(s -> s.contains("earned 300 MP")));
		assertTrue(scene() instanceof MainMenu);
	}

	@Test
	public void savedMusicOffLaunchesSilent() throws Exception {
		// FirstRun set with music off and sounds on: the saved choice must survive launch, so no
		// background player is ever made.
		prefs().edit().putBoolean("FirstRun", true).putBoolean("music", false).putBoolean("sounds", true).commit();
		startServer();
		launch();
		assertNull(music());
		assertFalse(SettingsManager.sharedSettingsManager().getBoolean("music"));
		assertNotNull(item("menuPlay"));
	}

	/** Atlas plists: text that the parser hands on in pieces, as around an entity, reads whole. */
	@Test
	public void plistTextInPiecesReadsWhole() throws Exception {
		// The key holds an &amp; entity and the frame a character reference, so the parser hands
		// on each text in pieces around them.
		String plist = "<plist><dict><key>frames</key><dict><key>a&amp;b.png</key><dict>"
				+ "<key>frame</key><string>{{0,0},{8,&#49;6}}</string></dict></dict></dict></plist>";
		SingleDictionary<Object> frames = (SingleDictionary<Object>) PListLoader.ReadPList(
				new ByteArrayInputStream(plist.getBytes("UTF-8"))).ObjectWithKey("frames");
		SingleDictionary<Object> frame = (SingleDictionary<Object>) frames.ObjectWithKey("a&b.png");
		assertEquals("{{0,0},{8,16}}", frame.ObjectWithKey("frame"));
	}

	private static android.content.SharedPreferences prefs() {
		// Tests write here with commit, which writes at once, so the values are stored before
		// launch reads them.
		return org.robolectric.RuntimeEnvironment.getApplication().getSharedPreferences("GSGPrefs", 0);
	}
}
