package me.lorlato.api;

import org.json.JSONObject;

/**
 * A reward as sent by the server. It may carry a swarm leaderboard id ("swarm") and content
 * ("content"), which are handed to the listeners when the user clicks its notification.
 */
public final class KPResource {
	final JSONObject data;

	KPResource(JSONObject data) {
		this.data = data;
	}

	public String getTitle() {
		return data.optString("title");
	}
}
