/*
 * Abstract receiver of billing results for one screen. Subclasses implement the four callbacks.
 * The package-private postPurchaseStateChange hands purchase state changes to the given Handler,
 * so onPurchaseStateChange runs on that handler's thread rather than on the caller's.
 */
package com.miromex.store.billing;

import android.app.Activity;
import android.os.Handler;

import com.miromex.store.billing.Consts.PurchaseState;
import com.miromex.store.billing.Consts.ResponseCode;

/**
 * The screen's side of billing. ResponseHandler calls it; purchase state changes are posted to the
 * handler so they run on the UI thread.
 */
public abstract class PurchaseObserver {
	private final Activity mActivity;
	private final Handler mHandler;

	public PurchaseObserver(Activity activity, Handler handler) {
		mActivity = activity;
		mHandler = handler;
	}

	public abstract void onBillingSupported(boolean supported);

	public abstract void onPurchaseStateChange(PurchaseState purchaseState, String itemId, int quantity, long purchaseTime, String developerPayload);

	public abstract void onRequestPurchaseResponse(BillingService.RequestPurchase request, ResponseCode responseCode);

	public abstract void onRestoreTransactionsResponse(BillingService.RestoreTransactions request, ResponseCode responseCode);

	/**
	 * The parameters are final so the anonymous Runnable can capture them. The call returns at
	 * once, and the callback runs later in the handler's queue order.
	 */
	void postPurchaseStateChange(final PurchaseState purchaseState, final String itemId, final int quantity, final long purchaseTime, final String developerPayload) {
		mHandler.post(new Runnable() {
			public void run() {
				onPurchaseStateChange(purchaseState, itemId, quantity, purchaseTime, developerPayload);
			}
		});
	}
}
