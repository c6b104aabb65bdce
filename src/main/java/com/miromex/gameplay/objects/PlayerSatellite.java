package com.miromex.gameplay.objects;

import com.miromex.GetActivity;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCRect;

/**
 * Helper that orbits the player (balloon powerup) and collects what it touches. The node itself is
 * not drawn: it carries position_ and visible_ in GameLayer coordinates and mirrors them onto its
 * sprite in the game layer's satellite manager (character texture).
 */
public class PlayerSatellite extends CocosNode {
	AtlasSprite sprite;

	public PlayerSatellite(AtlasSpriteManager mgr) {
		AtlasSprite f = AtlasLoader.getImage("player-satellite.png");
		sprite = AtlasSprite.sprite(f != null ? f.getTextureRect() : CCRect.make(0, 0, 0, 0), mgr);
		mgr.addChild(sprite);
		show(false);
	}

	public float radius() {
		return GetActivity.m_bNormal ? 400 : 1100;
	}

	void show(boolean on) {
		setVisible(on);
		if (sprite != null)
			sprite.setVisible(on);
	}

	void moveTo(float x, float y) {
		setPosition(x, y);
		if (sprite != null)
			sprite.setPosition(x, y);
	}

	public void shutdown() {
		if (sprite != null) {
			sprite.setVisible(false);
			if (sprite.getParent() != null)
				sprite.getParent().removeChild(sprite, true);
			sprite = null;
		}
		super.shutdown();
	}
}
