// Plain stand-in for the cocos2d engine (no rendering): repeats an interval action until stopped.
package org.cocos2d.actions.base;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.CocosNode;

public class RepeatForever extends Action {
	private final IntervalAction inner;

	protected RepeatForever(IntervalAction a) {
		inner = a.copy();
	}

	public static RepeatForever action(IntervalAction a) {
		return new RepeatForever(a);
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
	public boolean isDone() {
		return false;
	}

	@Override
	public void step(float dt) {
		inner.step(dt);
		if (target != null && inner.isDone()) {
			float left = inner.leftover();
			inner.startWithTarget(target);
			if (left > 0 && inner.getDuration() > 0)
				inner.step(left);
		}
	}

	@Override
	public RepeatForever copy() {
		return new RepeatForever(inner);
	}
}
