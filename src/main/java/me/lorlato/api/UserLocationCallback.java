package me.lorlato.api;

/** Answers as EndSessionCallback does: the listener is told it finished, or gets the error. */
final class UserLocationCallback extends EndSessionCallback {
	UserLocationCallback(KPManager manager, KPManager.KPRequestListener<?> listener) {
		super(manager, listener);
	}
}
