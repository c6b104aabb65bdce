// Stand-in for the market app's in-app billing service (API version 1), which is not on this
// host. It answers unpaid: purchase and restore requests get RESULT_BILLING_UNAVAILABLE and no
// order ever becomes PURCHASED by itself. Only a test's own call to reportPurchase(productId)
// makes it send the notification a paid order would bring; BillingService then asks for the
// order (GET_PURCHASE_INFORMATION), checks the nonce and passes it to ResponseHandler.
package com.miromex.store.billing;

import android.os.Bundle;

import com.miromex.store.billing.Consts.ResponseCode;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MarketBillingService {
	static final MarketBillingService sInstance = new MarketBillingService();

	BillingService mClient = null;
	final HashMap<String, JSONObject> mPending = new HashMap<String, JSONObject>();
	int mNextOrder = 1;

	static MarketBillingService bind(BillingService client) {
		sInstance.mClient = client;
		return sInstance;
	}

	void unbind(BillingService client) {
		if (mClient == client)
			mClient = null;
	}

	Bundle sendBillingRequest(Bundle request) {
		String method = request.getString(Consts.BILLING_REQUEST_METHOD);
		ResponseCode code = ResponseCode.RESULT_BILLING_UNAVAILABLE;
		if (Consts.GET_PURCHASE_INFORMATION.equals(method)) {
			code = ResponseCode.RESULT_OK;
			sendPurchaseStateChanged(request.getLong(Consts.BILLING_REQUEST_NONCE), request.getStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS));
		} else if (Consts.CONFIRM_NOTIFICATIONS.equals(method)) {
			code = ResponseCode.RESULT_OK;
			for (String id : request.getStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS))
				mPending.remove(id);
		}
		Bundle response = new Bundle();
		response.putInt(Consts.BILLING_RESPONSE_RESPONSE_CODE, code.ordinal());
		return response;
	}

	void sendPurchaseStateChanged(long nonce, String[] notifyIds) {
		try {
			JSONArray orders = new JSONArray();
			for (String id : notifyIds)
				if (mPending.containsKey(id))
					orders.put(mPending.get(id));
			mClient.purchaseStateChanged(new JSONObject().put("nonce", nonce).put("orders", orders).toString());
		} catch (JSONException e) {
		}
	}

	/**
	 * Test use only: reports a paid order of productId to the bound BillingService.
	 */
	public static void reportPurchase(String productId) {
		MarketBillingService market = sInstance;
		if (market.mClient == null)
			return;
		String notifyId = "notify." + market.mNextOrder;
		try {
			market.mPending.put(notifyId, new JSONObject().put("notificationId", notifyId)
					.put("orderId", "order." + market.mNextOrder++).put("productId", productId)
					.put("purchaseTime", System.currentTimeMillis()).put("purchaseState", 0));
		} catch (JSONException e) {
			return;
		}
		market.mClient.inAppNotify(notifyId);
	}
}
