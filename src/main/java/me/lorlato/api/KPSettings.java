package me.lorlato.api;

/**
 * The app's key and secret for the Session. The third value is passed on to the Session as is.
 */
public final class KPSettings {
	public final String appKey;
	public final String appSecret;
	public final int option;

	public KPSettings(String appKey, String appSecret, int option) {
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.option = option;
	}
}
