package com.miromex.gameplay.layers;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.gameplay.Game;
import com.miromex.menus.BounceMenuItem;
import com.miromex.powerups.PUSaveStar;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.interval.FadeIn;
import org.cocos2d.actions.interval.FadeOut;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;

/**
 * In-game HUD: score, save stars, the coin meter toward the next boost, the multiplier, the active
 * powerup with its time left, and the save-me button offered while falling.
 */
public class UILayer extends Layer {

	static final float kSaveMeTime = 3.0f;
	static final float kPowerupWarnTime = 3.0f;

	Game game;
	boolean paused = false;

	LabelAtlas scoreLabel;
	Sprite starsIcon;
	LabelAtlas starsLabel;
	Sprite coinMeter;
	Sprite coinMeterFill;
	LabelAtlas coinsLabel;
	Sprite multiplierIcon;
	LabelAtlas multiplierLabel;
	int shownMultiplier = -1;

	AtlasSpriteManager powerupBatch;
	AtlasSprite powerupIcon;
	LabelAtlas powerupTimeLabel;
	float powerupElapsed;
	boolean powerupWarned;

	Sprite saveMe;
	BounceMenuItem saveMeItem;
	Menu menu;
	float saveMeTime;

	public UILayer(Game g)
	{
		game = g;
		int size = GetActivity.m_bNormal ? 16 : 22;

		scoreLabel = LabelAtlas.label("0", "MP_Font.png", size, size, '0');
		scoreLabel.setPosition(GetActivity.m_bNormal ? 10 : 15, GetActivity.m_bNormal ? 450 : 760);
		addChild(scoreLabel);

		starsIcon = Sprite.sprite("Frames/hud-savestar.png");
		starsIcon.setPosition(GetActivity.m_bNormal ? 20 : 30, GetActivity.m_bNormal ? 428 : 728);
		addChild(starsIcon);
		starsLabel = LabelAtlas.label("0", "MP_Font.png", size, size, '0');
		starsLabel.setPosition(GetActivity.m_bNormal ? 35 : 52, GetActivity.m_bNormal ? 420 : 718);
		addChild(starsLabel);

		// The fill is anchored at its left end and stretched to coins/100 of the meter.
		coinMeter = Sprite.sprite("Frames/hud-coinmeter.png");
		coinMeter.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 462 : 775);
		addChild(coinMeter);
		coinMeterFill = Sprite.sprite("Frames/hud-coinmeter-fill.png");
		coinMeterFill.setAnchorPoint(0, 0.5f);
		coinMeterFill.setPosition(GetActivity.m_bNormal ? 110 : 165, GetActivity.m_bNormal ? 462 : 775);
		addChild(coinMeterFill);
		coinsLabel = LabelAtlas.label("0", "MP_Font.png", size, size, '0');
		coinsLabel.setPosition(GetActivity.m_bNormal ? 215 : 322, GetActivity.m_bNormal ? 454 : 764);
		addChild(coinsLabel);

		multiplierIcon = Sprite.sprite("Frames/hud-multiplier.png");
		multiplierIcon.setPosition(GetActivity.m_bNormal ? 140 : 210, GetActivity.m_bNormal ? 438 : 745);
		addChild(multiplierIcon);
		multiplierLabel = LabelAtlas.label("1", "MP_Font.png", size, size, '0');
		multiplierLabel.setPosition(GetActivity.m_bNormal ? 150 : 225, GetActivity.m_bNormal ? 430 : 735);
		addChild(multiplierLabel);

		// The icon is drawn from the powerup atlas texture, which GameLayer has loaded by now.
		AtlasSpriteManager mgr = AtlasLoader.getSpriteManager("powerup_atlas");
		if (mgr != null)
		{
			powerupBatch = new AtlasSpriteManager(mgr.atlas().getTexture());
			addChild(powerupBatch);
		}
		powerupTimeLabel = LabelAtlas.label("0", "MP_Font.png", size, size, '0');
		powerupTimeLabel.setPosition(GetActivity.m_bNormal ? 270 : 405, GetActivity.m_bNormal ? 400 : 680);
		addChild(powerupTimeLabel);

		saveMe = Sprite.sprite("Frames/button-saveme.png");
		saveMeItem = BounceMenuItem.item(saveMe, saveMe, saveMe, this, "menuSaveMe");
		saveMeItem.playSound = false;
		saveMeItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
		menu = Menu.menu(saveMeItem);
		menu.setPosition(0, 0);
		addChild(menu, 10);

		resetLayer();
	}

	public void setScore(int score)
	{
		scoreLabel.setString("" + score);
	}

	public void setCoins(int coins)
	{
		if (coins < 0) coins = 0;
		coinsLabel.setString("" + coins);
		coinMeterFill.setScaleX(Math.min(coins, 100) / 100.0f);
	}

	public void setStars(int saveStars)
	{
		starsLabel.setString("" + saveStars);
	}

	void setMultiplier(int m)
	{
		shownMultiplier = m;
		multiplierLabel.setString("" + m);
		multiplierIcon.setVisible(m > 1);
		multiplierLabel.setVisible(m > 1);
	}

	/**
	 * Shows the icon of the powerup just collected, the frame name in powerup_atlas, and restarts
	 * its time left.
	 */
	public void setPowerup(String powerup)
	{
		AtlasSprite frame = (powerup != null) ? AtlasLoader.getImage(powerup) : null;
		if (frame != null && powerupBatch != null)
		{
			if (powerupIcon == null)
			{
				powerupIcon = AtlasSprite.sprite(frame.getTextureRect(), powerupBatch);
				powerupBatch.addChild(powerupIcon);
				powerupIcon.setPosition(GetActivity.m_bNormal ? 255 : 382, GetActivity.m_bNormal ? 410 : 695);
			}
			else
				powerupIcon.setTextureRect(frame.getTextureRect());
			powerupIcon.stopAllActions();
			powerupIcon.setOpacity(255);
			powerupIcon.setVisible(true);
		}
		powerupElapsed = 0;
		powerupWarned = false;
		powerupTimeLabel.setVisible(true);
		updatePowerupTime();
	}

	public void clearPowerup()
	{
		if (powerupIcon != null)
		{
			powerupIcon.stopAllActions();
			powerupIcon.setVisible(false);
		}
		powerupTimeLabel.setVisible(false);
	}

	void updatePowerupTime()
	{
		if (game.curPowerup == null) return;
		float left = game.curPowerup.duration - powerupElapsed;
		if (left < 0) left = 0;
		powerupTimeLabel.setString("" + (int) Math.ceil(left));
		// A few seconds before the end the icon blinks and the warning plays once.
		if (left <= kPowerupWarnTime && !powerupWarned && powerupElapsed > 0)
		{
			powerupWarned = true;
			SafeAudio.sharedManager().safePlayEffect("sfx_warning_powerdown");
			if (powerupIcon != null && powerupIcon.isVisible())
				powerupIcon.runAction(RepeatForever.action(Sequence.actions(FadeOut.action(0.25f), FadeIn.action(0.25f))));
		}
	}

	public void resetLayer()
	{
		hideSaveMe();
		clearPowerup();
		setMultiplier(1);
		paused = false;
	}

	public void pause()
	{
		paused = true;
	}

	public void resume()
	{
		paused = false;
	}

	/**
	 * Runs every game tick with the game's clamped dt.
	 */
	public void updateUILayer(float dt)
	{
		if (paused) return;

		if (game.multiplier != shownMultiplier)
			setMultiplier(game.multiplier);

		if (powerupTimeLabel.isVisible())
		{
			powerupElapsed += dt;
			updatePowerupTime();
		}

		if (saveMeItem.isVisible())
		{
			saveMeTime -= dt;
			if (saveMeTime <= 0 || game.gameState() == GameStates.kGameStatePlaying)
				hideSaveMe();
		}
	}

	/**
	 * Called when the player starts to fall to death. With a save star left, the save-me button is
	 * offered for a short while.
	 */
	public void enableSaveMe()
	{
		if (PlayerSettings.sharedInstance().saveStars <= 0) return;
		saveMeTime = kSaveMeTime;
		saveMeItem.stopAllActions();
		saveMeItem.setScale(1.0f);
		saveMeItem.setVisible(true);
		menu.setIsTouchEnabled(true);
	}

	void hideSaveMe()
	{
		saveMeItem.setVisible(false);
		saveMeItem.setScale(0.0f);
		menu.setIsTouchEnabled(false);
	}

	/**
	 * Spends a save star and rescues the falling player with the save-star powerup.
	 */
	public void menuSaveMe()
	{
		if (!visible_ || !saveMeItem.isVisible() || paused || game.isGameOver
				|| game.gameState() == GameStates.kGameStatePlaying
				|| PlayerSettings.sharedInstance().saveStars <= 0)
			return;
		hideSaveMe();
		setStars(PlayerSettings.sharedInstance().useSaveStar());
		// The powerup puts the game back to playing and marks the run as saved.
		game.setCurrentPowerup(new PUSaveStar());
		game.pauseButtonLayer.setVisible(true);
		SafeAudio.sharedManager().safePlayEffect("sfx_savestarboost");
	}
}
