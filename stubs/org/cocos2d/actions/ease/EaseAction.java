// Plain stand-in for the cocos2d engine (no rendering): an action that runs an inner action on an eased clock.
package org.cocos2d.actions.ease;

import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.nodes.CocosNode;

abstract class EaseAction extends IntervalAction {
	protected final IntervalAction inner;

	protected EaseAction(IntervalAction a) {
		super(a.getDuration());
		inner = a.copy();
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
}
