// Plain stand-in for the cocos2d engine (no rendering): waits for a time.
package org.cocos2d.actions.interval;

public class DelayTime extends IntervalAction {
	protected DelayTime(float d) {
		super(d);
	}

	public static IntervalAction action(float d) {
		return new DelayTime(d);
	}

	@Override
	public void update(float t) {
	}

	@Override
	public DelayTime copy() {
		return new DelayTime(duration);
	}
}
