/*
 * Tests buying MP tiers on the store's MP tab. A tier tap starts ConfirmPayment for a result, and
 * only a purchase reported to the billing service adds MP. openMPTab returns the starting balance,
 * so each test compares against it rather than against a fixed value.
 */
package com.miromex.store.billing;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.miromex.ConfirmPayment;
import com.miromex.GameTestCase;
import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.screens.MainMenuScreen;

import org.cocos2d.nodes.LabelAtlas;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class BillingTest extends GameTestCase {
	static final String TIER2 = "com.getsetgames.megajump.mp.tier.2";

	@Before
	public void fresh() throws Exception {
		freshApp();
	}

	int openMPTab() {
		launch();
		tap("menuStore");
		run(1);
		tap("menuMegaPoints");
		run(1);
		return MegaPointsManager.sharedManager().mp;
	}

	static String mpLabel() {
		return ((LabelAtlas) field(find(StoreLayer.class), StoreLayer.class, "mpLabel")).getString();
	}

	@Test
	public void buyMPWithMoneyStaysUnpaid() {
		int mp = openMPTab();
		tap("menuBuyTier2");
		IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
		// The tap starts ConfirmPayment with request code 35 and puts the tier's product ID in the
		// sGoogleID extra.
		assertEquals(35, started.requestCode);
		assertEquals(ConfirmPayment.class.getName(), started.intent.getComponent().getClassName());
		assertEquals(TIER2, started.intent.getStringExtra("com.miromex.screens.MainMenuScreen.sGoogleID"));

		ConfirmPayment pay = Robolectric.buildActivity(ConfirmPayment.class, started.intent).setup().get();
		// ConfirmPayment finishes at once without a toast; feeding its result code back closes the
		// waiting dialog without adding MP.
		assertTrue(pay.isFinishing());
		assertNull(ShadowToast.getTextOfLatestToast());
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
		shadowOf(activity).receiveResult(started.intent, shadowOf(pay).getResultCode(), null);
		run(1.5);
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals(mp, MegaPointsManager.sharedManager().mp);
		assertEquals("" + mp, mpLabel());
	}

	@Test
	public void reportedPurchaseAddsTierMP() {
		int mp = openMPTab();
		MarketBillingService.reportPurchase(TIER2);
		run(1.5);
		// Tier 2 is worth 3500 MP, which is added in memory, in the saved setting and on the
		// label.
		assertEquals(mp + 3500, MegaPointsManager.sharedManager().mp);
		assertEquals(mp + 3500, SettingsManager.sharedSettingsManager().getInt("mp"));
		assertEquals("" + (mp + 3500), mpLabel());
	}

	@Test
	public void reportWithUnknownNonceIsDropped() {
		int mp = openMPTab();
		// A report carrying nonce 42, which no request in this test made, adds nothing.
		MainMenuScreen.mBillingService.purchaseStateChanged("{\"nonce\":42,\"orders\":[{\"productId\":\"" + TIER2
				+ "\",\"purchaseState\":0,\"purchaseTime\":1,\"notificationId\":\"n1\"}]}");
		run(1.5);
		assertEquals(mp, MegaPointsManager.sharedManager().mp);
		assertEquals("" + mp, mpLabel());
	}
}
