// Plain stand-in for the cocos2d engine (no rendering): frames as atlas rectangles with a delay.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.types.CCRect;

public class AtlasAnimation {
	private final String name;
	private final float delay;
	private final ArrayList<CCRect> frames = new ArrayList<CCRect>();

	public AtlasAnimation(String name, float delay) {
		this.name = name;
		this.delay = delay;
	}

	public void addFrame(CCRect rect) {
		frames.add(rect);
	}

	public float delay() {
		return delay;
	}

	public List<CCRect> frames() {
		return frames;
	}
}
