/*
 * Holds the app's display name as one shared constant.
 */
package com.miromex;

public class GSGAppActivity {
	public static final String APP_NAME = "Mega Game";
}
