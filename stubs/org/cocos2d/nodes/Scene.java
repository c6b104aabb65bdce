// Plain stand-in for the cocos2d engine (no rendering): the root node of a screen.
package org.cocos2d.nodes;

public class Scene extends CocosNode {
	public Scene() {
	}
}
