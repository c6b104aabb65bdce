/*
 * Holds an achievement's id and unlocked flag; a null object gives null and false.
 */
package me.lorlato.api;

import org.json.JSONObject;

final class Achievement {
	final String id;
	final boolean unlocked;

	Achievement(JSONObject obj) {
		id = obj != null ? obj.optString("id", null) : null;
		unlocked = obj != null && obj.optBoolean("unlocked");
	}
}
