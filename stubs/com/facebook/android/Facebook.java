// Stand-in for the Facebook Android SDK client: a sign-in service that cannot be reached, so the
// player stays signed out and every dialog ends in onError.
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Facebook {
	public interface DialogListener {
		void onComplete(Bundle values);

		void onFacebookError(FacebookError e);

		void onError(DialogError e);

		void onCancel();
	}

	public Facebook(String appId) {
	}

	public void setAccessExpires(long time) {
	}

	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		listener.onError(new DialogError("Facebook cannot be reached"));
	}

	public void dialog(Context context, String action, Bundle parameters, DialogListener listener) {
		listener.onError(new DialogError("Facebook cannot be reached"));
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
	}
}
