package me.lorlato.android.app;

import android.app.Application;

/**
 * An Application told by its BaseActivity instances when the app as a whole starts, resumes,
 * pauses, stops and is destroyed.
 */
public class BaseApplication extends Application {
	int created;
	int started;
	int resumed;

	public void onStart() {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onStop() {
	}

	public void onDestroy() {
	}
}
