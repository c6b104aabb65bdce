// Stand-in for the Facebook Android SDK client: a sign-in service. The player is signed out, and
// authorize fails, unless a test's own allowNextSignIn lets the next authorize succeed. A signed-in
// player's wall posts are recorded, not sent.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	private static boolean signInAllowed = false;
	/** The parameters of every stream.publish a signed-in player sent, in order. */
	public static final List<Bundle> posts = new ArrayList<Bundle>();

	String accessToken = null;
	long accessExpires = 0;

	/** A test's call: the next authorize signs the player in. */
	public static void allowNextSignIn() {
		signInAllowed = true;
	}

	public Facebook(String appId) {
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	/** Signed in: a token that has not expired (0 never expires). */
	boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		if (!signInAllowed) {
			listener.onError(new DialogError("Facebook cannot be reached"));
			return;
		}
		signInAllowed = false;
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + 3600 * 1000L;
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", "3600");
		listener.onComplete(values);
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		if (!isSessionValid() || !"stream.publish".equals(action)) {
			listener.onError(new DialogError("Facebook cannot be reached"));
			return;
		}
		posts.add(new Bundle(parameters));
		Bundle values = new Bundle();
		values.putString("post_id", accessToken + "_" + posts.size());
		listener.onComplete(values);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}
}
