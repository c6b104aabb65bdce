// Stand-in for the Tapjoy Connect SDK's featured-app answer: the app's URL, or why there is none.
package com.tapjoy;

public interface TapjoyFeaturedAppNotifier {
	void getFeaturedAppResponse(String url);

	void getFeaturedAppResponseFailed(String error);
}
