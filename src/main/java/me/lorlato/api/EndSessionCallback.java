/*
 * Relays a session reply to an optional listener: success finishes it with no result, and failure
 * passes the error code and the body's "message".
 */
package me.lorlato.api;

import me.lorlato.sdk.core.Session;

import org.json.JSONObject;

class EndSessionCallback extends Session.Callback {
	final KPManager manager;
	final KPManager.KPRequestListener listener;

	EndSessionCallback(KPManager manager, KPManager.KPRequestListener<?> listener) {
		this.manager = manager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(JSONObject response) {
		if (listener != null) listener.onFinished(manager, null);
	}

	@Override
	public void onFailure(Session.ResponseError<JSONObject> e) {
		if (listener != null)
			listener.onError(e.getCode(), e.getBody().optString("message"));
	}
}
