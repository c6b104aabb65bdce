// Plain stand-in for the cocos2d engine (no rendering): a label drawn from a fixed-size character map.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

public class LabelAtlas extends CocosNode {
	private String string;
	private final Texture2D charMap;
	private final int itemWidth, itemHeight;
	private final char startChar;

	protected LabelAtlas(String text, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		charMap = TextureManager.sharedTextureManager().addImage(charMapFile);
		this.itemWidth = itemWidth;
		this.itemHeight = itemHeight;
		this.startChar = startChar;
		setString(text);
	}

	public static LabelAtlas label(String text, String charMapFile, int itemWidth, int itemHeight, char startChar) {
		return new LabelAtlas(text, charMapFile, itemWidth, itemHeight, startChar);
	}

	public void setString(String s) {
		string = s;
		setContentSize(getWidth(), itemHeight);
	}

	public String getString() {
		return string;
	}

	/** Unscaled width: characters times item width. */
	public float getWidth() {
		return string.length() * itemWidth;
	}
}
