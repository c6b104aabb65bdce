/*
 * Holds the constants of version 1 of the market billing protocol: request names, the keys that
 * carry fields in requests and replies, and two enums that turn the integer codes in replies into
 * named values. Both enums map a code by its position in the declaration, so the order of their
 * constants must match the protocol's numbering.
 */
package com.miromex.store.billing;

/**
 * Names and codes of the market billing protocol (version 1).
 */
public class Consts {

	public enum ResponseCode {
		RESULT_OK, RESULT_USER_CANCELED, RESULT_SERVICE_UNAVAILABLE, RESULT_BILLING_UNAVAILABLE,
		RESULT_ITEM_UNAVAILABLE, RESULT_DEVELOPER_ERROR, RESULT_ERROR;

		// an unknown code counts as an error
		public static ResponseCode valueOf(int index) {
			// Maps by ordinal, so 0 gives RESULT_OK and 6 gives RESULT_ERROR, while -1 or 7 fall
			// back to RESULT_ERROR.
			ResponseCode[] values = values();
			if (index < 0 || index >= values.length)
				return RESULT_ERROR;
			return values[index];
		}
	}

	public enum PurchaseState {
		PURCHASED, CANCELED, REFUNDED;

		// an unknown state never counts as purchased
		public static PurchaseState valueOf(int index) {
			// Out-of-range states such as 3 or -1 become CANCELED, so they never read as
			// PURCHASED.
			PurchaseState[] values = values();
			if (index < 0 || index >= values.length)
				return CANCELED;
			return values[index];
		}
	}

	public static final int API_VERSION = 1;

	// requests
	public static final String REQUEST_PURCHASE = "REQUEST_PURCHASE";
	public static final String GET_PURCHASE_INFORMATION = "GET_PURCHASE_INFORMATION";
	public static final String CONFIRM_NOTIFICATIONS = "CONFIRM_NOTIFICATIONS";
	public static final String RESTORE_TRANSACTIONS = "RESTORE_TRANSACTIONS";

	// request and reply keys
	public static final String BILLING_REQUEST_METHOD = "BILLING_REQUEST";
	public static final String BILLING_REQUEST_API_VERSION = "API_VERSION";
	public static final String BILLING_REQUEST_PACKAGE_NAME = "PACKAGE_NAME";
	public static final String BILLING_REQUEST_ITEM_ID = "ITEM_ID";
	public static final String BILLING_REQUEST_DEVELOPER_PAYLOAD = "DEVELOPER_PAYLOAD";
	public static final String BILLING_REQUEST_NOTIFY_IDS = "NOTIFY_IDS";
	public static final String BILLING_REQUEST_NONCE = "NONCE";
	public static final String BILLING_RESPONSE_RESPONSE_CODE = "RESPONSE_CODE";
}
