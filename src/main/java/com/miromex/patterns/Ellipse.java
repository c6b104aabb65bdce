package com.miromex.patterns;

import org.cocos2d.types.CCPoint;

public class Ellipse {

	public CCPoint position;
	public float radiusX, radiusY;

	/**
	 * The centre is copied, so a live node position may be passed.
	 */
	public static Ellipse ellipseWithPosition(CCPoint centre, float radius) {
		Ellipse e = new Ellipse();
		e.position = CCPoint.ccp(centre.x, centre.y);
		e.radiusX = radius;
		e.radiusY = radius;
		return e;
	}

	/**
	 * Angle in degrees, counter-clockwise from the positive x axis.
	 */
	public CCPoint getPositionOfAngle(float degrees) {
		double a = Math.toRadians(degrees);
		return CCPoint.ccp(position.x + radiusX * (float)Math.cos(a), position.y + radiusY * (float)Math.sin(a));
	}
}
