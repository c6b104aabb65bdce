// Plain stand-in for the cocos2d engine (no rendering): a menu entry that cycles through sub-items.
package org.cocos2d.menus;

import java.util.ArrayList;

public class MenuItemToggle extends MenuItem {
	private final ArrayList<MenuItem> items = new ArrayList<MenuItem>();
	private int index = -1;

	protected MenuItemToggle(Object target, String selector, MenuItem... items) {
		super(target, selector);
		for (MenuItem i : items)
			this.items.add(i);
		setSelectedIndex(0);
	}

	public static MenuItemToggle item(Object target, String selector, MenuItem... items) {
		return new MenuItemToggle(target, selector, items);
	}

	/** Only the selected sub-item is a child; the toggle takes its size. */
	public void setSelectedIndex(int i) {
		if (i < 0 || i >= items.size())
			return;
		if (index >= 0 && index != i)
			removeChild(items.get(index), false);
		index = i;
		MenuItem item = items.get(i);
		addChild(item);
		setContentSize(item.contentSize_.width, item.contentSize_.height);
	}

	public int selectedIndex() {
		return index;
	}

	public MenuItem selectedItem() {
		return index < 0 ? null : items.get(index);
	}

	/** Advances to the next sub-item (wrapping), then calls the toggle's selector. */
	@Override
	public void activate() {
		if (!isEnabled() || items.isEmpty())
			return;
		setSelectedIndex((index + 1) % items.size());
		super.activate();
	}

	@Override
	public void selected() {
		if (index >= 0)
			items.get(index).selected();
	}

	@Override
	public void unselected() {
		if (index >= 0)
			items.get(index).unselected();
	}
}
