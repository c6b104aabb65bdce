// Plain stand-in for the cocos2d engine (no rendering): a rectangle (origin and size).
package org.cocos2d.types;

public class CCRect {
	public float x, y, width, height;

	public CCRect(float x, float y, float w, float h) {
		this.x = x;
		this.y = y;
		width = w;
		height = h;
	}

	public static CCRect make(float x, float y, float w, float h) {
		return new CCRect(x, y, w, h);
	}

	public boolean contains(float px, float py) {
		return px >= x && px <= x + width && py >= y && py <= y + height;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ", " + width + ", " + height + ")";
	}
}
