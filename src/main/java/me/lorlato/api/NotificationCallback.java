package me.lorlato.api;

import android.util.Base64;

import me.lorlato.sdk.cache.FileCache;
import me.lorlato.sdk.core.Session;

import org.json.JSONObject;

/**
 * Reply to requestNotification: caches the layout ("layout", with its "id") and the base64
 * background image ("background"), then reloads the view from the cache.
 */
final class NotificationCallback extends Session.Callback {
	final KPManager manager;

	NotificationCallback(KPManager manager) {
		this.manager = manager;
	}

	@Override
	public void onSuccess(JSONObject response) {
		FileCache cache = FileCache.getInstance();
		JSONObject layout = response.optJSONObject("layout");
		if (layout == null) return;
		cache.write("notification_layout.json", layout.toString().getBytes());
		String background = response.optString("background", null);
		if (background != null) {
			try {
				cache.write("notification_bg.png", Base64.decode(background, Base64.DEFAULT));
			} catch (IllegalArgumentException e) {
				cache.remove("notification_bg.png");
			}
		} else {
			cache.remove("notification_bg.png");
		}
		manager.notificationView.reload();
	}

	@Override
	public void onFailure(Session.ResponseError<JSONObject> e) {
	}
}
