// Stand-in for Flurry's AppCircle app catalog, which has no apps to list.
package com.flurry.android;

import android.content.Context;

public class AppCircle {
	public void openCatalog(Context context, String hookName) {
	}
}
