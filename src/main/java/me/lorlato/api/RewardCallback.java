package me.lorlato.api;

import me.lorlato.sdk.core.Tracker;

import org.json.JSONObject;

/**
 * Runs once the reward's notification url is tracked and hands the reward to the listener.
 */
final class RewardCallback implements Tracker.Callback {
	final KPManager manager;
	final JSONObject reward;
	final KPManager.KPRequestListener listener;

	RewardCallback(KPManager manager, JSONObject reward, KPManager.KPRequestListener listener) {
		this.manager = manager;
		this.reward = reward;
		this.listener = listener;
	}

	@Override
	public void onTracked() {
		if (listener != null) listener.onFinished(manager, new KPResource(reward));
	}
}
