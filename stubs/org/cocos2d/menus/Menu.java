// Plain stand-in for the cocos2d engine (no rendering): a layer of menu items that fires the item under a touch.
package org.cocos2d.menus;

import java.util.List;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.CocosNode;

import android.view.MotionEvent;

public class Menu extends Layer {
	private MenuItem selectedItem;

	/** Touch-enabled from the start, at position 0,0 with the items as children. */
	protected Menu(MenuItem... items) {
		isTouchEnabled_ = true;
		for (MenuItem i : items)
			addChild(i);
	}

	public static Menu menu(MenuItem... items) {
		return new Menu(items);
	}

	public void setIsTouchEnabled(boolean enabled, int priority) {
		touchPriority = priority;
		if (isTouchEnabled_ && isRunning())
			registerWithTouchDispatcher();
		setIsTouchEnabled(enabled);
	}

	/** The topmost enabled item whose whole parent chain is visible and whose world box holds (x, y). */
	public MenuItem itemAt(float x, float y) {
		List<CocosNode> c = getChildren();
		for (int i = c.size() - 1; i >= 0; i--) {
			if (!(c.get(i) instanceof MenuItem))
				continue;
			MenuItem item = (MenuItem) c.get(i);
			boolean shown = item.isEnabled();
			for (CocosNode n = item; n != null && shown; n = n.getParent())
				shown = n.isVisible();
			if (shown && item.worldBoundingBox().contains(x, y))
				return item;
		}
		return null;
	}

	@Override
	public boolean ccTouchesBegan(MotionEvent event) {
		selectedItem = itemAt(event.getX(), event.getY());
		if (selectedItem == null)
			return false;
		selectedItem.selected();
		return true;
	}

	@Override
	public boolean ccTouchesMoved(MotionEvent event) {
		return selectedItem != null;
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event) {
		if (selectedItem != null)
			selectedItem.unselected();
		selectedItem = null;
		MenuItem item = itemAt(event.getX(), event.getY());
		if (item == null)
			return false;
		item.activate();
		return true;
	}

	@Override
	public boolean ccTouchesCancelled(MotionEvent event) {
		if (selectedItem != null)
			selectedItem.unselected();
		selectedItem = null;
		return false;
	}
}
