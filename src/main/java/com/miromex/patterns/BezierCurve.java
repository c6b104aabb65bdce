package com.miromex.patterns;

import java.util.Vector;

import org.cocos2d.types.CCPoint;

/**
 * Chain of cubic segments: segment i runs from anchor i through its controlOut and the next
 * anchor's controlIn to the next anchor.
 */
public class BezierCurve {

	Vector<BezierPoint> points = new Vector<BezierPoint>();

	public static BezierCurve bezierCurve() {
		return new BezierCurve();
	}

	public void addPoint(BezierPoint p) {
		points.add(p);
	}

	/**
	 * t from 0 (first anchor) to 1 (last anchor) is spread evenly over the segments.
	 */
	public CCPoint getPositionAtPercentage(float t) {
		int n = points.size();
		if (n == 0)
			return CCPoint.zero();
		if (n == 1)
			return CCPoint.ccp(points.get(0).position.x, points.get(0).position.y);

		float s = Math.max(0, Math.min(1, t)) * (n - 1);
		int i = Math.min((int)s, n - 2);
		float u = s - i;
		float v = 1 - u;
		BezierPoint a = points.get(i);
		BezierPoint b = points.get(i + 1);
		float c0 = v * v * v, c1 = 3 * v * v * u, c2 = 3 * v * u * u, c3 = u * u * u;
		return CCPoint.ccp(c0 * a.position.x + c1 * a.controlOut.x + c2 * b.controlIn.x + c3 * b.position.x,
				c0 * a.position.y + c1 * a.controlOut.y + c2 * b.controlIn.y + c3 * b.position.y);
	}
}
