/*
 * Runs one play session as a cocos2d scene. The constructor stacks the background, decoration,
 * gameplay, UI, pause, store and game-over layers by z-order, then either shows the start layer or
 * runs the get-set-go countdown. The countdown ends in playerGo, and the next updateGame makes the
 * player's first jump. The scheduled tick advances a shared millisecond clock and runs updateGame,
 * which moves the gameplay, scrolls the layers and rescores every frame. Clearing a stage pauses
 * play, loads the next stage on a later tick and resumes through showGo. startGameOver posts
 * scores, unlocks achievements and saves the best results.
 */
package com.miromex.gameplay;

import android.app.Activity;
import android.os.Debug;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.collectable.Coin2xFall;
import com.miromex.collectable.Coin5xFall;
import com.miromex.collectable.CoinLargeFall;
import com.miromex.gameplay.layers.BackgroundLayer;
import com.miromex.gameplay.layers.DecoLayer1;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.gameplay.layers.GameOverLayer;
import com.miromex.gameplay.layers.GameStartLayer;
import com.miromex.gameplay.layers.GameStates;
import com.miromex.gameplay.layers.PauseButtonLayer;
import com.miromex.gameplay.layers.PauseMenuLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.gameplay.layers.UILayer;
import com.miromex.menus.MenuDelegate;
import com.miromex.menus.StageSelect;
import com.miromex.patterns.Ellipse;
import com.miromex.powerups.Powerup;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.LeaderboardManager;
import com.miromex.tools.SafeAudio;

import java.util.Date;
import java.util.Random;
import java.util.Vector;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.actions.ease.EaseElasticOut;
import org.cocos2d.actions.ease.EaseExponentialIn;
import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.FadeIn;
import org.cocos2d.actions.interval.FadeOut;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.ScaleTo;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.particlesystem.ParticleSystem;
import org.cocos2d.types.CCPoint;

/**
 * The scene also acts as MenuDelegate for its overlay layers, and several delegate methods are
 * left empty. The paused and isGameOver flags decide whether tick advances play.
 */
public class Game extends Scene implements MenuDelegate {
	/**
	 * Static, and set from GetActivity.activity rather than from the constructor argument.
	 * shutdown sets it back to null.
	 */
	public static Activity		m_Owner							= null;

	boolean						m_lock							= false;

	/**
	 * Set by playerGo once the countdown ends. menuPause acts only while this is true.
	 */
	public boolean				isGameStarted					= false;
	public boolean				isGameOver						= false;

	/**
	 * Set by loadNextStage and consumed at the start of the next tick, which then runs
	 * loadActualNextStage.
	 */
	private boolean				m_bLoadNextStage				= false;
	public static Date			date							= new Date();
	/**
	 * Game clock in milliseconds. Only tick advances it, by 1000 * dt, and only while play is
	 * neither paused nor over, so it stops during pauses. initGame resets it to 0.
	 */
	public static long			now								= 0;
	public static Random		rand							= new Random();
	public GameStates			gameState;
	/**
	 * Kept between 1 and 15. incrementMultiplier wraps 16 back to 1, and resetMultiplier sets it
	 * to 1.
	 */
	public int					multiplier;
	public boolean				allowLoadStages;
	public GameLayer			gameLayer;
	public BackgroundLayer bgLayer;
	public DecoLayer1 decoLayer1;
	public boolean				paused;
	int							baseScore;
	int							score;
	int							coins;
	public int					powerupCount;
	int							currentStage;
	int							coinBoostCount;
	int							achievementCoinsCollected;
	int							achievementStarsCollected;
	public long					lastBoost;
	public Powerup				curPowerup;
	AtlasSpriteManager			mgr;
	AtlasSpriteManager			mgr2;
	AtlasSpriteManager			playerSheet;
	public GameOverLayer		gameOverLayer;
	GameStartLayer				gameStartLayer;
	public UILayer				uiLayer;
	public PauseButtonLayer		pauseButtonLayer;
	public PauseMenuLayer		pauseMenuLayer;
	StoreLayer					storeLayer;
	Sprite						stageClear;
	AtlasSprite					stageUnlocked;
	Sprite						getSet;
	Sprite						go;
	/**
	 * Target stiffness of the camera follow. updateLayerPositions picks it from the player's
	 * state, and curLayerPositionMultiplier moves toward it at layerPositionMultiplierSpeed per
	 * second.
	 */
	float						layerPositionMultiplier;
	float						curLayerPositionMultiplier;
	float						layerPositionMultiplierSpeed;
	/**
	 * Current vertical offset applied to the game layer. targetLayerY is where the camera wants to
	 * be this frame.
	 */
	float						curLayerY;
	float						targetLayerY;
	/**
	 * Milliseconds of game clock between successive coin boosts. initGame clears avgCoinBoost but
	 * not cumAvgCoinBoost, so the second list keeps entries across restarts of this scene
	 * instance.
	 */
	Vector<Long>				avgCoinBoost;
	Vector<Long>				cumAvgCoinBoost;
	long						lastCoinBoost;
	public boolean				usedPowerup;
	boolean						unlockedAnimating;
	boolean						waitingForGetSet;
	ParticleSystem				starTrail;
	/**
	 * Scratch vector that dropCoins overwrites for each falling coin.
	 */
	CCPoint						temp							= CCPoint.zero();
	/**
	 * Set by playerGo. The next updateGame shows the pause button, starts the first jump and
	 * clears it.
	 */
	public boolean				playerWaitingToStart			= false;

	public String				m_sCharacterName				= null;

	// Time elapsed since the current powerup was enabled
	private float				powerupBucket					= 0;

	public static Game node(android.app.Activity _owner) {
		return new Game(_owner);
	}

	/**
	 * uiLayer, bgLayer and gameLayer are created before initGame runs, because initGame resets
	 * each of them. The sprite pointers and the coin-boost lists must exist by then as well.
	 */
	public Game(android.app.Activity _owner) {
		m_Owner = GetActivity.activity;

		// Resolves m_sCharacterName to "Characters/<atlas>". shutdown later unloads that same
		// atlas path.
		initPlayerSheet();
		// ////////////////////////////////////////////////////////////
		// Animation Manager Setup
		AtlasLoader.LoadAtlas(m_Owner, "game_layer_aliased", ".png");

		AtlasLoader.LoadAtlas(m_Owner, "game_layer_anti_aliased", ".png");
		// Only the anti-aliased atlas gets a sprite manager in this scene, added at z 6 above the
		// game layer at z 5. mgr stays null here.
		mgr2 = AtlasLoader.getSpriteManager("game_layer_anti_aliased");
		addChild(mgr2, 6);

		bgLayer = new BackgroundLayer(_owner);
		addChild(bgLayer, 0);
		bgLayer.setGame(this);

		decoLayer1 = null;
		decoLayer1 = DecoLayer1.node(this);
		addChild(decoLayer1,1);
		decoLayer1.initDecoLayer();

		gameLayer = new GameLayer(_owner, this);
		addChild(gameLayer, 5);

		gameOverLayer = GameOverLayer.node(m_Owner);
		gameOverLayer.setGame(this);
		addChild(gameOverLayer, 20);
		gameOverLayer.menuDelegate = this;
		gameOverLayer.setPosition(0.0f, 10.0f);
		// The game-over layer is built now but kept hidden until startGameOver shows it.
		gameOverLayer.hideLayer();

		gameStartLayer = GameStartLayer.node(m_Owner);
		addChild(gameStartLayer, 101);
		gameStartLayer.menuDelegate = this;
		gameStartLayer.setCoinAnimation(gameLayer.coinLargeAnimation());

		uiLayer = new UILayer(this);
		addChild(uiLayer, 10);

		pauseButtonLayer = new PauseButtonLayer();
		addChild(pauseButtonLayer, 10);
		pauseButtonLayer.setMenuDelegate(this);
		pauseButtonLayer.hideLayer();

		pauseMenuLayer = new PauseMenuLayer();
		addChild(pauseMenuLayer, 15);
		pauseMenuLayer.setMenuDelegate(this);
		pauseMenuLayer.hideLayer();

		storeLayer = StoreLayer.node();
		addChild(storeLayer, 40);
		storeLayer.menuDelegate = this;
		storeLayer.hideLayer();
		storeLayer.reloadAssets();

		stageClear = Sprite.sprite("stageclear_character.png");
		addChild(stageClear, 1000);
		// Banner sprites start at scale 0 so they stay invisible until an elastic ScaleTo grows
		// them. Each x and y pair is picked by GetActivity.m_bNormal.
		stageClear.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 270 : 450);
		stageClear.setScale(0.0f);

		stageUnlocked = AtlasLoader.getImage("stageclear_unlocked.png");
		addChild(stageUnlocked, 1000);
		stageUnlocked.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 60 : 100);
		stageUnlocked.setScale(0.0f);

		getSet = Sprite.sprite("get-set.png");
		getSet.setVisible(true);
		addChild(getSet, 1000);
		getSet.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
		getSet.setScale(0.0f);

		go = Sprite.sprite("go.png");
		go.setVisible(true);
		addChild(go, 1000);
		go.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 240 : 400);
		go.setScale(0.0f);

		avgCoinBoost = new Vector<Long>(100);
		cumAvgCoinBoost = new Vector<Long>(100);
		initGame();

		if (GetActivity.m_bNormal) {
		}
		// Overrides the 64 that initGame set, so the first frame starts from this camera offset.
		curLayerY = 128;

		// While the "howto" setting is false, the start layer appears first and menuGameStart runs
		// the countdown later. Otherwise the countdown starts at once.
		if(!SettingsManager.sharedSettingsManager().getBoolean("howto"))
			gameStartLayer.showLayer();
		else
			getSetGo();

		paused = false;
		SafeAudio.sharedManager().safePlayMusic("maingame_low");

		lastBoost = 0;
		// Registers tick to run every frame through the scheduler. shutdown unschedules it.
		schedule("tick");

		if (PlayerSettings.sharedInstance().characterNeedsUpdate) {
			gameLayer.getPlayer().resetPlayerAtlas();
			PlayerSettings.sharedInstance().characterNeedsUpdate = false;
		}
	}

	public void addToScore(int s) {
		baseScore += s;
	}

	/**
	 * Hides the powerup UI, then disables and shuts down the active powerup. With no powerup
	 * active, it does nothing.
	 */
	public void clearPowerup() {
		if (curPowerup != null) {
			clearPowerupUI();
			curPowerup.disablePowerup();
			curPowerup.shutdown();
			curPowerup = null;
		}
	}

	public void clearPowerupUI() {
		uiLayer.clearPowerup();
	}

	public void disableIdleTimer() {
	}

	/**
	 * Scatters the coins collected toward the next boost as falling pieces on a ring around the
	 * player, then resets the count to zero. The pieces keep the total value: coins 5x =
	 * floor(coins * 0.2), coins 2x = floor(rest * 0.5), and the remainder is 1x. For example, 17
	 * coins give three 5x pieces, one 2x piece and no 1x piece.
	 */
	public void dropCoins() 
	{
		Log.i("Game", "Dropping Coins: " + coins);
		if (coins > 0) {

			int coins5x;
			int coins2x;
			int coins1x;

			int coins5xLimit;
			int coins2xLimit;
			int coins1xLimit;

			// The dropped coins are taken back out of the run total that feeds achievements,
			// leaderboards and the bank.
			achievementCoinsCollected -= coins;

			coins5x = (int) (coins * 0.2);
			coins2x = (int) ((coins - coins5x * 5) * 0.5);
			coins1x = coins - coins5x * 5 - coins2x * 2;

			// The limits mark index ranges in a single loop: indexes below coins5xLimit are 5x,
			// those below coins2xLimit are 2x, and the rest are 1x.
			coins5xLimit = coins5x;
			coins2xLimit = coins5x + coins2x;
			coins1xLimit = coins5x + coins2x + coins1x;

			// The ring radius is 65 or 100, chosen by GetActivity.m_bNormal.
			Ellipse circle = Ellipse.ellipseWithPosition(gameLayer.player.getPosition(), GetActivity.m_bNormal ?65:100);
			CCPoint pos;
			float angle = 0;
			float startAngle = angle;
			for (int i = 0; i < coins1xLimit; i++) {
				// The angle step uses integer division. Four pieces sit at 0, 90, 180 and 270
				// degrees, while seven pieces are spaced 51 degrees apart instead of 51.4.
				angle = startAngle + (360/(coins1xLimit)) * i;

				pos = circle.getPositionOfAngle(angle);

				if (i < coins5xLimit) 
				{
					Coin5xFall col = (Coin5xFall) gameLayer.coin5xFallMgr.getNextCollectable();
					col.sprite.setPosition(pos.x, pos.y);
					// Each piece's speed is its unit direction away from the player times 250,
					// plus the player's velocity, so the burst moves along with the player.
					temp.set(col.sprite.getPosition());
					temp.sub(gameLayer.player.getPosition());
					temp.norm();
					temp.mult(250);
					temp.add(gameLayer.player.velocity);
					col.velocity.set(temp);
				} 
				else if (i < coins2xLimit) 
				{
					Coin2xFall col = (Coin2xFall) gameLayer.coin2xFallMgr.getNextCollectable();
					col.sprite.setPosition(pos.x, pos.y);
					temp.set(col.sprite.getPosition());
					temp.sub(gameLayer.player.getPosition());
					temp.norm();
					temp.mult(250);
					temp.add(gameLayer.player.velocity);
					col.velocity.set(temp);
				} 
				else 
				{
					CoinLargeFall col = (CoinLargeFall) gameLayer.coinLargeFallMgr.getNextCollectable();
					col.sprite.setPosition(pos.x, pos.y);
					temp.set(col.sprite.getPosition());
					temp.sub(gameLayer.player.getPosition());
					temp.norm();
					temp.mult(250);
					temp.add(gameLayer.player.velocity);
					col.velocity.set(temp);
				}
			}

			coins = 0;
			uiLayer.setCoins(coins);
		}
	}

	/**
	 * Hides the stage banners and, after 0.6 s, calls showGo. It also resumes the powerup that
	 * startLoadNextStage paused.
	 */
	public void finishLoadingStage() 
	{
		Log.i("Game", "finishLoadingStage");
		if (unlockedAnimating) 
		{
			stageUnlocked.setVisible(false);
			unlockedAnimating = false;
		}

		stageClear.setVisible(false);

		CallFunc callback = CallFunc.action(this, "showGo");
		runAction(Sequence.actions(DelayTime.action(0.6f), callback));

		if (curPowerup != null) 
		{
			curPowerup.resume();
		}
	}

	public GameStates gameState() {
		return gameState;
	}

	public BackgroundLayer getBGLayer() {
		return bgLayer;
	}

	/**
	 * stopAllActions cancels any countdown or stage callbacks already queued on the scene. After
	 * 0.75 s the scene calls getSetGoGo. If building the actions throws, getSetGoGo runs at once
	 * with no delay.
	 */
	public void getSetGo()
	{
		Log.i("Starting Game","getSetGo Running");
		stopAllActions();
		try{
			IntervalAction delay = DelayTime.action(0.75f);
			CallFunc callback = CallFunc.action(this, "getSetGoGo");
			runAction(Sequence.actions(delay,callback));
		}catch(Exception e){
			e.printStackTrace();
			getSetGoGo();
		}
	}	

	/**
	 * Timeline measured from this call: the "get set" sprite grows elastically over 0.75 s, then
	 * scales to 2x over 0.5 s and snaps to 0. The "go" sprite starts the same animation at 1.25 s.
	 * The scene plays goSound at 1.25 s and calls playerGo at 2.75 s.
	 */
	public void getSetGoGo() {
		Log.i("Starting Game","getSetGoGo starting");

		IntervalAction getSetScaleIn = ScaleTo.action(0.75f, 1.0f);
		getSetScaleIn = EaseElasticOut.action(getSetScaleIn);

		IntervalAction getSetScaleOut = ScaleTo.action(0.5f, 2.0f);
		getSetScaleOut = EaseExponentialIn.action(getSetScaleOut);

		// A zero-length ScaleTo to 0 hides the sprite at once after it grows.
		IntervalAction getSetScaleNothing = ScaleTo.action(0, 0);
		IntervalAction getSetFadeOut = FadeOut.action(0.5f);
		// The zero-length FadeIn puts full opacity back after the fade, so the next countdown
		// starts from an opaque sprite.
		IntervalAction getSetFadeIn = FadeIn.action(0.0f);
	
		getSet.setVisible(true);
		getSet.setOpacity(255);
		getSet.runAction(Sequence.actions(getSetScaleIn, getSetScaleOut, getSetScaleNothing, DelayTime.action(0.5f),getSetFadeOut,getSetFadeIn));

		IntervalAction goScaleIn = ScaleTo.action(0.75f, 1.0f);
		goScaleIn = EaseElasticOut.action(goScaleIn);

		IntervalAction goScaleOut = ScaleTo.action(0.5f, 2.0f);
		goScaleOut = EaseExponentialIn.action(goScaleOut);

		IntervalAction goScaleNothing = ScaleTo.action(0, 0);
		CallFunc sound = CallFunc.action(this, "goSound");
		CallFunc callback = CallFunc.action(this, "playerGo");

		go.setVisible(true);
		go.setOpacity(255);
		go.runAction(Sequence.actions(DelayTime.action(1.25f), goScaleIn, goScaleOut, goScaleNothing));

		runAction(Sequence.actions(DelayTime.action(1.25f), sound, DelayTime.action(1.5f), callback));
		// This sound is the one for "get set". goSound plays the same effect again when "go"
		// appears.
		SafeAudio.sharedManager().safePlayEffect("sfx_getset_go");
		Log.i("Starting Game","getSetGoGo ending");
	}

	public void goSound() {
		SafeAudio.sharedManager().safePlayEffect("sfx_getset_go");
	}

	public void gotoMegaPoints() {
		// Do Not Remove
		// For Menu Delegate interface
	}

	public void incCoinsCollected(int c) {
		achievementCoinsCollected += c;
	}

	/**
	 * Adds coins toward a boost. Reaching 100 starts one boost: it records the time since the last
	 * boost, awards 10 points, jumps the player with strength 1500 and subtracts 100. The surplus
	 * carries over, so 98 plus 5 leaves 3. A single call triggers at most one boost, however large
	 * c is.
	 */
	public void incrementCoins(int c) 
	{
		coins += c;
		if (coins >= 100) 
		{
			long d = now - lastCoinBoost;
			// If the interval is negative, the current clock value is recorded instead.
			if (d < 0) 
			{
				d = now;
			}
			lastCoinBoost = now;
			avgCoinBoost.add(d);
			cumAvgCoinBoost.add(d);
			Analytics.getInstance().trackPageview("/app/Game/CoinBoost/");
			MegaPointsManager.sharedManager().awardMP(10);
			coinBoostCount++;
			coins -= 100;
			gameLayer.player.jumpWithStrength(1500.0f, this);
			// Picks one of three boost sounds, suffix 1 to 3. The sound plays only without the
			// balloon and at most once per 500 ms of game clock.
			int r = rand.nextInt(3) + 1;
			if (!gameLayer.player.balloonEnabled) 
			{
				long curTime = now;
				if (curTime - lastBoost > 500) 
				{
					SafeAudio.sharedManager().safePlayEffect("sfx_boost0" + r, 1.0f, 0.0f, 1.0f, 0, 100);
					lastBoost = curTime;
				}
			}
		}

		uiLayer.setCoins(coins);
		// With jump boots on, each call counts as one link in the chain, whatever c is. The
		// explosion fires when the count equals the target exactly.
		if (gameLayer.player.jumpBootsEnabled()) {
			gameLayer.player.jumpBootCoinCount++;
			if (gameLayer.player.jumpBootCoinCount == gameLayer.player.jumpBootChainTarget) {
				gameLayer.player.triggerJumpBootsExplosion();
			}
		}
	}

	public void incrementMultiplier() {
		multiplier++;
		if (multiplier > 15) {
			multiplier = 1;
		}
		updateMultiplier();
	}

	public void incStarsCollected() {
		achievementStarsCollected++;
	}

	/**
	 * Resets every run counter, the camera and the child layers for a new run. Callers are the
	 * constructor and menuRestartGame. The powerup is cleared before uiLayer.resetLayer, and the
	 * score, coin and star UI is set again afterwards.
	 */
	void initGame() {
		now = 0;
		lastCoinBoost = now;
		gameState = GameStates.kGameStatePlaying;
		// ////////////////////////////////////////////////////////////
		// Level Loading
		allowLoadStages = false;

		uiLayer.setVisible(true);
		uiLayer.setScale(1.0f);

		usedPowerup = false;
		score = 0;
		baseScore = 0;
		if (avgCoinBoost != null)
			avgCoinBoost.clear();
		coins = 0;

		powerupCount = 0;

		currentStage = 1;
		coinBoostCount = 0;

		achievementCoinsCollected = 0;
		achievementStarsCollected = 0;

		layerPositionMultiplier = 5;
		curLayerPositionMultiplier = layerPositionMultiplier;
		layerPositionMultiplierSpeed = 20;
		curLayerY = 64;

		clearPowerup();
		uiLayer.resetLayer();

		uiLayer.setScore(score);
		uiLayer.setCoins(coins);
		uiLayer.setStars(PlayerSettings.sharedInstance().saveStars);

		resetMultiplier();

		bgLayer.resetLayer();
		
		gameLayer.resetLayer();

		// One update with dt 0 brings the layers and score up to date without moving the camera.
		// isGameOver is cleared only after this call, so on a restart after game over,
		// updateLayerPositions does nothing during it.
		updateGame(0);
		isGameOver = false;
	}

	public void backgroundLoadingFinished() {
		CocosNode.bDrawThings = true;
		GetActivity.CloseActivityIndicator();
	}

	/**
	 * Maps the selected character id, ignoring case, to an atlas file name and prefixes
	 * "Characters/". A null or unmatched id falls back to redford_atlas. Two ids map to names that
	 * differ from the id: dino gives tyrone_atlas and android gives android_character.
	 */
	public void initPlayerSheet() {

		m_sCharacterName = null;

		if (PlayerSettings.sharedInstance().character != null) {
			if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.redford"))
				m_sCharacterName = "redford_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.bluto"))
				m_sCharacterName = "bluto_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rosie"))
				m_sCharacterName = "rosie_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.buster"))
				m_sCharacterName = "buster_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.foxworthy"))
				m_sCharacterName = "foxworthy_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rocky"))
				m_sCharacterName = "rocky_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.ponpon"))
				m_sCharacterName = "ponpon_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.bradley"))
				m_sCharacterName = "bradley_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.chippy"))
				m_sCharacterName = "chippy_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.koko"))
				m_sCharacterName = "koko_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.ridley"))
				m_sCharacterName = "ridley_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.marty"))
				m_sCharacterName = "marty_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.biff"))
				m_sCharacterName = "biff_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.dizzy"))
				m_sCharacterName = "dizzy_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.dino"))
				m_sCharacterName = "tyrone_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.turtle"))
				m_sCharacterName = "turtle_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.android"))
				m_sCharacterName = "android_character";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.pepper"))
				m_sCharacterName = "pepper_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.rolf"))
				m_sCharacterName = "rolf_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.sheldon"))
				m_sCharacterName = "sheldon_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.santaredford"))
				m_sCharacterName = "santaredford_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.chimpbox"))
				m_sCharacterName = "chimpbox_atlas";
			else if (PlayerSettings.sharedInstance().character.equalsIgnoreCase("com.getsetgames.megajump.char.busterlights"))
				m_sCharacterName = "busterlights_atlas";
		}

		if (m_sCharacterName == null)
			m_sCharacterName = "redford_atlas";

		m_sCharacterName = "Characters/" + m_sCharacterName;

		Log.i("Game", "Loading: " + m_sCharacterName);
	}

	/**
	 * Runs as an action callback from startLoadNextStage. It only raises a flag so that tick does
	 * the stage swap at the start of the next frame.
	 */
	public void loadNextStage() 
	{
		m_bLoadNextStage = true;
	}

	/**
	 * Swaps in the next stage while UI updates are paused. selectedStage is bumped before the
	 * game, background and decoration layers reload.
	 */
	private void loadActualNextStage() 
	{
		uiLayer.pause();
		stageClear.setVisible(false);

		PlayerSettings.sharedInstance().selectedStage++;

		gameLayer.setStageNData();

		bgLayer.loadNextStage();
		if(decoLayer1!=null)
		{
			decoLayer1.initDecoLayer();
		}
		uiLayer.resume();
	}

	// ////////////////////////////////////////////////////////////
	// Menu Delegate Methods
	// ////////////////////////////////////////////////////////////

	public void menuExitStore() 
	{
		// Leaves the store and restores the gameplay layers. It returns to the pause menu if the
		// store was opened while paused, and to the game-over layer otherwise. It also clears
		// isInGame, which menuStore set.
		Log.i("Game", "Leaving Store");

		bgLayer.setVisible(true);
		if(decoLayer1!=null)
		{

			decoLayer1.setVisible(true);
		}
		
		storeLayer.hideLayer();
		SafeAudio.sharedManager().safePlayMusic("maingame_low");
		uiLayer.setVisible(true);
		gameLayer.setVisible(true);
		if (paused) {
			pauseMenuLayer.showLayer();
		} else {
			gameOverLayer.showLayer();
		}
		
		PlayerSettings.sharedInstance().isInGame = false;
		
		CocosNode.bDrawThings = true;
	}

	public void menuExitUpdate() 
	{
		// Do Not Remove
		// For Menu Delegate interface
	}

	/**
	 * Removes and detaches the start layer, then runs the countdown. The field becomes null, so a
	 * later call skips the removal.
	 */
	public void menuGameStart() 
	{
		Log.i("Game","menuGameStart");
		if (gameStartLayer != null) 
		{
			gameStartLayer.hideLayer();
			removeChild(gameStartLayer, true);
		}

		gameStartLayer = null;

		getSetGo();
	}

	public void menuMainMenu() {
	}

	public void menuOptions() {
	}

	public void menuOptionsBack() {
	}

	/**
	 * Works only while a run is active, not over and not already paused. onExit and pause halt the
	 * game layer, and the UI, powerup and touch input are suspended as well. menuResume undoes
	 * each of these steps.
	 */
	public void menuPause() 
	{
		if (!paused) 
		{
			if (!isGameOver && isGameStarted) 
			{
				paused = true;
				
				gameLayer.onExit();
				gameLayer.pause();

				pauseMenuLayer.showLayer();
				pauseButtonLayer.hideLayer();

				uiLayer.pause();
				if (curPowerup != null) 
				{
					curPowerup.pause();
				}
				uiLayer.setIsTouchEnabled(false);
			}
		}
	}

	public void menuPlayGame() {
		if (PlayerSettings.sharedInstance().characterNeedsUpdate) {
			gameLayer.getPlayer().resetPlayerAtlas();
			PlayerSettings.sharedInstance().characterNeedsUpdate = false;
		}
	}

	/**
	 * Reloads the character sheet, resets the run and starts the countdown. waitingForGetSet is
	 * left true, so triggerGetSetGo in updateLayerPositions can call getSetGo once more, and
	 * getSetGo cancels and restarts any countdown already queued.
	 */
	public void menuRestartGame() {
		Log.i("Restarting Game", "Start");
		if(decoLayer1!=null)
		{
			decoLayer1.setVisible(false);
		}
		initPlayerSheet();
		gameLayer.resetCharacter();
		
		initGame();
		Log.i("Restarting Game", "Game Initialized");

		waitingForGetSet = true;

		gameLayer.setIsTouchEnabled(true);
		Analytics.getInstance().trackPageview("/app/Game/PlayAgain/");
		getSetGo();

		if(decoLayer1!=null)
		{
			decoLayer1.setVisible(true);
			decoLayer1.drawStuff = true;
		}
	
		Log.i("Restarting Game", "getSetGo Called");
	}

	/**
	 * Reverses menuPause in mirror order and restarts the music. It does nothing unless the game
	 * is paused.
	 */
	public void menuResume() {
		if (paused) {
			pauseMenuLayer.hideLayer();
			pauseButtonLayer.showLayer();

			gameLayer.onEnter();
			gameLayer.resume();
			uiLayer.resume();
			if (curPowerup != null) 
			{
				curPowerup.resume();
			}
			uiLayer.setIsTouchEnabled(true);
			paused = false;
			SafeAudio.sharedManager().safePlayMusic("maingame_low");
		}
	}

	/**
	 * Hides the gameplay layers and shows the store. Drawing is switched off while visibility
	 * changes and back on afterwards. isInGame stays true until menuExitStore clears it.
	 */
	public void menuStore() {
		Log.i("Game", "Entering Store");

		CocosNode.bDrawThings = false;

		bgLayer.setVisible(false);
		if(decoLayer1!=null)
		{
			decoLayer1.setVisible(false);
		}
		pauseMenuLayer.hideLayer();
		uiLayer.setVisible(false);
		gameLayer.setVisible(false);
		gameOverLayer.hideLayer();
		
		PlayerSettings.sharedInstance().isInGame = true;
		storeLayer.showLayer();

		CocosNode.bDrawThings = true;
	}

	public void menuStages() {
		// Setting this flag makes shutdown skip its teardown when the director replaces this scene
		// with stage select.
		MainMenuScreen.stageSelectFromGame = true;
		Director.sharedDirector().replaceScene(StageSelect.node(GetActivity.activity));
	}

	/**
	 * Ends the countdown by freezing both sprites at scale 0. It marks the run as started and
	 * leaves the first jump to the next updateGame. The scene is also registered in
	 * MainMenuScreen.m_Game.
	 */
	public void playerGo() {
		getSet.stopAllActions();
		getSet.setScale(0);

		go.stopAllActions();
		go.setScale(0);
		Log.i("Starting Game","playerGo starting");
		isGameStarted = true;
		playerWaitingToStart = true;
		MainMenuScreen.m_Game=this;
	}

	public void playerLandedOnGround() {
	}

	public void resetMultiplier() {
		multiplier = 1;
		updateMultiplier();
	}

	/**
	 * Replaces any active powerup and hands it the player. The bucket is reset so that tick
	 * measures the duration from this call.
	 */
	public void setCurrentPowerup(Powerup p) {
		clearPowerup();
		curPowerup = p;
		curPowerup.setGame(this);
		curPowerup.enablePowerup(gameLayer.player);
		powerupBucket = 0;
	}

	public void setGameState(GameStates s) {
		gameState = s;
	}

	public void setPowerupUI(String powerup) {

		uiLayer.setPowerup(powerup);
		// powerupCount counts each powerup shown in the UI this run, and initGame resets it.
		powerupCount++;
	}

	/**
	 * Grows "go" elastically over 1 s. After 1 s the scene calls unPauseLoadStage to resume play.
	 */
	public void showGo() 
	{
		Log.i("Game", "showGo");
		
		IntervalAction goScaleIn = ScaleTo.action(1.0f, 1.0f);
		goScaleIn = EaseElasticOut.action(goScaleIn);

		CallFunc callback = CallFunc.action(this, "unPauseLoadStage");
		go.stopAllActions();
		go.setVisible(true);
		go.setOpacity(255);
		go.setScale(0.0f);
		go.runAction(goScaleIn);

		runAction(Sequence.actions(DelayTime.action(1.0f), callback));
	}

	/**
	 * Ends the run. It kills the player, posts leaderboard entries, unlocks achievements, stores
	 * new bests, adds the run's coins to the bank, and then fills in and shows the game-over
	 * layer.
	 */
	public void startGameOver() {
		isGameOver = true;
		gameLayer.player.makeDead();

		double sum = 0;
		int i;
		for (i = 0; i < avgCoinBoost.size(); i++) {
			sum += avgCoinBoost.get(i);
		}
		double averageBoost = sum / avgCoinBoost.size();

		sum = 0;
		for (i = 0; i < cumAvgCoinBoost.size(); i++) {
			sum += cumAvgCoinBoost.get(i);
		}
		double cumulativeAverageBoost = sum / cumAvgCoinBoost.size();

		Analytics.getInstance().trackPageview("/app/Game/GameOver/");
		// Save-star runs post to the CASUAL boards; other runs post to the HARDCORE boards.
		if (gameLayer.player.usedSaveStar) {
			LeaderboardManager.getInstance().postScore(LeaderboardManager.CASUAL_SCORE, score);
		} else {
			LeaderboardManager.getInstance().postScore(LeaderboardManager.HARDCORE_SCORE, score);
		}

		// ////////////////////////////////////////////////////////////
		// Achievements
		AchievementManager.getInstance().unlock(AchievementManager.EARNED_YOUR_WINGS);

		// The thresholds add up. A score of 60000 unlocks the first three score achievements,
		// along with EARNED_YOUR_WINGS, which every game over unlocks.
		if (score >= 10000) {
			AchievementManager.getInstance().unlock(AchievementManager.UNDER_THE_RADAR);
		}
		if (score >= 25000) {
			AchievementManager.getInstance().unlock(AchievementManager.FREQUENT_FLYER);
		}
		if (score >= 50000) {
			AchievementManager.getInstance().unlock(AchievementManager.SPIRIT_IN_THE_SKY);
		}
		if (score >= 100000) {
			AchievementManager.getInstance().unlock(AchievementManager.KISS_THE_SKY);
		}
		if (score >= 250000) {
			AchievementManager.getInstance().unlock(AchievementManager.SPACE_ODDITY);
		}
		if (score >= 500000) {
			AchievementManager.getInstance().unlock(AchievementManager.ROCKET_MAN);
		}
		if (score >= 1000000) {
			AchievementManager.getInstance().unlock(AchievementManager.MILE_HIGH_CLUB);
		}

		if (achievementCoinsCollected >= 1000) {
			AchievementManager.getInstance().unlock(AchievementManager.CHUMP_CHANGE);
		}
		if (achievementCoinsCollected >= 2500) {
			AchievementManager.getInstance().unlock(AchievementManager.GOLDEN_BOY);
		}
		if (achievementCoinsCollected >= 5000) {
			AchievementManager.getInstance().unlock(AchievementManager.POT_OF_GOLD);
		}
		if (achievementCoinsCollected >= 10000) {
			AchievementManager.getInstance().unlock(AchievementManager.WE_RE_IN_THE_MONEY);
		}
		if (achievementStarsCollected >= 100) {
			AchievementManager.getInstance().unlock(AchievementManager.STAR_GAZING);
		}
		if (achievementStarsCollected >= 250) {
			AchievementManager.getInstance().unlock(AchievementManager.SHOOTING_STAR);
		}
		if (achievementStarsCollected >= 500) {
			AchievementManager.getInstance().unlock(AchievementManager.STARRY_NIGHT);
		}
		if (achievementStarsCollected >= 1000) {
			AchievementManager.getInstance().unlock(AchievementManager.STARSTRUCK);
		}

		// Altitude is highestY divided by 8. For example, highestY 8000 gives 1000.
		int playerHeight = (int) (gameLayer.player.highestY * 0.125f);
		if (gameLayer.player.usedSaveStar) {
			LeaderboardManager.getInstance().postScore(LeaderboardManager.CASUAL_ALTITUDE, playerHeight);
			LeaderboardManager.getInstance().postScore(LeaderboardManager.CASUAL_COINS, achievementCoinsCollected);
		} else {
			LeaderboardManager.getInstance().postScore(LeaderboardManager.HARDCORE_ALTITUDE, playerHeight);
			LeaderboardManager.getInstance().postScore(LeaderboardManager.HARDCORE_COINS, achievementCoinsCollected);
		}

		// ////////////////////////////////////////////////////////////
		// High Scores
		boolean newScore = false;

		int hiscore = SettingsManager.sharedSettingsManager().getInt("hiscore");
		// Only a strictly higher value counts as new, so tying the best does not flag a new
		// record.
		if (score > hiscore) {
			newScore = true;
			hiscore = score;
			SettingsManager.sharedSettingsManager().setValue("hiscore", hiscore);
		}

		boolean newHeight = false;
		int hiheight = SettingsManager.sharedSettingsManager().getInt("hiheight");
		if (playerHeight > hiheight) {
			newHeight = true;
			hiheight = playerHeight;
			SettingsManager.sharedSettingsManager().setValue("hiheight", hiheight);
		}

		boolean newCoins = false;
		int hicoins = SettingsManager.sharedSettingsManager().getInt("hicoins");
		if (achievementCoinsCollected > hicoins) {
			newCoins = true;
			hicoins = achievementCoinsCollected;
			SettingsManager.sharedSettingsManager().setValue("hicoins", hicoins);
		}

		// ////////////////////////////////////////////////////////////
		// Global Bank
		int bank = SettingsManager.sharedSettingsManager().getInt("bank");
		// The bank is a running coin total across runs, stored in settings.
		bank += achievementCoinsCollected;
		SettingsManager.sharedSettingsManager().setValue("bank", bank);
		Analytics.getInstance().trackPageview("/app/Coins/" + bank);
		Analytics.getInstance().trackPageview("/app/Gems/" + MegaPointsManager.sharedManager().mp);

		gameOverLayer.schedule("coinTick", 0.0f);

		gameLayer.setIsTouchEnabled(false);

		uiLayer.setVisible(false);
		uiLayer.setScale(0.0f);

		pauseButtonLayer.hideLayer();

		// The setters run after showLayer, with each new flag telling the layer to highlight its
		// record.
		if (gameOverLayer != null) {
			gameOverLayer.showLayer();
			gameOverLayer.setCoins(achievementCoinsCollected, coinBoostCount, newCoins);
			gameOverLayer.setScore(score, newScore);
			gameOverLayer.setHeight(playerHeight, newHeight);
			gameOverLayer.setHiScore(hiscore);
			gameOverLayer.setHiHeight(hiheight);
			gameOverLayer.setHiCoins(hicoins);
		}
	}

	/**
	 * Acts only while allowLoadStages is true, and initGame sets it false. It unlocks achievements
	 * and then pauses play: it sets paused, exits the game layer and pauses the powerup. Both
	 * banners grow over 1 s, and then loadNextStage queues the swap for the next tick.
	 */
	public void startLoadNextStage(boolean unlocked) 
	{
		if (allowLoadStages) 
		{
			if(decoLayer1!=null)
			{
				decoLayer1.curLevelCount++;
				Log.w("Game","DecoLayers curLevelCount is now: "+decoLayer1.curLevelCount);
			}

			// usedPowerup is cleared per stage, so HARDCORE tracks a single stage cleared
			// without a powerup.
			if (!usedPowerup) 
			{
				AchievementManager.getInstance().unlock(AchievementManager.HARDCORE);
			}
			usedPowerup = false;

			currentStage++;

			// nStage is one past the background's current level index. Stages 2 to 10 each unlock
			// their own achievement, TREETOP_VILLAGE to GALACTIC_CORE.
			int nStage = bgLayer.curLevelIndex() + 1;
			SafeAudio.sharedManager().safePlayEffect("stageclear");

			Analytics.getInstance().trackPageview("/app/Game/StageClear/" + currentStage);

			if (nStage == 2) {
				AchievementManager.getInstance().unlock(AchievementManager.TREETOP_VILLAGE);
			} else if (nStage == 3) {
				AchievementManager.getInstance().unlock(AchievementManager.CITY_OF_MISTS);
			} else if (nStage == 4) {
				AchievementManager.getInstance().unlock(AchievementManager.BURNING_SANDS);
			} else if (nStage == 5) {
				AchievementManager.getInstance().unlock(AchievementManager.THUNDER_CLOUDS);
			} else if (nStage == 6) {
				AchievementManager.getInstance().unlock(AchievementManager.SILVERY_MOON);
			} else if (nStage == 7) {
				AchievementManager.getInstance().unlock(AchievementManager.STARRY_SKY);
			} else if (nStage == 8) {
				AchievementManager.getInstance().unlock(AchievementManager.EDGE_OF_SPACE);
			} else if (nStage == 9) {
				AchievementManager.getInstance().unlock(AchievementManager.COMET_NEBULA);
			} else if (nStage == 10) {
				AchievementManager.getInstance().unlock(AchievementManager.GALACTIC_CORE);
			}

			gameLayer.onExit();
			paused = true;
			// The unlocked banner animates only when the argument is false. finishLoadingStage
			// hides it again while this flag is set.
			unlockedAnimating = !unlocked;
			if (unlockedAnimating) {

				IntervalAction action = ScaleTo.action(1.0f, 1.0f);
				action = EaseElasticOut.action(action);

				stageUnlocked.stopAllActions();
				stageUnlocked.setScale(0.0f);
				stageUnlocked.setVisible(true);
				stageUnlocked.setOpacity(255);
				stageUnlocked.runAction(action);

			}

			IntervalAction action = ScaleTo.action(1.0f, 1.0f);
			action = EaseElasticOut.action(action);

			CallFunc callback = CallFunc.action(this, "loadNextStage");

			if (curPowerup != null) {
				curPowerup.pause();
			}

			stageClear.stopAllActions();
			stageClear.setScale(0.0f);
			stageClear.setOpacity(255);
			stageClear.setVisible(true);
			stageClear.runAction(action);

			runAction(Sequence.actions(DelayTime.action(1.0f), callback));
		}
	}

	public void tick(float dt)
	{
		// Stage loading is deferred to the tick requested by loadNextStage()
		if (m_bLoadNextStage) 
		{
			m_bLoadNextStage = false;
			loadActualNextStage();
		}

		// Both the clock and the updates stop while paused or after game over. Stage loading above
		// still runs, because it sits outside this check.
		if (!paused && !isGameOver) 
		{
			// Each frame counts as at most 50 ms. A 0.2 s stall moves play and the clock only 0.05
			// s, or 50 ms.
			if (dt > 0.05f) 
			{
				dt = 0.05f;
			}

			now += 1000.0f * dt;

			updateGame(dt);

			// The powerup ends once its time in this bucket reaches its duration. The bucket grows
			// only on unpaused frames, so paused time does not count.
			if (curPowerup != null) {
				powerupBucket += dt;
				if (powerupBucket >= curPowerup.duration) {
					clearPowerup();
					powerupBucket = 0;
				}
			}
		}
	}

	/**
	 * Starts the countdown only once per waitingForGetSet request. menuRestartGame raises that
	 * request, and updateLayerPositions calls this method.
	 */
	public void triggerGetSetGo() {
		if (waitingForGetSet) {
			waitingForGetSet = false;
			Log.i("Starting Game","triggerGetSetGo Starting getSetGo");
			getSetGo();
		}
	}

	public void unlockPowerup(String powerup) {
		gameLayer.unlockPowerup(powerup);
	}

	/**
	 * Second half of resuming after a stage load. "go" scales out to 2x, snaps to 0 and calls
	 * setInvisible. The game layer re-enters and the player is launched with strength 1500 before
	 * play unpauses.
	 */
	public void unPauseLoadStage() {

		go.stopAllActions();
		go.setOpacity(255);
		go.setVisible(true);
		go.setScale(1.0f);

		IntervalAction goScaleOut = ScaleTo.action(0.5f, 2.0f);
		goScaleOut = EaseExponentialIn.action(goScaleOut);

		IntervalAction goScaleNothing = ScaleTo.action(0, 0);

		CallFunc callb = CallFunc.action(go, "setInvisible");
		go.runAction(Sequence.actions(goScaleOut, goScaleNothing, callb));

		gameLayer.onEnter();
		gameLayer.player.jumpWithStrength(1500.0f, this);
		paused = false;
	}

	public void unselectAllProducts() {
		// Do Not Remove
		// For Menu Delegate interface
	}

	/**
	 * One frame in a fixed order: pending first jump, gameplay, camera, background and decoration,
	 * collectable collision, cleanup and movement, game state, score, then UI. Score and UI come
	 * last, so they reflect the collisions from this frame.
	 */
	void updateGame(float dt) 
	{
		if (playerWaitingToStart)
		{
			pauseButtonLayer.showLayer();
			gameLayer.getPlayer().firstJump();
			playerWaitingToStart = false;
		}

		gameLayer.updateGameLayer(dt);

		updateLayerPositions(dt);

		bgLayer.updateBackground();

		if(decoLayer1!=null)
		{
			decoLayer1.tick(dt);
		}

		gameLayer.checkForCollectableCollision();
	
		gameLayer.removePassedCollectables();
	
		gameLayer.updateCollectables();
	
		gameLayer.updateGameState();

		updateScore();

		uiLayer.updateUILayer(dt);

		if (starTrail != null) {
			starTrail.update(dt);
		}

	}

	/**
	 * Moves the camera. targetLayerY puts the player at a fixed screen height, shifted against the
	 * player's vertical velocity; the state picks the height and factor. Near the floor the target
	 * becomes -(floor - 128), which is 128 for floor 0. For example, in the m_bNormal branch, with
	 * y 1000, vertical velocity 500 and no fireball, the target is 180 - 1000 - 100 = -920.
	 */
	void updateLayerPositions(float dt) {
		if (!isGameOver) {

			if (GetActivity.m_bNormal) {
				if (gameState == GameStates.kGameStatePlaying) {
					if (gameLayer.getPlayer().getPositionY() > gameLayer.getPlayer().getFloor() + 112) {

						if (gameLayer.player.isFireballin()) {
							targetLayerY = 240 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y * 0.3f;
						} else {
							targetLayerY = 180 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y
									* (gameLayer.getPlayer().getVelocity().y > 0 ? 0.2f : 0.3f);
						}
					} else {
						targetLayerY = -(gameLayer.getPlayer().getFloor() - 128);
					}
				} else if (gameState == GameStates.kGameStateFalling) {
					if (gameLayer.getPlayer().getPositionY() > gameLayer.getPlayer().getFloor() + 112) {
						targetLayerY = 240 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y * 0.2f;
					} else {
						targetLayerY = -(gameLayer.getPlayer().getFloor() - 128);
					}
				}
			} else {
				if (gameState == GameStates.kGameStatePlaying) {
					if (gameLayer.getPlayer().getPositionY() > gameLayer.getPlayer().getFloor() + 56) {

						if (gameLayer.player.isFireballin()) {
							targetLayerY = 400 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y * 0.1f;
						}
						else if (gameLayer.player.antiGravityEnabled()) 
						{
							if (gameLayer.player.antiGravityRegularEnabled) 
							{
								targetLayerY = 400 - gameLayer.player.antiGravRunSpeed * 0.25f - gameLayer.getPlayer().getPositionY();
							}
							else
							{
								targetLayerY = 500 - gameLayer.player.antiGravRunSpeed * 0.25f - gameLayer.getPlayer().getPositionY();
							}
						}
						else 
						{
							targetLayerY = 325 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y * (gameLayer.getPlayer().getVelocity().y > 0 ? 0.05f : 0.2f);
						}
					} else {
						targetLayerY = -(gameLayer.getPlayer().getFloor() - 128);
					}
				} else if (gameState == GameStates.kGameStateFalling) {
					if (gameLayer.getPlayer().getPositionY() > gameLayer.getPlayer().getFloor() + 56) {
						targetLayerY = 400 - gameLayer.getPlayer().getPositionY() + -gameLayer.getPlayer().getVelocity().y * 0.2f;
					} else {
						targetLayerY = -(gameLayer.getPlayer().getFloor() - 128);
					}
				}
			}

			// The follow stiffness depends on speed and powerup. It is lower when rising at or
			// above the fast speed, lower with the balloon, and set separately during any
			// anti-gravity mode.
			if (!gameLayer.player.antiGravityRegularEnabled && !gameLayer.player.antiGravityMegaEnabled && !gameLayer.player.antiGravitySuperEnabled
					&& !gameLayer.player.antiGravityTurboEnabled) {
				if (gameLayer.getPlayer().getVelocity().y >= gameLayer.getPlayer().getFastVelocityY()) {
					if (gameLayer.player.jumpBootsEnabled()) {
						layerPositionMultiplier = GetActivity.m_bNormal ? 2.5f : 5.0f;
					} else {
						layerPositionMultiplier = GetActivity.m_bNormal ? 2.5f : 4.16f;
					}
				} else {
					if (gameLayer.player.balloonEnabled) {
						layerPositionMultiplier = GetActivity.m_bNormal ? 2.7f : 4.5f;
					} else {
						layerPositionMultiplier = GetActivity.m_bNormal ? 5.0f : 8.3f;
					}
				}
			} else {
				if (gameLayer.player.velocity.y > gameLayer.player.antiGravRunSpeed) {
					layerPositionMultiplier = GetActivity.m_bNormal ? 2.5f : 4.16f;
				} else {
					layerPositionMultiplier = GetActivity.m_bNormal ? 3.5f : 5.25f;
				}
			}

			// The current stiffness moves toward the target at 20 per second and is clamped so
			// that it never overshoots.
			if (curLayerPositionMultiplier < layerPositionMultiplier) {
				curLayerPositionMultiplier += layerPositionMultiplierSpeed * dt;
				if (curLayerPositionMultiplier > layerPositionMultiplier) {
					curLayerPositionMultiplier = layerPositionMultiplier;
				}
			} else if (curLayerPositionMultiplier > layerPositionMultiplier) {
				curLayerPositionMultiplier -= layerPositionMultiplierSpeed * dt;
				if (curLayerPositionMultiplier < layerPositionMultiplier) {
					curLayerPositionMultiplier = layerPositionMultiplier;
				}
			}

			// The camera closes a share of the gap each frame. With a gap of -20, stiffness 5 and
			// dt 0.05, the speed is -100 and the layer moves -5.
			float layerSpeed = (targetLayerY - curLayerY) * curLayerPositionMultiplier;

			// Any speed below 50, including every downward speed, counts as the camera having
			// settled for a pending countdown.
			if (layerSpeed < 50)
			{
				triggerGetSetGo();
			}

			curLayerY += dt * layerSpeed;

			// The camera is never allowed above the floor view, so the offset is capped at -(floor
			// - 128).
			if (curLayerY > -(gameLayer.getPlayer().getFloor() - 128)) 
			{
				curLayerY = -(gameLayer.getPlayer().getFloor() - 128);
			}
			
			gameLayer.setPosition(0, curLayerY);
			if(decoLayer1!=null)
			{
				// The decoration and background layers follow the same offset, scaled by their own
				// factors.
				decoLayer1.position_.y = curLayerY*decoLayer1.decoLayer1Scale;
			}
			bgLayer.setPosition(240, curLayerY * bgLayer.GetBGScale());
		}
	}

	public void updateMP() {
	}

	public void updateMultiplier() {
	}

	/**
	 * The score is baseScore plus 0.7 * highestY plus the coins and stars collected. For example,
	 * 200 + 7000 (for highestY 10000) + 300 + 20 gives 7520. The UI is updated only when the value
	 * changes.
	 */
	void updateScore() 
	{
		int s = baseScore + (int) (0.7f * gameLayer.player.getHighestY()) + achievementCoinsCollected + achievementStarsCollected;
		if (score != s) 
		{
			score = s;
			uiLayer.setScore(score);
		}
	}

	public void updateStars() 
	{
	}

	/**
	 * Tears the scene down: it unschedules, shuts down and drops each child, unloads the atlases
	 * including the character path, and runs gc between heap logs. None of this happens while
	 * stageSelectFromGame is set. The store layer is only detached, with the cleanup flag false.
	 */
	public void shutdown() {

		if (!MainMenuScreen.stageSelectFromGame) {
			Scheduler.sharedScheduler().unschedulerAll(this);

			onExit();

			CocosNode.shutdownObject(bgLayer);
			if(decoLayer1!=null)
			{
				CocosNode.shutdownObject(decoLayer1);
			}
			CocosNode.shutdownObject(gameLayer);
			CocosNode.shutdownObject(uiLayer);
			CocosNode.shutdownObject(gameStartLayer);
			CocosNode.shutdownObject(gameOverLayer);

			CocosNode.shutdownObject(pauseButtonLayer);
			CocosNode.shutdownObject(pauseMenuLayer);
			removeChild(storeLayer, false);
			CocosNode.shutdownObject(stageClear);
			CocosNode.shutdownObject(stageUnlocked);
			CocosNode.shutdownObject(getSet);
			CocosNode.shutdownObject(go);

			CocosNode.shutdownObject(mgr);
			CocosNode.shutdownObject(mgr2);

			m_Owner = null;
			curPowerup = null;
			bgLayer = null;
			decoLayer1 = null;
			gameLayer = null;
			uiLayer = null;
			gameStartLayer = null;
			gameOverLayer = null;

			pauseButtonLayer = null;
			pauseMenuLayer = null;
			storeLayer = null;
			stageClear = null;
			stageUnlocked = null;
			getSet = null;
			go = null;

			mgr = null;
			mgr2 = null;

			removeAllChildren(true);

			Log.e("Game","Allocated Native Heap Size: "+Debug.getNativeHeapAllocatedSize());
			Log.e("Game","Native Heap Free Size: "+Debug.getNativeHeapFreeSize());
			Log.e("Game","Native Heap Size: "+Debug.getNativeHeapSize());

			AtlasLoader.removeAtlas("magnet_atlas", ".png");
			AtlasLoader.removeAtlas("game_layer_aliased", ".png");
			AtlasLoader.removeAtlas("game_layer_anti_aliased", ".png");
			AtlasLoader.removeAtlas(m_sCharacterName, ".png");
			System.gc();
			Log.e("Game","Allocated Native Heap Size: "+Debug.getNativeHeapAllocatedSize());
			Log.e("Game","Native Heap Free Size: "+Debug.getNativeHeapFreeSize());
			Log.e("Game","Native Heap Size: "+Debug.getNativeHeapSize());

			super.shutdown();
		}
	}

	public void menuSettings() 
	{
	}

	public void menuSettingsClose() 
	{
	}

	public void menuEarnMP() 
	{
	}

	/**
	 * Works like menuStore, except that it sets bGoToMegaCodePage before showing the store.
	 * Drawing is switched back on before the store is shown.
	 */
	public void menuShowMegaCode() 
	{
		CocosNode.bDrawThings = false;

		bgLayer.setVisible(false);
		if(decoLayer1!=null)
		{
			decoLayer1.setVisible(false);
		}
		pauseMenuLayer.hideLayer();
		uiLayer.setVisible(false);
		gameLayer.setVisible(false);
		gameOverLayer.hideLayer();
		PlayerSettings.sharedInstance().isInGame = true;
		CocosNode.bDrawThings = true;
		storeLayer.bGoToMegaCodePage = true;
		storeLayer.showLayer();
	}
}
