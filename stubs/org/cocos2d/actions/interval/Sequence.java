// Plain stand-in for the cocos2d engine (no rendering): runs actions back to back.
package org.cocos2d.actions.interval;

import org.cocos2d.actions.base.FiniteTimeAction;
import org.cocos2d.nodes.CocosNode;

public class Sequence extends IntervalAction {
	private final FiniteTimeAction[] acts;
	private int cur, run;
	private boolean curStarted;
	private float left;

	protected Sequence(FiniteTimeAction... a) {
		super(total(a));
		acts = new FiniteTimeAction[a.length];
		for (int i = 0; i < a.length; i++)
			acts[i] = a[i].copy();
	}

	private static float total(FiniteTimeAction[] a) {
		float d = 0;
		for (FiniteTimeAction x : a)
			d += x.getDuration();
		return d;
	}

	public static IntervalAction actions(FiniteTimeAction... a) {
		return new Sequence(a);
	}

	@Override
	public void startWithTarget(CocosNode t) {
		super.startWithTarget(t);
		cur = 0;
		curStarted = false;
		left = 0;
		run++;
	}

	@Override
	public void stop() {
		if (cur < acts.length && curStarted)
			acts[cur].stop();
		super.stop();
		run++;
	}

	@Override
	public boolean isDone() {
		return ticked && cur >= acts.length;
	}

	@Override
	public float leftover() {
		return left;
	}

	/**
	 * Each finished child hands its leftover time to the next, so several children may finish in
	 * one step. cocos2d's Sequence instead splits its own t between two actions.
	 */
	@Override
	public void step(float dt) {
		ticked = true;
		elapsed += dt;
		int r = run;
		left = dt;
		while (cur < acts.length) {
			FiniteTimeAction a = acts[cur];
			if (!curStarted) {
				curStarted = true;
				a.startWithTarget(target);
			}
			a.step(left);
			if (r != run)
				return;
			if (!a.isDone()) {
				left = 0;
				return;
			}
			left = a.leftover();
			cur++;
			curStarted = false;
		}
	}

	@Override
	public void update(float t) {
		float d = t * duration - elapsed;
		if (d > 0)
			step(d);
	}

	@Override
	public Sequence copy() {
		return new Sequence(acts);
	}
}
