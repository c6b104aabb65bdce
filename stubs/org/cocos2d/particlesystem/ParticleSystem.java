// Plain stand-in for the cocos2d engine (no rendering): a particle emitter node; nothing is emitted.
package org.cocos2d.particlesystem;

import org.cocos2d.nodes.CocosNode;

public class ParticleSystem extends CocosNode {
	public void update(float dt) {
	}
}
