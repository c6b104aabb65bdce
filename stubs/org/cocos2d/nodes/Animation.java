// Plain stand-in for the cocos2d engine (no rendering): frames from image files with a delay.
package org.cocos2d.nodes;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.opengl.Texture2D;

public class Animation {
	private final String name;
	private final float delay;
	private final ArrayList<Texture2D> frames = new ArrayList<Texture2D>();

	public Animation(String name, float delay) {
		this.name = name;
		this.delay = delay;
	}

	/** Loads the image file through the TextureManager. */
	public void addFrame(String file) {
		frames.add(TextureManager.sharedTextureManager().addImage(file));
	}

	public float delay() {
		return delay;
	}

	public List<Texture2D> frames() {
		return frames;
	}
}
