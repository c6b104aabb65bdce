package me.lorlato.api;

import me.lorlato.sdk.core.NotificationView;

import org.json.JSONObject;

/**
 * Passes the notification view's events to the manager's listeners. A clicked notification also
 * hands the reward's swarm id and content to the swarm and content listeners.
 */
final class ViewEventsHandler implements NotificationView.Listener {
	final KPManager manager;

	ViewEventsHandler(KPManager manager) {
		this.manager = manager;
	}

	@Override
	public void onShown(KPResource resource) {
		if (manager.viewListener != null) manager.viewListener.onNotificationDidShow(resource);
	}

	@Override
	public void onDismissed(KPResource resource, boolean clicked) {
		if (manager.viewListener != null) manager.viewListener.onNotificationDidDismiss(resource, clicked);
		if (!clicked) return;
		String swarm = resource.data.optString("swarm", null);
		if (swarm != null && manager.swarmListener != null) manager.swarmListener.onSwarm(swarm);
		JSONObject content = resource.data.optJSONObject("content");
		if (content != null && manager.contentListener != null) {
			manager.contentListener.onReceiveContent(content.optString("content_id"), content.optInt("serial"),
					content.optString("content_string_id"), content.optString("viewed_boolean"));
		}
	}
}
