package com.miromex.tools;

import com.miromex.gameplay.layers.MainMenuLayer;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyFeaturedAppNotifier;

/**
 * Tapjoy points and the main menu's featured app. The Tapjoy Connect SDK of this build has no
 * point balance, so there are no points to turn into MP.
 */
public class TapJoyPointManager {
	static TapJoyPointManager _sharedManager = null;

	public static TapJoyPointManager getInstance() {
		if (_sharedManager == null)
			_sharedManager = new TapJoyPointManager();
		return _sharedManager;
	}

	/**
	 * Asks Tapjoy for its featured app and hands the answer to the main menu, which waits under
	 * the tint until it comes.
	 */
	public static void GetFeaturedApp(final MainMenuLayer layer) {
		TapjoyConnect.getTapjoyConnectInstance().getFeaturedApp(new TapjoyFeaturedAppNotifier() {
			public void getFeaturedAppResponse(String url) {
				layer.featuredAppLoaded(url);
			}

			public void getFeaturedAppResponseFailed(String error) {
				layer.featuredAppFailed();
			}
		});
	}
}
