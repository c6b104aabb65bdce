// Plain stand-in for the cocos2d engine (no rendering): scales a node (x and y) to a value.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CocosNode;

public class ScaleTo extends IntervalAction {
	private final float end;
	private float startX, startY;

	protected ScaleTo(float d, float s) {
		super(d);
		end = s;
	}

	public static IntervalAction action(float d, float s) {
		return new ScaleTo(d, s);
	}

	@Override
	public void startWithTarget(CocosNode t) {
		super.startWithTarget(t);
		startX = t.getScaleX();
		startY = t.getScaleY();
	}

	@Override
	public void update(float t) {
		target.setScaleX(t == 1 ? end : startX + (end - startX) * t);
		target.setScaleY(t == 1 ? end : startY + (end - startY) * t);
	}

	@Override
	public ScaleTo copy() {
		return new ScaleTo(duration, end);
	}
}
