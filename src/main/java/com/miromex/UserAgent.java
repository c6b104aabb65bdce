/*
 * Lazily created singleton holding a fixed string that MegaPointsManager passes as its HTTP
 * client's user agent.
 */
package com.miromex;

public class UserAgent {
	static UserAgent _sharedGSGUserAgent = null;
	
	String userAgent = null;
	
	private UserAgent() {
		init();
	}
	
	public static UserAgent sharedInstance() {
		if (_sharedGSGUserAgent == null)
			_sharedGSGUserAgent = new UserAgent();
		return _sharedGSGUserAgent;
	}
	
	private void init() {
		userAgent = "2131099649 2131099688";
	}
	
	public String getUserAgent() {
		return userAgent;
	}
}
