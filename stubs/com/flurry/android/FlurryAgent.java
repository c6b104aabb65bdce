// Stand-in for the Flurry analytics agent: sessions are accepted and nothing is sent.
package com.flurry.android;

import android.content.Context;

public class FlurryAgent {
	private static final AppCircle appCircle = new AppCircle();

	public static void enableAppCircle() {
	}

	public static void onStartSession(Context context, String apiKey) {
	}

	public static void onEndSession(Context context) {
	}

	public static AppCircle getAppCircle() {
		return appCircle;
	}

	public static void setCatalogIntentName(String intentName) {
	}
}
