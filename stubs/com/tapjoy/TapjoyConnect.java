// Stand-in for the Tapjoy Connect SDK: an offer service with no offers to show and, by default, no
// featured app; only a test's own setFeaturedApp gives it one.
package com.tapjoy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class TapjoyConnect {
	private static TapjoyConnect instance = null;
	private static String featuredAppURL = null;

	/** A test's call: the featured app the service offers from now on (null for none). */
	public static void setFeaturedApp(String url) {
		featuredAppURL = url;
	}

	public static void requestTapjoyConnect(Context context, String appID, String secretKey) {
		getTapjoyConnectInstance();
	}

	public static TapjoyConnect getTapjoyConnectInstance() {
		if (instance == null)
			instance = new TapjoyConnect();
		return instance;
	}

	public void showOffers() {
	}

	/** The answer is posted, as a network answer would be: it comes after the caller returns. */
	public void getFeaturedApp(final TapjoyFeaturedAppNotifier notifier) {
		final String url = featuredAppURL;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (url != null)
					notifier.getFeaturedAppResponse(url);
				else
					notifier.getFeaturedAppResponseFailed("No featured app");
			}
		});
	}
}
