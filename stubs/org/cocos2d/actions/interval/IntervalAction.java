// Plain stand-in for the cocos2d engine (no rendering): an action that elapses over frames.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.FiniteTimeAction;

public abstract class IntervalAction extends FiniteTimeAction {
	protected IntervalAction(float d) {
		super(d);
	}

	@Override
	public abstract IntervalAction copy();
}
