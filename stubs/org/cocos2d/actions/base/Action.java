// Plain stand-in for the cocos2d engine (no rendering): base of every action.
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CocosNode;

public abstract class Action {
	protected CocosNode target;
	private int tag = -1;

	public void setTag(int t) {
		tag = t;
	}

	/** The node the action is running on, or null when it is not running. */
	public CocosNode getTarget() {
		return target;
	}

	public void startWithTarget(CocosNode t) {
		target = t;
	}

	public void stop() {
		target = null;
	}

	public abstract boolean isDone();

	public abstract void step(float dt);

	/** A fresh, unstarted action of the same kind. */
	public abstract Action copy();
}
