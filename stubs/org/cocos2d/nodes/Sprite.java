// Plain stand-in for the cocos2d engine (no rendering): a node showing an image file.
package org.cocos2d.nodes;

import java.util.ArrayList;

import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCBlendFunc;
import org.cocos2d.types.CCColor3B;

public class Sprite extends CocosNode {
	private Texture2D texture;
	private CCColor3B color;
	private boolean flipX;
	private CCBlendFunc blendFunc;
	private final ArrayList<Animation> animations = new ArrayList<Animation>();

	protected Sprite(Texture2D tex) {
		setAnchorPoint(0.5f, 0.5f);
		texture = tex;
		if (tex != null)
			setContentSize(tex.getWidth(), tex.getHeight());
	}

	/** Loads the image from the app's assets (throws if the file is missing). */
	public static Sprite sprite(String file) {
		return new Sprite(TextureManager.sharedTextureManager().addImage(file));
	}

	public Texture2D getTexture() {
		return texture;
	}

	public void setTexture(Texture2D t) {
		texture = t;
	}

	public void setColor(CCColor3B c) {
		color = c;
	}

	public void setFlipX(boolean f) {
		flipX = f;
	}

	public void setBlendFunc(CCBlendFunc f) {
		blendFunc = f;
	}

	public void addAnimation(Animation a) {
		animations.add(a);
	}
}
