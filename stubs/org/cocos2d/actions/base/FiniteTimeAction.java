// Plain stand-in for the cocos2d engine (no rendering): an action with a duration (0 = instant).
package org.cocos2d.actions.base;

import org.cocos2d.nodes.CocosNode;

public abstract class FiniteTimeAction extends Action {
	protected float duration, elapsed;
	protected boolean ticked;

	protected FiniteTimeAction(float d) {
		duration = Math.max(0, d);
	}

	public float getDuration() {
		return duration;
	}

	@Override
	public void startWithTarget(CocosNode t) {
		super.startWithTarget(t);
		elapsed = 0;
		ticked = false;
	}

	@Override
	public boolean isDone() {
		return ticked && elapsed >= duration;
	}

	@Override
	public void step(float dt) {
		ticked = true;
		elapsed += dt;
		update(duration <= 0 ? 1 : Math.min(1, elapsed / duration));
	}

	/** Time of the last step left over past the end. */
	public float leftover() {
		return Math.max(0, elapsed - duration);
	}

	/** Applies the state at fraction t (0..1) of the duration. */
	public abstract void update(float t);

	@Override
	public abstract FiniteTimeAction copy();
}
