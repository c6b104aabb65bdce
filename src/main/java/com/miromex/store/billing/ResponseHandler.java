package com.miromex.store.billing;

import android.content.Context;

import com.miromex.store.billing.Consts.PurchaseState;
import com.miromex.store.billing.Consts.ResponseCode;

/**
 * Passes billing replies on to the one registered observer. Without an observer they are dropped.
 */
public class ResponseHandler {
	private static PurchaseObserver sPurchaseObserver;

	public static synchronized void register(PurchaseObserver observer) {
		sPurchaseObserver = observer;
	}

	/**
	 * One order's new state, after BillingService has verified the reply it came in.
	 */
	public static void purchaseResponse(Context context, PurchaseState purchaseState, String productId, String orderId, long purchaseTime, String developerPayload) {
		PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.postPurchaseStateChange(purchaseState, productId, 1, purchaseTime, developerPayload);
	}

	public static void responseCodeReceived(Context context, BillingService.RequestPurchase request, ResponseCode responseCode) {
		PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.onRequestPurchaseResponse(request, responseCode);
	}

	public static void responseCodeReceived(Context context, BillingService.RestoreTransactions request, ResponseCode responseCode) {
		PurchaseObserver observer = sPurchaseObserver;
		if (observer != null)
			observer.onRestoreTransactionsResponse(request, responseCode);
	}
}
