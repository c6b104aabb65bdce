package me.lorlato.api;

import me.lorlato.sdk.cache.FileCache;
import me.lorlato.sdk.core.Session;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles the session-start reply. It stores the token, refreshes the cached ids, syncs the cached
 * notification, then tracks a reward or finishes.
 */
final class SessionStartCallback extends Session.Callback {
	final KPManager manager;
	final KPManager.KPRequestListener listener;

	SessionStartCallback(KPManager manager, KPManager.KPRequestListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObject response) {
		// store new session token
		manager.session.sessionToken = !response.isNull("session_token") ? response.optString("session_token") : null;		

		// cache achievements by id
		JSONArray achievementsArray = response.optJSONArray("achievements");
		if (achievementsArray != null) {
			// The maps are cleared only when the array is present. A missing key keeps the
			// previous entries.
			manager.achievements.clear();
			for (int i = 0; i < achievementsArray.length(); i ++) {
				Achievement achievement = new Achievement(achievementsArray.optJSONObject(i));
				manager.achievements.put(achievement.id, achievement);
			}
		}

		// cache leaderboards by id
		JSONArray leaderboardsArray = response.optJSONArray("leaderboards");
		if (leaderboardsArray != null) {
			manager.leaderboards.clear();
			for (int i = 0; i < leaderboardsArray.length(); i ++) {
				Leaderboard leaderboard = new Leaderboard(leaderboardsArray.optJSONObject(i));
				manager.leaderboards.put(leaderboard.id, leaderboard);
			}
		}

		// check notification status and clear cache if needed
		String response_notification_id = response.optString("notification_id");
		// A null notification_id drops the cached layout and background files.
		if (response.isNull("notification_id")) {
			// no notification available, clear cached notification files
			FileCache cache = FileCache.getInstance();
			cache.remove("notification_layout.json");
			cache.remove("notification_bg.png");
			
			if (manager.notificationView.getNotification().layout != null) {
				manager.notificationView.attach(manager.activity, manager.handler);
			}
			
		} else if (response_notification_id != null) {
			// request the notification again if the cached layout has a different id
			String layoutJSON = FileCache.getInstance().readString("notification_layout.json");
			if (layoutJSON != null) {
				// A cached layout that fails to parse asks for a new notification too.
				try {
					JSONObject layoutObj = new JSONObject(layoutJSON);
					String local_notification_id = layoutObj.optString("id");
					if (!response_notification_id.equals(local_notification_id)) {
						manager.session.requestNotification(new NotificationCallback(manager));
					}
				} catch (JSONException o_O) {
					manager.session.requestNotification(new NotificationCallback(manager));
				}
			}
		}

		// Cleared before the listener runs, so the listener may start another session.
		manager.sessionPending = false;
		
		// While a notification is showing, any reward is skipped and the listener finishes with
		// null.
		if (!manager.notificationView.isShowing()) {
			JSONObject rewardObj = response.optJSONObject("reward");
			if (rewardObj!= null) {
				String notificationURL = !rewardObj.isNull("notification_url") ? rewardObj.optString("notification_url") : null;
				RewardCallback tcb = new RewardCallback(manager, rewardObj, listener);
				// RewardCallback delivers the outcome to the listener after tracking.
				manager.tracker.track(notificationURL, tcb);
			} else {
				if (listener != null) listener.onFinished(manager, null);
			}
		} else {
			if (listener != null) listener.onFinished(manager, null);
		}
	}

	@Override
	public void onFailure(Session.ResponseError<JSONObject> e) {
		// Cleared before the listener runs, as on success, so the listener may retry.
		manager.sessionPending = false;
		if (listener != null)
			listener.onError(e.getCode(), e.getBody().optString("message"));
	}
}
