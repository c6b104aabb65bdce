// Plain stand-in for the cocos2d engine (no rendering): calls a public no-argument method by name.
package org.cocos2d.actions.instant;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.base.FiniteTimeAction;

public class CallFunc extends FiniteTimeAction {
	private final Object receiver;
	private final String name;

	protected CallFunc(Object receiver, String name) {
		super(0);
		this.receiver = receiver;
		this.name = name;
	}

	public static CallFunc action(Object target, String method) {
		return new CallFunc(target, method);
	}

	@Override
	public void update(float t) {
		Scheduler.call(receiver, name);
	}

	@Override
	public CallFunc copy() {
		return new CallFunc(receiver, name);
	}
}
