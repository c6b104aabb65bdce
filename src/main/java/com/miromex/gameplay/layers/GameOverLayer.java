/*
 * Builds the whole results screen once in the constructor: three rows of value and best labels,
 * hidden "new best" badges beside the values, an MP counter and four buttons. Callers then fill it
 * through the setters. setCoins zeroes the coin and MP displays, and coinTick, run under a
 * schedule with that name, counts both up, plays a sound at each MP step, then unschedules itself
 * and pops the coin badge. Each button forwards to menuDelegate, which must be set before any
 * press.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.gameplay.Game;
import com.miromex.menus.BounceMenuItem;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.menus.Menu;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;

/**
 * Results of a run: score, height and coins with "new best" badges, the three bests, the MP the
 * coin boosts earned (counted up by coinTick), and play again / store / stages / my code.
 */
public class GameOverLayer extends MenuLayer {

	Game game;

	Sprite background;
	LabelAtlas scoreLabel, heightLabel, coinsLabel, mpLabel;
	LabelAtlas hiScoreLabel, hiHeightLabel, hiCoinsLabel;
	Sprite scoreBest, heightBest, coinsBest;
	Sprite mpIcon;

	int coins, mpEarned;
	float displayCoins, coinSpeed;
	int displayMP;
	boolean coinsNewBest;

	/**
	 * owner is not used; every call builds a fresh layer.
	 */
	public static GameOverLayer node(Activity owner)
	{
		return new GameOverLayer();
	}

	protected GameOverLayer()
	{
		// Each size and position has two values, chosen by GetActivity.m_bNormal.
		int size = GetActivity.m_bNormal ? 16 : 22;
		int valueX = GetActivity.m_bNormal ? 170 : 255;
		int bestX = GetActivity.m_bNormal ? 270 : 405;

		background = Sprite.sprite("Frames/gameover-background.png");
		background.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 250 : 420);
		addChild(background);

		// One row each for score, height and coins: value, then the best so far further right.
		int[] rowY = GetActivity.m_bNormal ? new int[] {340, 300, 260} : new int[] {580, 515, 450};
		scoreLabel = addLabel(size, valueX, rowY[0]);
		heightLabel = addLabel(size, valueX, rowY[1]);
		coinsLabel = addLabel(size, valueX, rowY[2]);
		hiScoreLabel = addLabel(size, bestX, rowY[0]);
		hiHeightLabel = addLabel(size, bestX, rowY[1]);
		hiCoinsLabel = addLabel(size, bestX, rowY[2]);
		scoreBest = addBadge(valueX, rowY[0]);
		heightBest = addBadge(valueX, rowY[1]);
		coinsBest = addBadge(valueX, rowY[2]);

		mpIcon = Sprite.sprite("Frames/mp-price-symbol.png");
		mpIcon.setPosition(valueX - (GetActivity.m_bNormal ? 20 : 25), GetActivity.m_bNormal ? 230 : 395);
		addChild(mpIcon);
		mpLabel = addLabel(size, valueX, GetActivity.m_bNormal ? 220 : 385);

		BounceMenuItem playItem = addButton("Frames/button-playagain.png", "menuPlayAgain",
				GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 160 : 290);
		BounceMenuItem storeItem = addButton("Frames/store-button.png", "menuStore",
				GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 105 : 200);
		BounceMenuItem stagesItem = addButton("Frames/button-stages.png", "menuStages",
				GetActivity.m_bNormal ? 90 : 135, GetActivity.m_bNormal ? 50 : 100);
		BounceMenuItem codeItem = addButton("Frames/info-megacode.png", "menuMegaCode",
				GetActivity.m_bNormal ? 230 : 345, GetActivity.m_bNormal ? 50 : 100);

		menu = Menu.menu(playItem, storeItem, stagesItem, codeItem);
		menu.setPosition(0, 0);
		addChild(menu, 10);
	}

	LabelAtlas addLabel(int size, float x, float y)
	{
		// The font atlas starts at '0' with size-by-size cells, so these labels are only ever
		// given digit strings.
		LabelAtlas label = LabelAtlas.label("0", "MP_Font.png", size, size, '0');
		label.setPosition(x, y);
		addChild(label, 5);
		return label;
	}

	Sprite addBadge(float x, float y)
	{
		Sprite badge = Sprite.sprite("Frames/gameover-newbest.png");
		// The badge sits left of its value and slightly above it.
		badge.setPosition(x - (GetActivity.m_bNormal ? 40 : 60), y + (GetActivity.m_bNormal ? 8 : 11));
		badge.setVisible(false);
		addChild(badge, 6);
		return badge;
	}

	BounceMenuItem addButton(String file, String selector, float x, float y)
	{
		Sprite s = Sprite.sprite(file);
		BounceMenuItem item = BounceMenuItem.item(s, s, s, this, selector);
		item.setPosition(x, y);
		return item;
	}

	public void setGame(Game g)
	{
		game = g;
	}

	void showBadge(Sprite badge, boolean newBest)
	{
		// Stopping earlier actions keeps a pop from a previous run from fighting the new one or
		// leaving a hidden badge mid-scale.
		badge.stopAllActions();
		badge.setVisible(newBest);
		if (newBest)
		{
			// The badge grows from nothing to full size over 0.75 s with an elastic overshoot.
			badge.setScale(0);
			badge.runAction(EaseElasticOut.action(ScaleTo.action(0.75f, 1.0f)));
		}
	}

	/**
	 * Coins start at 0 and coinTick counts them up, with the MP earned by the run's coin boosts (10
	 * each) alongside.
	 */
	public void setCoins(int coinsCollected, int coinBoostCount, boolean newBest)
	{
		// A negative count is shown as 0.
		coins = Math.max(coinsCollected, 0);
		// For example, 3 boosts earn 30 MP.
		mpEarned = coinBoostCount * 10;
		coinsNewBest = newBest;
		displayCoins = 0;
		displayMP = 0;
		// The count takes about 1.5 s, and never less than 60 coins a second.
		coinSpeed = Math.max(coins / 1.5f, 60);
		coinsLabel.setString("0");
		mpLabel.setString("0");
		// The coin badge stays hidden until coinTick finishes counting.
		coinsBest.setVisible(false);
	}

	public void coinTick(float dt)
	{
		displayCoins += coinSpeed * dt;
		// Clamping keeps the label from overshooting on a long frame.
		if (displayCoins > coins) displayCoins = coins;
		coinsLabel.setString("" + (int) displayCoins);

		// MP follows the share of coins shown, rounded down to tens, so the sound plays once per
		// 10 MP step: 30 MP, 300 coins, 150 shown gives 15, rounded down to 10. With no coins the
		// full MP shows at once.
		int mp = (coins == 0) ? mpEarned : (int) (mpEarned * displayCoins / coins) / 10 * 10;
		if (mp != displayMP)
		{
			displayMP = mp;
			mpLabel.setString("" + displayMP);
			SafeAudio.sharedManager().safePlayEffect("sfx_mpcoincollect");
		}

		// Stops only once both counts are complete; with no coins and no MP it stops on the first
		// tick, silently.
		if (displayCoins >= coins && displayMP >= mpEarned)
		{
			unschedule("coinTick");
			showBadge(coinsBest, coinsNewBest);
		}
	}

	public void setScore(int score, boolean newBest)
	{
		scoreLabel.setString("" + score);
		showBadge(scoreBest, newBest);
	}

	public void setHeight(int height, boolean newBest)
	{
		heightLabel.setString("" + height);
		showBadge(heightBest, newBest);
	}

	public void setHiScore(int hiscore)
	{
		hiScoreLabel.setString("" + hiscore);
	}

	public void setHiHeight(int hiheight)
	{
		hiHeightLabel.setString("" + hiheight);
	}

	public void setHiCoins(int hicoins)
	{
		hiCoinsLabel.setString("" + hicoins);
	}

	public void menuPlayAgain()
	{
		// Hiding first turns this layer's touches off before the new game starts.
		hideLayer();
		menuDelegate.menuRestartGame();
	}

	public void menuStore()
	{
		menuDelegate.menuStore();
	}

	public void menuStages()
	{
		menuDelegate.menuStages();
	}

	public void menuMegaCode()
	{
		menuDelegate.menuShowMegaCode();
	}
}
