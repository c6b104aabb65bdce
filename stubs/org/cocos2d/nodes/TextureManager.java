// Plain stand-in for the cocos2d engine (no rendering): caches textures by file name.
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Iterator;

import org.cocos2d.opengl.Texture2D;

public class TextureManager {
	private static TextureManager shared;
	private final HashMap<String, Texture2D> textures = new HashMap<String, Texture2D>();

	public static TextureManager sharedTextureManager() {
		if (shared == null)
			shared = new TextureManager();
		return shared;
	}

	/** The cached texture for file, else loads it from the app's assets (throws if missing). */
	public Texture2D addImage(String file) {
		Texture2D t = textures.get(file);
		if (t == null) {
			t = new Texture2D(file);
			textures.put(file, t);
		}
		return t;
	}

	public void removeTexture(String key) {
		textures.remove(key);
	}

	public void removeTexture(Texture2D tex) {
		for (Iterator<Texture2D> i = textures.values().iterator(); i.hasNext();)
			if (i.next() == tex)
				i.remove();
	}

	public void removeAllTextures() {
		textures.clear();
	}
}
