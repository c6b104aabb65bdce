// Plain stand-in for the cocos2d engine (no rendering): hands touches to touch-enabled layers by priority.
package org.cocos2d.events;

import java.util.ArrayList;

import org.cocos2d.layers.Layer;

import android.view.MotionEvent;

public class TouchDispatcher {
	private static TouchDispatcher shared;
	private final ArrayList<Layer> delegates = new ArrayList<Layer>();
	private final ArrayList<Integer> priorities = new ArrayList<Integer>();

	public static TouchDispatcher sharedDispatcher() {
		if (shared == null)
			shared = new TouchDispatcher();
		return shared;
	}

	/** Higher priority first; among equals, the earlier registered first. Re-adding moves the layer. */
	public void addDelegate(Layer l, int priority) {
		removeDelegate(l);
		int i = 0;
		while (i < delegates.size() && priorities.get(i) >= priority)
			i++;
		delegates.add(i, l);
		priorities.add(i, priority);
	}

	public void removeDelegate(Object d) {
		int i = delegates.indexOf(d);
		if (i >= 0) {
			delegates.remove(i);
			priorities.remove(i);
		}
	}

	/** Passes the event (GL coordinates) to running delegates in order, stopping at the first that returns true. */
	public boolean dispatch(MotionEvent e) {
		for (Layer l : new ArrayList<Layer>(delegates)) {
			if (!delegates.contains(l) || !l.isRunning())
				continue;
			boolean done;
			switch (e.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				done = l.ccTouchesBegan(e);
				break;
			case MotionEvent.ACTION_MOVE:
				done = l.ccTouchesMoved(e);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				done = l.ccTouchesEnded(e);
				break;
			case MotionEvent.ACTION_CANCEL:
				done = l.ccTouchesCancelled(e);
				break;
			default:
				done = false;
			}
			if (done)
				return true;
		}
		return false;
	}
}
