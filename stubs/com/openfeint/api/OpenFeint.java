// Stand-in for the OpenFeint SDK entry point: a sign-in service. The player is signed out unless a
// test's own call signs one in.
package com.openfeint.api;

public class OpenFeint {
	private static boolean userLoggedIn = false;

	/** A test's call: a player signs in (true) or out (false). */
	public static void setUserLoggedIn(boolean loggedIn) {
		userLoggedIn = loggedIn;
	}

	public static boolean isNetworkConnected() {
		return true;
	}

	public static boolean isUserLoggedIn() {
		return userLoggedIn;
	}

	/** The sign-in this starts never completes here. */
	public static void userApprovedFeint() {
	}
}
