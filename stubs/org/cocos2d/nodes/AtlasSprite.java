// Plain stand-in for the cocos2d engine (no rendering): a rectangle of an atlas texture.
package org.cocos2d.nodes;

import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCRect;

public class AtlasSprite extends Sprite {
	private final AtlasSpriteManager manager;
	private CCRect rect;

	protected AtlasSprite(CCRect rect, AtlasSpriteManager mgr) {
		super(null);
		manager = mgr;
		setTextureRect(rect);
	}

	public static AtlasSprite sprite(CCRect rect, AtlasSpriteManager mgr) {
		return new AtlasSprite(rect, mgr);
	}

	@Override
	public Texture2D getTexture() {
		return manager.atlas().getTexture();
	}

	public CCRect getTextureRect() {
		return rect;
	}

	public void setTextureRect(CCRect r) {
		rect = r;
		if (r != null)
			setContentSize(r.width, r.height);
	}
}
