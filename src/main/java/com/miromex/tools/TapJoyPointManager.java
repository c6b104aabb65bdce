package com.miromex.tools;

import android.os.Handler;
import android.os.Looper;

import com.miromex.gameplay.layers.MainMenuLayer;

/**
 * Tapjoy points and the main menu's featured app. The Tapjoy Connect SDK of this build has the
 * offer wall only, with no point balance and no featured app, so there are no points to turn into
 * MP and the featured-app request always answers that there is none.
 */
public class TapJoyPointManager {
	static TapJoyPointManager _sharedManager = null;

	public static TapJoyPointManager getInstance() {
		if (_sharedManager == null)
			_sharedManager = new TapJoyPointManager();
		return _sharedManager;
	}

	/**
	 * The answer is posted, as a network answer would be, so it arrives after the main menu has
	 * hidden itself under the tint and can then reveal itself again.
	 */
	public static void GetFeaturedApp(final MainMenuLayer layer) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				layer.featuredAppFailed();
			}
		});
	}
}
