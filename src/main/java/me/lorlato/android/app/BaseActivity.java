/*
 * Keeps three counters on the shared BaseApplication, one for each pair of lifecycle calls, and
 * fires the app-wide callback only when a count crosses zero, so several activities act as one
 * app.
 */
package me.lorlato.android.app;

import android.app.Activity;
import android.os.Bundle;

/**
 * Counts its instances on the BaseApplication: the first one started (resumed) starts (resumes)
 * the app, the last one stopped (paused, destroyed) stops (pauses, destroys) it.
 */
public class BaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		BaseApplication app = baseApplication();
		if (app != null) app.created++;
	}

	@Override
	protected void onStart() {
		super.onStart();
		BaseApplication app = baseApplication();
		// started++ compares the value from before the increment, so only the step from 0 to 1
		// calls app.onStart, and a second activity starting sees 1 and passes.
		if (app != null && app.started++ == 0) app.onStart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		BaseApplication app = baseApplication();
		if (app != null && app.resumed++ == 0) app.onResume();
	}

	@Override
	protected void onPause() {
		BaseApplication app = baseApplication();
		// The pre-decrement tests the value after it, so only the step from 1 to 0 fires; going
		// down the app is told before super, while going up super runs first.
		if (app != null && --app.resumed == 0) app.onPause();
		super.onPause();
	}

	@Override
	protected void onStop() {
		BaseApplication app = baseApplication();
		if (app != null && --app.started == 0) app.onStop();
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		BaseApplication app = baseApplication();
		if (app != null && --app.created == 0) app.onDestroy();
		super.onDestroy();
	}

	private BaseApplication baseApplication() {
		// Null when the application is not a BaseApplication, and every hook then skips the
		// counters.
		return getApplication() instanceof BaseApplication ? (BaseApplication)getApplication() : null;
	}
}
