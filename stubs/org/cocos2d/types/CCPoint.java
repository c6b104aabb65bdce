// Plain stand-in for the cocos2d engine (no rendering): a mutable 2D point.
package org.cocos2d.types;

/**
 * Mutable 2D point: instance methods change it in place; static helpers return new points or
 * scalars.
 */
public class CCPoint {
	public float x, y;

	public CCPoint() {
	}

	public CCPoint(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public static CCPoint zero() {
		return new CCPoint(0, 0);
	}

	public static CCPoint ccp(float x, float y) {
		return new CCPoint(x, y);
	}

	public static float ccpDot(CCPoint a, CCPoint b) {
		return a.x * b.x + a.y * b.y;
	}

	public static float ccpLength(CCPoint p) {
		return (float) Math.sqrt(p.x * p.x + p.y * p.y);
	}

	public void set(CCPoint p) {
		x = p.x;
		y = p.y;
	}

	public void set(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public void sub(CCPoint p) {
		x -= p.x;
		y -= p.y;
	}

	public void add(CCPoint p) {
		x += p.x;
		y += p.y;
	}

	public void norm() {
		float l = ccpLength(this);
		if (l != 0) {
			x /= l;
			y /= l;
		}
	}

	public void mult(float k) {
		x *= k;
		y *= k;
	}

	@Override
	public String toString() {
		return "(" + x + ", " + y + ")";
	}
}
