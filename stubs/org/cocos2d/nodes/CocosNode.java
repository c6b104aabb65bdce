// Plain stand-in for the cocos2d engine (no rendering): the scene-graph node.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.base.Action;
import org.cocos2d.types.CCPoint;
import org.cocos2d.types.CCSize;

public class CocosNode {
	public static boolean bDrawThings = true;

	public CCPoint position_ = new CCPoint();
	public boolean visible_ = true;
	public CCSize contentSize_ = new CCSize(0, 0);

	private float scaleX = 1, scaleY = 1, anchorX, anchorY;
	private int zOrder, opacity = 255;
	private CocosNode parent;
	private final ArrayList<CocosNode> children = new ArrayList<CocosNode>();
	private boolean running;

	public CocosNode() {
	}

	public static void shutdownObject(CocosNode n) {
		if (n != null)
			n.shutdown();
	}

	/** Teardown: stops actions and selectors of the subtree and detaches the node. Safe to repeat. */
	public void shutdown() {
		cleanup();
		if (parent != null)
			parent.removeChild(this, false);
	}

	public void addChild(CocosNode child) {
		addChild(child, child.zOrder);
	}

	public void addChild(CocosNode child, int z) {
		// A child that already has a parent is reordered, or moved to this parent, here. cocos2d
		// asserts that the child has no parent yet.
		if (child.parent == this) {
			reorderChild(child, z);
			return;
		}
		if (child.parent != null)
			child.parent.removeChild(child, false);
		child.zOrder = z;
		insert(child);
		child.parent = this;
		if (running)
			child.onEnter();
	}

	private void insert(CocosNode child) {
		int i = children.size();
		while (i > 0 && children.get(i - 1).zOrder > child.zOrder)
			i--;
		children.add(i, child);
	}

	public void removeChild(CocosNode child, boolean cleanup) {
		if (child == null || child.parent != this)
			return;
		if (child.running)
			child.onExit();
		if (cleanup)
			child.cleanup();
		children.remove(child);
		child.parent = null;
	}

	public void removeAllChildren(boolean cleanup) {
		for (CocosNode c : new ArrayList<CocosNode>(children))
			removeChild(c, cleanup);
	}

	public void reorderChild(CocosNode child, int z) {
		if (child.parent != this)
			return;
		children.remove(child);
		child.zOrder = z;
		insert(child);
	}

	public CocosNode getParent() {
		return parent;
	}

	public List<CocosNode> getChildren() {
		return new ArrayList<CocosNode>(children);
	}

	public void setZOrder(int z) {
		if (parent != null)
			parent.reorderChild(this, z);
		else
			zOrder = z;
	}

	public void setPosition(float x, float y) {
		position_.x = x;
		position_.y = y;
	}

	public void setPosition(CCPoint p) {
		setPosition(p.x, p.y);
	}

	public CCPoint getPosition() {
		return position_;
	}

	public float getPositionX() {
		return position_.x;
	}

	public float getPositionY() {
		return position_.y;
	}

	public void setVisible(boolean v) {
		visible_ = v;
	}

	public boolean isVisible() {
		return visible_;
	}

	public void setInvisible() {
		setVisible(false);
	}

	public void setContentSize(float w, float h) {
		contentSize_.width = w;
		contentSize_.height = h;
	}

	public void setScale(float s) {
		scaleX = s;
		scaleY = s;
	}

	public float scale() {
		return scaleX;
	}

	public void setScaleX(float s) {
		scaleX = s;
	}

	public void setScaleY(float s) {
		scaleY = s;
	}

	public float getScaleX() {
		return scaleX;
	}

	public float getScaleY() {
		return scaleY;
	}

	public void setAnchorPoint(float x, float y) {
		anchorX = x;
		anchorY = y;
	}

	public void setOpacity(int o) {
		opacity = o;
	}

	/** Maps a point of this node's content box to world (scene) coordinates. */
	public CCPoint convertToWorldSpace(float x, float y) {
		// Rotation is not applied in this stub. cocos2d's node-to-world transform also rotates
		// each node about its anchor.
		for (CocosNode n = this; n != null; n = n.parent) {
			x = n.position_.x + (x - n.anchorX * n.contentSize_.width) * n.scaleX;
			y = n.position_.y + (y - n.anchorY * n.contentSize_.height) * n.scaleY;
		}
		return new CCPoint(x, y);
	}

	public Action runAction(Action action) {
		return Scheduler.sharedScheduler().addAction(action, this);
	}

	public void stopAllActions() {
		Scheduler.sharedScheduler().removeAllActions(this);
	}

	public void schedule(String selector) {
		schedule(selector, 0);
	}

	public void schedule(String selector, float interval) {
		Scheduler.sharedScheduler().schedule(this, selector, interval);
	}

	public void unschedule(String selector) {
		Scheduler.sharedScheduler().unschedule(this, selector);
	}

	/** True between onEnter and onExit: only then do its actions, selectors and touches run. */
	public boolean isRunning() {
		return running;
	}

	public void onEnter() {
		running = true;
		for (CocosNode c : new ArrayList<CocosNode>(children))
			c.onEnter();
	}

	public void onExit() {
		running = false;
		for (CocosNode c : new ArrayList<CocosNode>(children))
			c.onExit();
	}

	public void cleanup() {
		stopAllActions();
		Scheduler.sharedScheduler().unschedulerAll(this);
		for (CocosNode c : new ArrayList<CocosNode>(children))
			c.cleanup();
	}
}
