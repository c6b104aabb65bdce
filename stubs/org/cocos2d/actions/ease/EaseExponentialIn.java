// Plain stand-in for the cocos2d engine (no rendering): exponential ease-in around an inner action.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.CocosNode;

public class EaseExponentialIn extends IntervalAction {
	private final IntervalAction inner;

	protected EaseExponentialIn(IntervalAction a) {
		super(a.getDuration());
		inner = a.copy();
	}

	public static IntervalAction action(IntervalAction inner) {
		return new EaseExponentialIn(inner);
	}

	@Override
	public void startWithTarget(CocosNode t) {
		super.startWithTarget(t);
		inner.startWithTarget(t);
	}

	@Override
	public void stop() {
		inner.stop();
		super.stop();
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
