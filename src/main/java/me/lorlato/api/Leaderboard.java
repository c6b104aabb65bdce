/*
 * Holds a leaderboard's id and completed flag; a null object gives null and false.
 */
package me.lorlato.api;

import org.json.JSONObject;

final class Leaderboard {
	final String id;
	final boolean completed;

	Leaderboard(JSONObject obj) {
		id = obj != null ? obj.optString("id", null) : null;
		completed = obj != null && obj.optBoolean("completed");
	}
}
