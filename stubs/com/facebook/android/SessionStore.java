// Stand-in for the Facebook SDK sample's session store: no sign-in ever succeeds here, so there is
// no session to restore or save.
package com.facebook.android;

import android.content.Context;

public class SessionStore {
	public static boolean restore(Facebook session, Context context) {
		return false;
	}

	public static boolean save(Facebook session, Context context) {
		return false;
	}
}
