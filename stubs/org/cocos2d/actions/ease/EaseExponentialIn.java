// Plain stand-in for the cocos2d engine (no rendering): exponential ease-in around an inner action.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;

public class EaseExponentialIn extends EaseAction {
	protected EaseExponentialIn(IntervalAction a) {
		super(a);
	}

	public static IntervalAction action(IntervalAction inner) {
		return new EaseExponentialIn(inner);
	}

	@Override
	public void update(float t) {
		inner.update(t == 0 || t == 1 ? t : (float) Math.pow(2, 10 * (t - 1)));
	}

	@Override
	public EaseExponentialIn copy() {
		return new EaseExponentialIn(inner);
	}
}
