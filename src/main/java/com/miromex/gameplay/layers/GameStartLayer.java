/*
 * How-to screen: the rule lines, a Start button and, once setCoinAnimation is given an animation,
 * a spinning coin. The layer is built hidden. The first tap anywhere, or on Start, while it is
 * visible saves the "howto" setting and asks menuDelegate to start the game; the started flag then
 * makes every later tap do nothing.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.tools.AtlasLoader;

import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.interval.Animate;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCRect;

/**
 * How-to page shown before the first game. A tap anywhere, or Start, marks it as seen ("howto")
 * and starts the countdown.
 */
public class GameStartLayer extends MenuLayer {

	/**
	 * Drawn top to bottom in this order, one label each.
	 */
	static final String[] kRules = {
		"倾斜手机左右移动",
		"收集金币和星星向上跳",
		"每100个金币获得一次冲刺和10 MP",
		"下落时用救命星可以免死一次",
		"点击屏幕开始!"
	};

	Sprite background;
	AtlasSpriteManager coinBatch;
	AtlasSprite coin;
	/**
	 * Never reset, so one instance can start the game only once.
	 */
	boolean started = false;

	public static GameStartLayer node(Activity owner)
	{
		return new GameStartLayer();
	}

	protected GameStartLayer()
	{
		background = Sprite.sprite("Frames/howto-background.png");
		background.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
		addChild(background);

		float y = GetActivity.m_bNormal ? 340 : 570;
		for (String rule : kRules)
		{
			Label label = Label.labelLeft(rule, "BRLNSR.TTF", GetActivity.m_bNormal ? 16 : 24, false);
			label.setContentSize(GetActivity.m_bNormal ? 270 : 400, GetActivity.m_bNormal ? 30 : 45);
			label.setPosition(GetActivity.m_bNormal ? 160 : 240, y);
			addChild(label, 5);
			// Each rule sits one row lower than the last.
			y -= GetActivity.m_bNormal ? 35 : 55;
		}

		Sprite start = Sprite.sprite("Frames/title-button-play.png");
		BounceMenuItem startItem = BounceMenuItem.item(start, start, start, this, "menuStart");
		startItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 90 : 150);
		menu = Menu.menu(startItem);
		menu.setPosition(0, 0);
		addChild(menu, 10);

		// Hidden until Game shows it; once "howto" is set Game never does.
		hideLayer();
	}

	/**
	 * Spins a coin beside the rules with the game's own large-coin animation.
	 */
	public void setCoinAnimation(AtlasAnimation anim)
	{
		AtlasSpriteManager mgr = AtlasLoader.getSpriteManager("game_layer_aliased");
		// Without the animation or the game atlas no coin is shown.
		if (anim == null || mgr == null) return;
		// A batch of its own on the game atlas texture, so the coin frames can be drawn on this
		// layer.
		coinBatch = new AtlasSpriteManager(mgr.atlas().getTexture());
		addChild(coinBatch, 6);
		// Starts with an empty rect; the animation supplies the real frames.
		coin = AtlasSprite.sprite(CCRect.make(0, 0, 0, 0), coinBatch);
		coinBatch.addChild(coin);
		coin.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 400 : 670);
		coin.runAction(RepeatForever.action(Animate.action(anim)));
	}

	public void menuStart()
	{
		// Both the button and a screen tap lead here; only the first one, while visible, gets
		// through.
		if (started || !visible_) return;
		started = true;
		SettingsManager.sharedSettingsManager().setValue("howto", true);
		menuDelegate.menuGameStart();
	}

	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		// Returning false while hidden lets the touch go on to other layers.
		if (!visible_) return false;
		menuStart();
		return true;
	}
}
