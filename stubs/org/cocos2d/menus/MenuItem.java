// Plain stand-in for the cocos2d engine (no rendering): a menu entry that calls a selector when activated.
package org.cocos2d.menus;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCRect;

public class MenuItem extends CocosNode {
	private final Object target;
	private final String selector;
	private boolean enabled = true;

	protected MenuItem(Object target, String selector) {
		setAnchorPoint(0.5f, 0.5f);
		this.target = target;
		this.selector = selector;
	}

	/** Calls the target's public no-argument selector method, if enabled. */
	public void activate() {
		if (enabled)
			Scheduler.call(target, selector);
	}

	public void selected() {
	}

	public void unselected() {
	}

	public void setIsEnabled(boolean b) {
		enabled = b;
	}

	public boolean isEnabled() {
		return enabled;
	}

	/** The content box with every scale and position up the tree applied, in world coordinates. */
	public CCRect worldBoundingBox() {
		CCPoint a = convertToWorldSpace(0, 0), b = convertToWorldSpace(contentSize_.width, contentSize_.height);
		return CCRect.make(Math.min(a.x, b.x), Math.min(a.y, b.y), Math.abs(b.x - a.x), Math.abs(b.y - a.y));
	}
}
