// Stand-in for the AdView banner layout: an empty view, as no ad is served.
package com.adview;

import android.app.Activity;
import android.widget.RelativeLayout;

public class AdViewLayout extends RelativeLayout {
	public AdViewLayout(Activity context, String keyAdView) {
		super(context);
	}
}
