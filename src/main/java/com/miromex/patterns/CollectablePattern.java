package com.miromex.patterns;

import com.miromex.collectable.Collectable;
import com.miromex.gameplay.layers.GameLayer;

/**
 * Base for a layout of collectables. generate places items from y upwards and returns the y of
 * the topmost one; finished stays false only for a pattern that wants to be called again.
 */
public abstract class CollectablePattern {

	protected GameLayer gameLayer;
	public boolean finished = false;

	public CollectablePattern() {
	}

	public void initWithGameLayer(GameLayer layer) {
		gameLayer = layer;
	}

	public void initManagers() {
	}

	public abstract float generate(float y);

	/**
	 * Puts col at (x, y) and returns it. A null col (an empty pool) is skipped.
	 */
	protected Collectable place(Collectable col, float x, float y) {
		if (col != null)
			col.sprite.setPosition(x, y);
		return col;
	}

	public void shutdown() {
		gameLayer = null;
	}
}
