/*
 * Turns the promos reply into a list of string maps for the listener, which gets either that list
 * or the error code and the body's message.
 */
package me.lorlato.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import me.lorlato.sdk.core.Session;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Reply to getActivePromos: each object of "promos" becomes a map of its string values.
 */
final class PromosCallback extends Session.Callback {
	final KPManager manager;
	final KPManager.KPRequestListener<List<Map<String, String>>> listener;

	PromosCallback(KPManager manager, KPManager.KPRequestListener<List<Map<String, String>>> listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObject response) {
		List<Map<String, String>> promos = new ArrayList<Map<String, String>>();
		JSONArray array = response.optJSONArray("promos");
		// A missing "promos" array ends the loop at once, so the listener still gets an empty
		// list; entries that are not objects are skipped.
		for (int i = 0; array != null && i < array.length(); i ++) {
			JSONObject obj = array.optJSONObject(i);
			if (obj == null) continue;
			Map<String, String> promo = new HashMap<String, String>();
			for (Iterator<String> keys = obj.keys(); keys.hasNext(); ) {
				String key = keys.next();
				// optString turns numbers and booleans into text, so a value of 7 is stored as
				// "7".
				promo.put(key, obj.optString(key));
			}
			promos.add(promo);
		}
		listener.onFinished(manager, promos);
	}

	@Override
	public void onFailure(Session.ResponseError<JSONObject> e) {
		listener.onError(e.getCode(), e.getBody().optString("message"));
	}
}
