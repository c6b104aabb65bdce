// Stand-in for the Facebook SDK's dialog error: a dialog page that failed to load.
package com.facebook.android;

public class DialogError extends Throwable {
	public DialogError(String message) {
		super(message);
	}
}
