package com.miromex.tools;

/**
 * Keeps the APK path for the "load in C" asset path. No native library ships here, so the assets
 * are read through the Java AssetManager and the path is only remembered.
 */
public class BufferUtils {
	public static String apkPath = null;

	public static void nativeAPKInit(String path) {
		apkPath = path;
	}
}
