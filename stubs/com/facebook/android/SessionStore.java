// Stand-in for the Facebook SDK sample's session store: keeps the session's token and expiry in the
// app's preferences, so a later share restores a signed-in session.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
	private static final String PREFS = "facebook-session";

	public static boolean restore(Facebook session, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
		session.accessToken = prefs.getString("access_token", null);
		session.accessExpires = prefs.getLong("expires", 0);
		return session.isSessionValid();
	}

	public static boolean save(Facebook session, Context context) {
		return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
				.putString("access_token", session.accessToken).putLong("expires", session.accessExpires).commit();
	}
}
