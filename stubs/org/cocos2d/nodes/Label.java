// Plain stand-in for the cocos2d engine (no rendering): a text node; the font is only stored.
package org.cocos2d.nodes;

public class Label extends CocosNode {
	private String string;
	private final String fontName;

	protected Label(String text, String font) {
		setAnchorPoint(0.5f, 0.5f);
		string = text;
		fontName = font;
		LabelManager.sharedLabelManager().add(this);
	}

	public static Label label(String text, String font, float size) {
		return new Label(text, font);
	}

	public static Label labelLeft(String text, String font, float size, boolean flag) {
		return new Label(text, font);
	}

	public void setString(String s) {
		string = s;
	}

	public String getString() {
		return string;
	}
}
