// Stand-in for the Heyzap check-in SDK, a service the player is not signed in to.
package com.heyzap.sdk;

import android.content.Context;

public class HeyzapLib {
	public static void load(Context context, boolean showNotification) {
	}

	public static void checkin(Context context) {
	}
}
