/*
 * Sends in-app billing requests through a bound MarketBillingService and passes results to
 * ResponseHandler. setContext must run first, since it stores the context used for the package
 * name and binds the service; after unbind, sends report RESULT_SERVICE_UNAVAILABLE. Restore and
 * information requests carry a random nonce held in mKnownNonces. purchaseStateChanged accepts
 * signed data only when it can remove that nonce, then confirms the notifications it handled.
 */
package com.miromex.store.billing;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.miromex.store.billing.Consts.PurchaseState;
import com.miromex.store.billing.Consts.ResponseCode;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashSet;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Talks to the market's billing service: sends requests, and turns its notifications into
 * ResponseHandler calls. Purchase information is only accepted in reply to a nonce sent from here.
 */
public class BillingService {

	/**
	 * Passed to ResponseHandler so it can tell which purchase a response code belongs to.
	 */
	public class RequestPurchase {
		public final String mProductId;
		public final String mDeveloperPayload;

		RequestPurchase(String productId, String developerPayload) {
			mProductId = productId;
			mDeveloperPayload = developerPayload;
		}
	}

	public class RestoreTransactions {
		long mNonce;
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	Context mContext;
	private MarketBillingService mService = null;
	/**
	 * Nonces sent and not yet answered, shared between the request methods and
	 * purchaseStateChanged, so every access is synchronized.
	 */
	private final HashSet<Long> mKnownNonces = new HashSet<Long>();

	public void setContext(Context context) {
		mContext = context;
		mService = MarketBillingService.bind(this);
	}

	public void unbind() {
		if (mService != null)
			mService.unbind(this);
		mService = null;
	}

	public boolean requestPurchase(String productId, String developerPayload) {
		Bundle request = makeRequestBundle(Consts.REQUEST_PURCHASE);
		request.putString(Consts.BILLING_REQUEST_ITEM_ID, productId);
		if (developerPayload != null)
			request.putString(Consts.BILLING_REQUEST_DEVELOPER_PAYLOAD, developerPayload);

		ResponseCode code = send(request);
		// ResponseHandler hears the code even when sending failed.
		ResponseHandler.responseCodeReceived(mContext, new RequestPurchase(productId, developerPayload), code);
		return code == ResponseCode.RESULT_OK;
	}

	public boolean restoreTransactions() {
		RestoreTransactions restore = new RestoreTransactions();
		// The nonce is recorded before sending, so a reply can never arrive ahead of its
		// registration.
		restore.mNonce = newNonce();
		Bundle request = makeRequestBundle(Consts.RESTORE_TRANSACTIONS);
		request.putLong(Consts.BILLING_REQUEST_NONCE, restore.mNonce);

		ResponseCode code = send(request);
		ResponseHandler.responseCodeReceived(mContext, restore, code);
		return code == ResponseCode.RESULT_OK;
	}

	/**
	 * IN_APP_NOTIFY: the market has news about an order, so ask it for the details.
	 */
	void inAppNotify(String notifyId) {
		Bundle request = makeRequestBundle(Consts.GET_PURCHASE_INFORMATION);
		// The answer comes back through purchaseStateChanged, where this nonce is checked.
		request.putLong(Consts.BILLING_REQUEST_NONCE, newNonce());
		request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, new String[] { notifyId });
		send(request);
	}

	/**
	 * PURCHASE_STATE_CHANGED: each order goes to ResponseHandler, then its notification is
	 * confirmed. A reply whose nonce this service did not send is dropped.
	 */
	void purchaseStateChanged(String signedData) {
		ArrayList<String> notifyIds = new ArrayList<String>();
		try {
			JSONObject data = new JSONObject(signedData);
			synchronized (mKnownNonces) {
				// remove both checks and consumes the nonce, so a second reply carrying the same
				// nonce is also dropped.
				if (!mKnownNonces.remove(data.getLong("nonce"))) {
					Log.e("BillingService", "Unknown nonce, purchase information ignored");
					return;
				}
			}
			JSONArray orders = data.optJSONArray("orders");
			// Missing orders mean nothing is reported or confirmed.
			for (int i = 0; orders != null && i < orders.length(); i++) {
				JSONObject order = orders.getJSONObject(i);
				ResponseHandler.purchaseResponse(mContext, PurchaseState.valueOf(order.getInt("purchaseState")),
						order.getString("productId"), order.optString("orderId", null),
						order.getLong("purchaseTime"), order.optString("developerPayload", null));
				// Only orders carrying a notificationId are confirmed.
				if (order.has("notificationId"))
					notifyIds.add(order.getString("notificationId"));
			}
		} catch (JSONException e) {
			Log.e("BillingService", "Bad purchase information: " + e.getMessage());
			// After a parse error, no notifications are confirmed, including those of orders
			// already passed on.
			return;
		}

		// An empty list sends no confirm request.
		if (!notifyIds.isEmpty()) {
			Bundle request = makeRequestBundle(Consts.CONFIRM_NOTIFICATIONS);
			request.putStringArray(Consts.BILLING_REQUEST_NOTIFY_IDS, notifyIds.toArray(new String[notifyIds.size()]));
			send(request);
		}
	}

	private Bundle makeRequestBundle(String method) {
		Bundle request = new Bundle();
		request.putString(Consts.BILLING_REQUEST_METHOD, method);
		request.putInt(Consts.BILLING_REQUEST_API_VERSION, Consts.API_VERSION);
		// This reads mContext, so setContext must have run before any request is built.
		request.putString(Consts.BILLING_REQUEST_PACKAGE_NAME, mContext.getPackageName());
		return request;
	}

	private ResponseCode send(Bundle request) {
		// While unbound, nothing is sent.
		if (mService == null)
			return ResponseCode.RESULT_SERVICE_UNAVAILABLE;
		Bundle response = mService.sendBillingRequest(request);
		// A response without a code is read as RESULT_ERROR.
		return ResponseCode.valueOf(response.getInt(Consts.BILLING_RESPONSE_RESPONSE_CODE, ResponseCode.RESULT_ERROR.ordinal()));
	}

	private long newNonce() {
		long nonce = RANDOM.nextLong();
		synchronized (mKnownNonces) {
			mKnownNonces.add(nonce);
		}
		return nonce;
	}
}
