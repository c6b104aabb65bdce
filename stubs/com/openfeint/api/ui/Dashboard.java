// Stand-in for the OpenFeint dashboard: it shows nothing and records that it was opened.
package com.openfeint.api.ui;

public class Dashboard {
	public static int opened = 0;

	public static void open() {
		opened++;
	}
}
