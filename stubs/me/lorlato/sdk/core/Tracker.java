// Stand-in for the reward service's notification-url tracker: reports success later on the main Handler.
package me.lorlato.sdk.core;

import android.os.Handler;
import android.os.Looper;

public class Tracker {
	public interface Callback {
		void onTracked();
	}

	private final Handler handler = new Handler(Looper.getMainLooper());

	public void track(String url, final Callback cb) {
		handler.post(new Runnable() {
			public void run() {
				cb.onTracked();
			}
		});
	}
}
