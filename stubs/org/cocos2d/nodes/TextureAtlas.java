// Plain stand-in for the cocos2d engine (no rendering): holds the texture of an AtlasSpriteManager.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

public class TextureAtlas {
	public Texture2D texture_;

	public TextureAtlas(Texture2D tex) {
		texture_ = tex;
	}

	public Texture2D getTexture() {
		return texture_;
	}

	public void setTexture(Texture2D tex) {
		texture_ = tex;
	}
}
