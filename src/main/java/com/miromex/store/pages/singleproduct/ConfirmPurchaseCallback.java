package com.miromex.store.pages.singleproduct;

/**
 * Answer of the purchase confirmation dialog. onYes gets the ID the page passed in, and is also
 * called straight away when the player cannot afford the item, so it must check the MP again.
 */
public interface ConfirmPurchaseCallback {
	public abstract void onYes(int nID);

	public abstract void onNo();
}
