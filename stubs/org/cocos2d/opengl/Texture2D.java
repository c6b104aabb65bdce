// Plain stand-in for the cocos2d engine (no rendering): an image from the app's assets; only its size is read.
package org.cocos2d.opengl;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.cocos2d.nodes.Director;

public class Texture2D {
	private final String file;
	private float width = 1, height = 1;

	/** Opens file from the assets of the attached view's Context (throws if missing) and reads its PNG or JPEG size. */
	public Texture2D(String file) {
		this.file = file;
		CCGLSurfaceView v = Director.sharedDirector().getOpenGLView();
		if (v == null)
			throw new IllegalStateException("no view attached to the Director, cannot load " + file);
		InputStream in;
		try {
			in = v.getContext().getAssets().open(file);
		} catch (IOException e) {
			throw new IllegalArgumentException("missing image " + file, e);
		}
		try {
			DataInputStream d = new DataInputStream(new BufferedInputStream(in));
			int[] s = size(d);
			if (s != null && s[0] > 0 && s[1] > 0) {
				width = s[0];
				height = s[1];
			}
			d.close();
		} catch (IOException e) {
			// unreadable header: keep 1x1
		}
	}

	private static int[] size(DataInputStream d) throws IOException {
		int b0 = d.readUnsignedByte(), b1 = d.readUnsignedByte();
		if (b0 == 0x89 && b1 == 'P') {
			d.readFully(new byte[14]);
			return new int[] { d.readInt(), d.readInt() };
		}
		if (b0 != 0xFF || b1 != 0xD8)
			return null;
		while (true) {
			if (d.readUnsignedByte() != 0xFF)
				return null;
			int m = d.readUnsignedByte();
			while (m == 0xFF)
				m = d.readUnsignedByte();
			int len = d.readUnsignedShort();
			if (m >= 0xC0 && m <= 0xCF && m != 0xC4 && m != 0xC8 && m != 0xCC) {
				d.readUnsignedByte();
				int h = d.readUnsignedShort();
				return new int[] { d.readUnsignedShort(), h };
			}
			d.readFully(new byte[len - 2]);
		}
	}

	public static void setAliasTexParameters() {
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	@Override
	public String toString() {
		return file + " " + (int) width + "x" + (int) height;
	}
}
