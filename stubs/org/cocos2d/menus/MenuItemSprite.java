// Plain stand-in for the cocos2d engine (no rendering): a menu entry shown by image nodes.
package org.cocos2d.menus;

import org.cocos2d.nodes.CocosNode;

public class MenuItemSprite extends MenuItem {
	/** The images become children (a node shared by several is added once); the size is the normal image's. */
	protected MenuItemSprite(CocosNode normal, CocosNode selected, CocosNode disabled, Object target, String selector) {
		super(target, selector);
		for (CocosNode n : new CocosNode[] { normal, selected, disabled })
			if (n != null)
				addChild(n);
		if (normal != null)
			setContentSize(normal.contentSize_.width, normal.contentSize_.height);
	}

	public static MenuItemSprite item(CocosNode normal, CocosNode selected, CocosNode disabled, Object target, String selector) {
		return new MenuItemSprite(normal, selected, disabled, target, selector);
	}
}
