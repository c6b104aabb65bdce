/*
 * Handles the reply to an achievement unlock: a reward object is tracked through a RewardCallback
 * that also gets the listener; without one, the listener gets null.
 */
package me.lorlato.api;

import me.lorlato.sdk.core.Session;

import org.json.JSONObject;

final class UnlockCallback extends Session.Callback {
	final KPManager manager;
	final KPManager.KPRequestListener listener;

	UnlockCallback(KPManager manager, KPManager.KPRequestListener listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObject response) {
		JSONObject rewardObj = response.optJSONObject("reward");
		if (rewardObj != null) {
			String notificationURL = !rewardObj.isNull("notification_url") ? rewardObj.optString("notification_url") : null;
			RewardCallback tcb = new RewardCallback(manager, rewardObj, listener);
			manager.tracker.track(notificationURL, tcb);
		} else {
			if (listener != null) listener.onFinished(manager, null);
		}
	}

	@Override
	public void onFailure(Session.ResponseError<JSONObject> e) {
		// A null listener drops the error; otherwise it gets the code and the body's message,
		// empty when absent.
		if (listener != null)
			listener.onError(e.getCode(), e.getBody().optString("message"));
	}
}
