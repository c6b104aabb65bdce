// Stand-in for the OpenFeint SDK entry point: a sign-in service the player has not signed in to.
package com.openfeint.api;

public class OpenFeint {
	public static boolean isNetworkConnected() {
		return true;
	}

	public static boolean isUserLoggedIn() {
		return false;
	}

	/** The sign-in this starts never completes here. */
	public static void userApprovedFeint() {
	}
}
