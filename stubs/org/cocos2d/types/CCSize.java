// Plain stand-in for the cocos2d engine (no rendering): a width and height.
package org.cocos2d.types;

public class CCSize {
	public float width, height;

	public CCSize(float w, float h) {
		width = w;
		height = h;
	}

	@Override
	public String toString() {
		return width + "x" + height;
	}
}
