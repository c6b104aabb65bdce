// Stand-in for the OpenFeint dashboard, which has nothing to show to a player not signed in.
package com.openfeint.api.ui;

public class Dashboard {
	public static void open() {
	}
}
