// Stand-in for the Tapjoy Connect SDK: an offer service with no offers to show.
package com.tapjoy;

import android.content.Context;

public class TapjoyConnect {
	private static TapjoyConnect instance = null;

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
}
