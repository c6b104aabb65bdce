// Plain stand-in for the cocos2d engine (no rendering): a GL blend function pair, only stored.
package org.cocos2d.types;

public class CCBlendFunc {
	public int src, dst;

	public CCBlendFunc(int src, int dst) {
		this.src = src;
		this.dst = dst;
	}
}
