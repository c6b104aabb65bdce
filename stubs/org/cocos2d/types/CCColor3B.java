// Plain stand-in for the cocos2d engine (no rendering): an RGB colour.
package org.cocos2d.types;

public class CCColor3B {
	public int r, g, b;

	public CCColor3B(int r, int g, int b) {
		this.r = r;
		this.g = g;
		this.b = b;
	}
}
