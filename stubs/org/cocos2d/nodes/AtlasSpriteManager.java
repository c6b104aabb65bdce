// Plain stand-in for the cocos2d engine (no rendering): the parent node of the sprites of one atlas texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;

public class AtlasSpriteManager extends CocosNode {
	private final TextureAtlas atlas;

	/** Loads the texture through the TextureManager under the key file. */
	public AtlasSpriteManager(String file) {
		this(TextureManager.sharedTextureManager().addImage(file));
	}

	public AtlasSpriteManager(Texture2D tex) {
		atlas = new TextureAtlas(tex);
	}

	public TextureAtlas atlas() {
		return atlas;
	}
}
