// Stand-in for the reward service's file cache: plain files under the app's files dir.
package me.lorlato.sdk.cache;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

public class FileCache {
	private static FileCache instance;
	private final File dir;

	public FileCache(Context context, String dirName) {
		dir = new File(context.getFilesDir(), dirName);
		dir.mkdirs();
	}

	public static void setInstance(FileCache cache) {
		instance = cache;
	}

	public static FileCache getInstance() {
		return instance;
	}

	public boolean remove(String name) {
		return new File(dir, name).delete();
	}

	public byte[] read(String name) {
		try {
			File file = new File(dir, name);
			return file.exists() ? Files.readAllBytes(file.toPath()) : null;
		} catch (IOException e) {
			return null;
		}
	}

	public String readString(String name) {
		byte[] data = read(name);
		return data != null ? new String(data) : null;
	}

	public void write(String name, byte[] data) {
		try {
			FileOutputStream out = new FileOutputStream(new File(dir, name));
			try {
				out.write(data);
			} finally {
				out.close();
			}
		} catch (IOException e) {
		}
	}
}
