// Plain stand-in for the cocos2d engine (no rendering): moves a node to a position.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class MoveTo extends IntervalAction {
	private final float endX, endY;
	private float startX, startY;

	protected MoveTo(float d, float x, float y) {
		super(d);
		endX = x;
		endY = y;
	}

	public static IntervalAction action(float d, float x, float y) {
		return new MoveTo(d, x, y);
	}

	@Override
	public void startWithTarget(CocosNode t) {
		super.startWithTarget(t);
		startX = t.getPositionX();
		startY = t.getPositionY();
	}

	@Override
	public void update(float t) {
		if (t == 1)
			target.setPosition(endX, endY);
		else
			target.setPosition(startX + (endX - startX) * t, startY + (endY - startY) * t);
	}

	@Override
	public MoveTo copy() {
		return new MoveTo(duration, endX, endY);
	}
}
