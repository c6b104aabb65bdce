// Plain stand-in for the cocos2d engine (no rendering): elastic ease-out around an inner action.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;

public class EaseElasticOut extends EaseAction {
	protected EaseElasticOut(IntervalAction a) {
		super(a);
	}

	public static IntervalAction action(IntervalAction inner) {
		return new EaseElasticOut(inner);
	}

	@Override
	public void update(float t) {
		float period = 0.3f;
		if (t == 0 || t == 1)
			inner.update(t);
		else
			inner.update((float) (Math.pow(2, -10 * t) * Math.sin((t - period / 4) * Math.PI * 2 / period) + 1));
	}

	@Override
	public EaseElasticOut copy() {
		return new EaseElasticOut(inner);
	}
}
