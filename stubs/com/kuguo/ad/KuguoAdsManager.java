// Stand-in for the Kuguo push-ad SDK: no push messages arrive.
package com.kuguo.ad;

import android.content.Context;

public class KuguoAdsManager {
	private static KuguoAdsManager instance = null;

	public static KuguoAdsManager getInstance() {
		if (instance == null)
			instance = new KuguoAdsManager();
		return instance;
	}

	public void receivePushMessage(Context context, boolean showNotification) {
	}
}
