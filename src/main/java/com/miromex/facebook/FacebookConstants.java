package com.miromex.facebook;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.Facebook;

public class FacebookConstants {
	public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
	// the wall post needs the publish permission
	public static final String[] FACEBOOK_PERMISSIONS = new String[] { "publish_stream" };

	static Facebook facebook = null;

	public static Facebook getFacebookInstance() {
		if (facebook == null)
			facebook = new Facebook(FACEBOOK_APP_ID);
		return facebook;
	}

	public static void FacebookLog(String message) {
		Log.d("Facebook", message);
	}

	/**
	 * The listeners may be called off the UI thread, so the toast is posted to it.
	 */
	public static void FacebookToastMessage(final Activity activity, final String message) {
		activity.runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
