// Plain stand-in for the cocos2d engine (no rendering): runs by-name selectors and actions each frame.
package org.cocos2d.actions;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import org.cocos2d.actions.base.Action;
import org.cocos2d.nodes.CocosNode;

import android.util.Log;

public class Scheduler {
	private static Scheduler shared;

	private float timeScale = 1;
	private final ArrayList<Timer> timers = new ArrayList<Timer>();
	private final ArrayList<Running> actions = new ArrayList<Running>();

	private static class Timer {
		CocosNode target;
		String name;
		Method method;
		float interval, elapsed;
	}

	private static class Running {
		CocosNode target;
		Action action;
		boolean dead;
	}

	public static Scheduler sharedScheduler() {
		if (shared == null)
			shared = new Scheduler();
		return shared;
	}

	public void setTimeScale(float s) {
		timeScale = s;
	}

	/** Calls target's public void name(float dt) every interval seconds (0 = every frame) while the target is running. */
	public void schedule(CocosNode target, String name, float interval) {
		for (Timer t : timers) {
			if (t.target == target && t.name.equals(name)) {
				t.interval = interval;
				return;
			}
		}
		Method m = method(target, name, float.class);
		if (m == null)
			return;
		Timer t = new Timer();
		t.target = target;
		t.name = name;
		t.method = m;
		t.interval = interval;
		timers.add(t);
	}

	public void unschedule(CocosNode target, String name) {
		for (Timer t : timers) {
			if (t.target == target && t.name.equals(name)) {
				timers.remove(t);
				return;
			}
		}
	}

	public void unschedulerAll(Object target) {
		ArrayList<Timer> keep = new ArrayList<Timer>();
		for (Timer t : timers)
			if (t.target != target)
				keep.add(t);
		timers.clear();
		timers.addAll(keep);
	}

	/** Starts the action on target; an action still running on another node is copied first. Returns the running action. */
	public Action addAction(Action a, CocosNode target) {
		if (a.getTarget() != null && a.getTarget() != target)
			a = a.copy();
		else
			for (Running r : new ArrayList<Running>(actions))
				if (r.action == a)
					kill(r);
		Running r = new Running();
		r.target = target;
		r.action = a;
		actions.add(r);
		a.startWithTarget(target);
		return a;
	}

	public void removeAllActions(CocosNode target) {
		for (Running r : new ArrayList<Running>(actions))
			if (r.target == target)
				kill(r);
	}

	private void kill(Running r) {
		r.dead = true;
		actions.remove(r);
		r.action.stop();
	}

	/** One frame: dt seconds (scaled by the time scale) for every running node's selectors and actions. */
	public void tick(float dt) {
		dt *= timeScale;
		for (Timer t : new ArrayList<Timer>(timers)) {
			if (!timers.contains(t) || !t.target.isRunning())
				continue;
			t.elapsed += dt;
			if (t.elapsed >= t.interval) {
				float e = t.interval > 0 ? t.elapsed : dt;
				t.elapsed = 0;
				invoke(t.method, t.target, e);
			}
		}
		for (Running r : new ArrayList<Running>(actions)) {
			if (r.dead || !r.target.isRunning())
				continue;
			r.action.step(dt);
			if (!r.dead && r.action.isDone())
				kill(r);
		}
	}

	/** Calls target's public no-argument method name; a null target or empty name does nothing. */
	public static void call(Object target, String name) {
		if (target == null || name == null || name.length() == 0)
			return;
		Method m = method(target, name);
		if (m != null)
			invoke(m, target);
	}

	private static Method method(Object target, String name, Class<?>... params) {
		try {
			Method m = target.getClass().getMethod(name, params);
			m.setAccessible(true);
			return m;
		} catch (NoSuchMethodException e) {
			Log.w("cocos2d", "no public method " + name + " on " + target.getClass().getName());
			return null;
		}
	}

	private static void invoke(Method m, Object target, Object... args) {
		try {
			m.invoke(target, args);
		} catch (InvocationTargetException e) {
			Throwable c = e.getCause();
			if (c instanceof RuntimeException)
				throw (RuntimeException) c;
			if (c instanceof Error)
				throw (Error) c;
			throw new RuntimeException(c);
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}
}
