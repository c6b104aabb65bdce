// Stand-in for the Google Analytics tracker: nothing is dispatched; tracked page views are kept in
// order so they can be read back.
package com.google.android.apps.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class GoogleAnalyticsTracker {
	private static GoogleAnalyticsTracker instance = null;

	private final List<String> pageViews = new ArrayList<String>();

	public static GoogleAnalyticsTracker getInstance() {
		if (instance == null)
			instance = new GoogleAnalyticsTracker();
		return instance;
	}

	public void start(String accountId, int dispatchPeriod, Context context) {
	}

	public void stop() {
	}

	public void trackEvent(String category, String action, String label, int value) {
	}

	public void trackPageView(String page) {
		pageViews.add(page);
	}

	public List<String> getPageViews() {
		return pageViews;
	}
}
