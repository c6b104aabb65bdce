package com.miromex.patterns;

import org.cocos2d.types.CCPoint;

/**
 * An anchor of a BezierCurve with the control points of the segments entering and leaving it,
 * all in absolute coordinates.
 */
public class BezierPoint {

	public CCPoint position;
	public CCPoint controlIn;
	public CCPoint controlOut;

	/**
	 * The points are copied, so callers may reuse theirs.
	 */
	public static BezierPoint bezierPointWithPosition(CCPoint position, CCPoint controlIn, CCPoint controlOut) {
		BezierPoint p = new BezierPoint();
		p.position = CCPoint.ccp(position.x, position.y);
		p.controlIn = CCPoint.ccp(controlIn.x, controlIn.y);
		p.controlOut = CCPoint.ccp(controlOut.x, controlOut.y);
		return p;
	}
}
