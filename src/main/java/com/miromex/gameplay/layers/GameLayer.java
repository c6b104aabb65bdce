/*
 * Runs the playfield of a vertical climbing game: it loads the sprite atlases, owns the player,
 * the effect objects and all collectable managers, and exposes per-frame steps that tick objects,
 * spawn new items above the player, test pickups, retire items left behind and advance the falling
 * and game-over states. Live items sit in the shared collectables list, which addCollectable and
 * removeCollectable maintain and which most steps walk. Spawning is driven by highestCollectableY,
 * the height of the topmost placed item, which each generated pattern or single item moves up by
 * at least collectableDistanceY. The active stage follows the background layer's level index,
 * switching to the endless stage past level 20. After shutdown every owned reference is null, so
 * no other method may be called.
 */
package com.miromex.gameplay.layers;

import android.app.Activity;
import android.util.Log;
import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.collectable.CMBadStop;
import com.miromex.collectable.CMBounceBlock;
import com.miromex.collectable.CMBreakBlock;
import com.miromex.collectable.CMCoin;
import com.miromex.collectable.CMCoin2x;
import com.miromex.collectable.CMCoin2xFall;
import com.miromex.collectable.CMCoin5x;
import com.miromex.collectable.CMCoin5xFall;
import com.miromex.collectable.CMCoinLarge;
import com.miromex.collectable.CMCoinLargeFall;
import com.miromex.collectable.CMCoinLargeMove;
import com.miromex.collectable.CMCoinMove;
import com.miromex.collectable.CMCoinNoJump;
import com.miromex.collectable.CMCoinRain;
import com.miromex.collectable.CMCoinSilver;
import com.miromex.collectable.CMCoinTrickster;
import com.miromex.collectable.CMSpikeBlock;
import com.miromex.collectable.CMStarBlue;
import com.miromex.collectable.CMStarGreen;
import com.miromex.collectable.CMStarPink;
import com.miromex.collectable.CMStarYellow;
import com.miromex.collectable.CoinRain;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.collectable.Enemy;
import com.miromex.collectable.powerups.CMFireBallNormal;
import com.miromex.collectable.powerups.CMFireBallSuper;
import com.miromex.effects.LightningMega;
import com.miromex.effects.LightningSuper;
import com.miromex.effects.LightningTurbo;
import com.miromex.effects.LuckyBlastMegaSparkle;
import com.miromex.effects.LuckyBlastSparkle;
import com.miromex.effects.LuckyBlastSuperSparkle;
import com.miromex.effects.LuckyBlastTurboSparkle;
import com.miromex.effects.Poof;
import com.miromex.effects.Sparkle;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.objects.Player;
import com.miromex.gameplay.objects.PlayerSatellite;
import com.miromex.patterns.AnvilWall;
import com.miromex.patterns.BadItemSingle;
import com.miromex.patterns.CoinLargeSingle;
import com.miromex.patterns.CoinSingle;
import com.miromex.patterns.CollectablePattern;
import com.miromex.patterns.EnemySingle;
import com.miromex.patterns.PowerupSingle;
import com.miromex.powerups.PUSaveStar;
import com.miromex.powerups.PUUmbrellaRain;
import com.miromex.powerups.Powerup;
import com.miromex.stages.Stage;
import com.miromex.stages.Stage1;
import com.miromex.stages.Stage10;
import com.miromex.stages.Stage11;
import com.miromex.stages.Stage12;
import com.miromex.stages.Stage13;
import com.miromex.stages.Stage14;
import com.miromex.stages.Stage15;
import com.miromex.stages.Stage16;
import com.miromex.stages.Stage17;
import com.miromex.stages.Stage18;
import com.miromex.stages.Stage19;
import com.miromex.stages.Stage2;
import com.miromex.stages.Stage20;
import com.miromex.stages.Stage3;
import com.miromex.stages.Stage4;
import com.miromex.stages.Stage5;
import com.miromex.stages.Stage6;
import com.miromex.stages.Stage7;
import com.miromex.stages.Stage8;
import com.miromex.stages.Stage9;
import com.miromex.stages.StageN;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import java.util.Random;
import java.util.Vector;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.types.CCPoint;

public class GameLayer extends Layer {
	public Activity m_Owner;
    public Player player;
    public Game game;
    /**
     * Y of the most recently placed item; each generate call receives this plus
     * collectableDistanceY and returns the new top.
     */
    float highestCollectableY;
    /**
     * Vertical gap before the next generated item, grown by incCollectableDistanceY between
     * minCollectableDistanceY and curMaxCollectableDistanceY.
     */
    public float collectableDistanceY;
    float minCollectableDistanceY;
    float curMaxCollectableDistanceY;
    public float maxCollectableDistanceY;
    /**
     * How far the lowest collectable may sit above a falling player before the run is lost; set by
     * resetLayer.
     */
    int deathFallThreshold;
    /**
     * Items this far below the player are disabled by removePassedCollectables; set by resetLayer.
     */
    int removeCollectableLine;
    /**
     * Scratch point reused by the collision test so no point is created per item per frame.
     */
    CCPoint nPoint = CCPoint.zero();
    int lbColType;
    int lbCoinType;
    int lbStarType;
    /**
     * Divisor for the special-item slot in updateCollectables: a special item comes when the
     * integer gap is a multiple of it.
     */
    int specialItemInterval;
    Random rand = new Random();
    public boolean superFireballEnabled;
    
    public CMStarPink starPinkMgr;
    public CMStarGreen starGreenMgr;
    public CMStarYellow starYellowMgr;
    public CMStarBlue starBlueMgr;
    public CMCoin coinMgr;
    public CMCoin2x coin2xMgr;
    public CMCoin5x coin5xMgr;
    public CMCoinSilver coinSilverMgr;
    public CMCoinLarge coinLargeMgr;
    public CMCoinMove coinMoveMgr;
    public CMCoinLargeMove coinLargeMoveMgr;
    public CMBadStop badStopMgr;
    public CMCoinTrickster coinTricksterMgr;
    public CMCoinNoJump coinNoJumpMgr;
    public CMCoinRain coinRainMgr;
    public CMCoinLargeFall coinLargeFallMgr;
    public CMCoin2xFall coin2xFallMgr;
    public CMCoin5xFall coin5xFallMgr;
    CollectableManager nextPowerupMgr;
    public Vector<Collectable> collectables;
    public AtlasSpriteManager satelliteMgr;
    public Vector<Float> coinPitches;
    public Sparkle sparkle;
    public Poof poof;
    public LuckyBlastSparkle lbSparkle;
    public LuckyBlastTurboSparkle lbTurboSparkle;
    public LuckyBlastSuperSparkle lbSuperSparkle;
    public LuckyBlastMegaSparkle lbMegaSparkle;
    public LightningTurbo lightningTurbo;
    public LightningSuper lightningSuper;
    public LightningMega lightningMega;
    public AtlasAnimation coinLargeAnimation() {
    	return coinLargeMgr.colAnim;
    }
    /**
     * Holds the four star managers so getRandomStarCollectable can pick one with a single random
     * index.
     */
    Vector<CollectableManager> starMgrs;
    CoinSingle coinSingle;
    CoinLargeSingle coinLargeSingle;
    AnvilWall anvilWall;
    BadItemSingle badItemSingle;
    EnemySingle enemySingle;
    PowerupSingle powerupSingle;
    CollectablePattern curPattern;
    /**
     * Filled by initCollectables in stage order; index 20 is the endless stage that
     * getCurrentStage and setStageNData address directly.
     */
    Vector<Stage> stages;
    /**
     * Counts enemies the player has passed since the last resetLayer; feeds the survivor
     * achievement.
     */
    int achievementPassedEnemies;
    /**
     * Keeps the coin-rain loop rescheduling itself; initRainAction checks it before queuing the
     * next drop.
     */
    public boolean bKeepRaining=false;
    
	/**
	 * Effects are created first, then atlases are loaded and attached with z orders 1 (powerups),
	 * 2 (main game sprites) and 3 (enemies) under the player at 8; initCollectables runs last,
	 * once the player and satellite manager exist.
	 */
	public GameLayer(Activity owner, Game g) {
		m_Owner = owner;
        game = g;

        setIsAccelerometerEnabled(true);
        setIsTouchEnabled(true);

        sparkle=new Sparkle();
        sparkle.initWithGameLayer(this);
        poof=new Poof();
        poof.initWithGameLayer(this);
        lbSparkle=new LuckyBlastSparkle();
        lbSparkle.initWithGameLayer(this);
        lbTurboSparkle=new LuckyBlastTurboSparkle();
        lbTurboSparkle.initWithGameLayer(this);
        lbSuperSparkle=new LuckyBlastSuperSparkle();
        lbSuperSparkle.initWithGameLayer(this);
        lbMegaSparkle=new LuckyBlastMegaSparkle();
        lbMegaSparkle.initWithGameLayer(this);
        lightningTurbo=new LightningTurbo();
        lightningTurbo.initWithGameLayer(this);

        lightningSuper=new LightningSuper();
        lightningSuper.initWithGameLayer(this);
        
        lightningMega=new LightningMega();
        lightningMega.initWithGameLayer(this);
        
        AtlasLoader.LoadAtlas(GetActivity.activity, "game_layer_aliased", ".png");
        AtlasSpriteManager mgr = AtlasLoader.getSpriteManager("game_layer_aliased");
        addChild(mgr, 2);
        
        AtlasLoader.LoadAtlas(GetActivity.activity, "enemy_atlas", ".png");
        AtlasSpriteManager enemyMgr = AtlasLoader.getSpriteManager("enemy_atlas");
        addChild(enemyMgr, 3);

        AtlasLoader.LoadAtlas(GetActivity.activity, "powerup_atlas", ".png");
        AtlasSpriteManager powerupMgr = AtlasLoader.getSpriteManager("powerup_atlas");
        addChild(powerupMgr, 1);
        
        
        AtlasLoader.LoadAtlas(GetActivity.activity, game.m_sCharacterName, ".png");
        satelliteMgr = AtlasLoader.getSpriteManager(game.m_sCharacterName);
        // The satellites get a sprite manager of their own that shares the character atlas
        // texture, so they draw as a separate child from the one AtlasLoader returns.
        satelliteMgr = new AtlasSpriteManager(satelliteMgr.atlas().texture_);
        addChild(satelliteMgr);
        player = new Player( m_Owner, game.m_sCharacterName );
        addChild( player, 8 );
        player.setGameLayer(this);
        player.initAnimations();
        
        
        initCollectables();
	}
	
	/**
	 * Swaps in the current character: the player's sprites are dropped and the atlas is reloaded
	 * into player.playerMgr, then the satellite manager is rebuilt on the reloaded texture, and
	 * animations are reloaded last so they use the new frames.
	 */
	public void resetCharacter() {
		player.playerMgr.removeAllChildren(true);
		AtlasLoader.ReloadAtlas(m_Owner,game.m_sCharacterName, ".png",player.playerMgr);
		satelliteMgr.cleanup();
		removeChild(satelliteMgr, false);
		satelliteMgr = null;
		satelliteMgr = AtlasLoader.getSpriteManager(game.m_sCharacterName);
        satelliteMgr = new AtlasSpriteManager(satelliteMgr.atlas().texture_);
        addChild(satelliteMgr);
		player.reloadAnimations();
	}
	
	public void addCollectable(Collectable col) {
		collectables.add(col);
	}
	
	public CMBounceBlock bounceBlockMgr()
    {
        return getCurrentStage().getBounceBlockManager();
    }
	
	public CMBreakBlock breakBlockMgr()
    {
        return getCurrentStage().getBreakBlockManager();
    }
	
	public void ccAccelerometerChanged(float accelX, float accelY, float accelZ) {
		if (player != null) {
			// X tilt is negated and scaled by 1/10 before it steers the player, so a reading of 5
			// becomes -0.5.
			player.accelerometer(-accelX/10f);
		}
		super.ccAccelerometerChanged( accelX, accelY, accelZ );
	}
	
	public boolean ccTouchesBegan( MotionEvent event )
	{
		player.ccTouchesBegan(event);
		
		return super.ccTouchesBegan(event);
	}
	
	public boolean ccTouchesCancelled(MotionEvent event) {
		player.ccTouchesCancelled(event);
		return super.ccTouchesCancelled(event);
	}
	
	public boolean ccTouchesEnded(MotionEvent event) {
		player.ccTouchesEnded(event);
		return super.ccTouchesEnded(event);
	}
	
	public boolean ccTouchesMoved(MotionEvent event) {
		player.ccTouchesMoved(event);
		return super.ccTouchesMoved(event);
	}

	/**
	 * Collision only runs while the state is Playing. A hit by the player or by any visible
	 * satellite calls collect(player), so satellite pickups are credited to the player; at most
	 * one collect happens per item per call because the satellite loop breaks on the first hit.
	 */
	public void checkForCollectableCollision() {
		if (game.gameState() == GameStates.kGameStatePlaying) {
        	// Walks backwards because collect may remove the item. The index check guards the case
        	// where that removal takes several items off the list.
        	for (int i = collectables.size()-1; i >= 0; i--) {
        		if (i < collectables.size()) {
        			Collectable col = collectables.get(i);
        			if (col !=null && col.collectableEnabled && col.sprite.isVisible()) {
        				// squared distance between player and collectable
        				nPoint.set(player.position_);
        				nPoint.sub(col.sprite.position_);
        				// The dot product of the offset with itself is the squared distance; it is
        				// compared to the sum of radius() and col.radius as they stand, with no
        				// square root taken.
        				float colDist = CCPoint.ccpDot(nPoint, nPoint);

        				if (colDist < player.radius()+col.radius) {
							col.collect(player);
        				} else if (player.satelliteCount > 0) {
	        				for (PlayerSatellite sat : player.satellites) {
		        				if (sat.visible_) {
		        					nPoint.set(sat.position_);
	        	    				nPoint.sub(col.sprite.position_);
	        	    				float satDist = CCPoint.ccpDot(nPoint, nPoint);
	        	    				if (satDist < sat.radius()+col.radius) {
	        	    					col.collect(player);
	        	    					break;
	        	    				}
	            				}
	        				}
        				}
        			}
        		}
        	}

		}
	}
	
	
	/**
	 * The state is switched to Falling before the player's fall starts, then the save-me option is
	 * offered and the pause button hidden.
	 */
	void fallToDeath( float soundDelay ) {
		
		game.setGameState( GameStates.kGameStateFalling );
		player.fallToDeath( soundDelay );
		game.uiLayer.enableSaveMe();
		game.pauseButtonLayer.setVisible(false);
	}
	
	
	public CMFireBallNormal fireballNormalMgr()
    {
        return Stage.fireballNormalMgr;
    }
	
	public CMFireBallSuper fireballSuperMgr()
    {
        return Stage.fireballSuperMgr;
    }
	
	public void generateAnvilWall()
    {
        // The wall starts one gap above the current top and its returned height becomes the new
        // top.
        highestCollectableY = anvilWall.generate(highestCollectableY + collectableDistanceY);
    }
	
	void generateHinderance()
    {
        // An even coin flip between a bad item and an enemy, both placed one gap above the current
        // top.
        if (rand.nextBoolean())
            highestCollectableY = badItemSingle.generate(highestCollectableY + collectableDistanceY);
        else
            highestCollectableY = enemySingle.generate(highestCollectableY + collectableDistanceY);
    }

	public Stage getCurrentStage() {
		// past the 20th level the endless stage is used
		if (game.bgLayer.realCurLevelIndex() > 19)
			return stages.get(20);
		else
			return stages.get(game.bgLayer.curLevelIndex());
	}
	
	/**
	 * Linear scan for the item with the smallest Y; returns null when the list is empty, and on
	 * ties the earlier item wins.
	 */
	public Collectable getLowestCollectable() {
		Collectable lowest = null;
		for (int i = 0; i < collectables.size(); i++) {
			Collectable collectable = collectables.get(i);
			float posY = collectable.sprite.getPositionY();
			if (lowest == null)
				lowest = collectable;
			else if (posY < lowest.sprite.getPositionY())
				lowest = collectable;
		}
		
		return lowest;
	}

	public Player getPlayer() {
		return player;
	}
	
	public Collectable getRandomBadCollectable()
    {
        return getCurrentStage().getRandomBadCollectable();
    }
	
	public Collectable getRandomEnemy()
    {
        return getCurrentStage().getRandomEnemy();
    }

	/**
	 * A manager stored in nextPowerupMgr overrides the random choice once and is cleared after it
	 * is used; otherwise the stage-wide random powerup is returned.
	 */
	public Collectable getRandomPowerupCollectable() {
		Collectable col;
		if (nextPowerupMgr != null) {
			col = nextPowerupMgr.getNextCollectable();
			nextPowerupMgr = null;
		} else {
			col = Stage.getRandomPowerupCollectable();
		}
		
		return col;
	}
	
	public Collectable getRandomStarCollectable()
    {
        // Each of the four star colours is equally likely.
        return starMgrs.get(rand.nextInt(starMgrs.size())).getNextCollectable();
    }
	
	/**
	 * Widens the gap by 1 per call; once it passes the current cap it drops back to the minimum
	 * and the cap rises. Normal mode: gap 41 climbs to 101, resets to 41, cap goes from 100 to
	 * 102, and the cap stops at 200. Otherwise the cap steps by 3.33 up to 333.
	 */
	public void incCollectableDistanceY()
    {
        collectableDistanceY += 1;
        float capStep = GetActivity.m_bNormal ? 2f : 3.33f;
        if (collectableDistanceY > curMaxCollectableDistanceY) {
        	collectableDistanceY = minCollectableDistanceY;
            curMaxCollectableDistanceY += capStep;
            if (curMaxCollectableDistanceY > maxCollectableDistanceY)
                curMaxCollectableDistanceY = maxCollectableDistanceY;
        }
    }
	
	/**
	 * Each manager gets initWithGameLayer before initCollectables so its pool can refer back to
	 * this layer; Stage.init runs after every manager and pattern exists, and stages are built
	 * after it.
	 */
	void initCollectables() {
		collectables = new Vector<Collectable>();
		
		coinMgr = new CMCoin();
        coinMgr.initWithGameLayer(this);
        coinMgr.initCollectables();

        coinLargeMgr = new CMCoinLarge();
        coinLargeMgr.initWithGameLayer(this);
        coinLargeMgr.initCollectables();
        
        coin2xMgr = new CMCoin2x();
        coin2xMgr.initWithGameLayer(this);
        coin2xMgr.initCollectables();

        coin5xMgr = new CMCoin5x();
        coin5xMgr.initWithGameLayer(this);
        coin5xMgr.initCollectables();

        coinRainMgr = new CMCoinRain();
        coinRainMgr.initWithGameLayer(this);
        coinRainMgr.initCollectables();

        starBlueMgr = new CMStarBlue();
        starBlueMgr.initWithGameLayer(this);
        starBlueMgr.initCollectables();
        
        starGreenMgr = new CMStarGreen();
        starGreenMgr.initWithGameLayer(this);
        starGreenMgr.initCollectables();

        starPinkMgr = new CMStarPink();
        starPinkMgr.initWithGameLayer(this);
        starPinkMgr.initCollectables();
        
        starYellowMgr = new CMStarYellow();
        starYellowMgr.initWithGameLayer(this);
        starYellowMgr.initCollectables();
        
        coinMoveMgr = new CMCoinMove();
        coinMoveMgr.initWithGameLayer(this);
        coinMoveMgr.initCollectables();
        
        coinLargeMoveMgr = new CMCoinLargeMove();
        coinLargeMoveMgr.initWithGameLayer(this);
        coinLargeMoveMgr.initCollectables();

        badStopMgr = new CMBadStop();
        badStopMgr.initWithGameLayer(this);
        badStopMgr.initCollectables();
        
        coinTricksterMgr = new CMCoinTrickster();
        coinTricksterMgr.initWithGameLayer(this);
        coinTricksterMgr.initCollectables();
        
        coinNoJumpMgr = new CMCoinNoJump();
        coinNoJumpMgr.initWithGameLayer(this);
        coinNoJumpMgr.initCollectables();
        
        coinLargeFallMgr = new CMCoinLargeFall();
        coinLargeFallMgr.initWithGameLayer(this);
        coinLargeFallMgr.initCollectables();
        
        coin2xFallMgr = new CMCoin2xFall();
        coin2xFallMgr.initWithGameLayer(this);
        coin2xFallMgr.initCollectables();
        
        coin5xFallMgr = new CMCoin5xFall();
        coin5xFallMgr.initWithGameLayer(this);
        coin5xFallMgr.initCollectables();
        
        starMgrs = new Vector<CollectableManager>();
        starMgrs.add(starBlueMgr);
        starMgrs.add(starGreenMgr);
        starMgrs.add(starPinkMgr);
        starMgrs.add(starYellowMgr);

        coinSingle = new CoinSingle();
        coinSingle.initWithGameLayer(this);

        coinLargeSingle = new CoinLargeSingle();
        coinLargeSingle.initWithGameLayer(this);

        anvilWall = new AnvilWall();
        anvilWall.initWithGameLayer(this);

        badItemSingle = new BadItemSingle();
        badItemSingle.initWithGameLayer(this);

        enemySingle = new EnemySingle();
        enemySingle.initWithGameLayer(this);

        powerupSingle = new PowerupSingle();
        powerupSingle.initWithGameLayer(this);

        Stage.init(this);

        stages = new Vector<Stage>();
        stages.add(new Stage1());
		stages.add(new Stage2());
		stages.add(new Stage3());
		stages.add(new Stage4());
		stages.add(new Stage5());
		stages.add(new Stage6());
		stages.add(new Stage7());
		stages.add(new Stage8());
		stages.add(new Stage9());
		stages.add(new Stage10());
		stages.add(new Stage11());
		stages.add(new Stage12());
		stages.add(new Stage13());
		stages.add(new Stage14());
		stages.add(new Stage15());
		stages.add(new Stage16());
		stages.add(new Stage17());
		stages.add(new Stage18());
		stages.add(new Stage19());
		stages.add(new Stage20());
		// The endless stage is added last so it lands at index 20.
		stages.add(new StageN());
	}
	
    /**
     * Pauses the player and then every live collectable.
     */
    public void pause()
    {
        player.pause();

        for (int i = 0; i < collectables.size(); i++) {
            Collectable collectable = collectables.get(i);
            collectable.pause();
        }
    }
	
    public void playerLandedOnGround()
    {
        game.playerLandedOnGround();
    }
    
    /**
     * The item leaves the live list before reclaim, so it is never ticked or collided again.
     */
    public void removeCollectable(Collectable collectable) {
		collectables.remove(collectable);
		collectable.reclaim();
	}
	
	/**
	 * Walks backwards so disabling an item, which may take it off the list, does not shift items
	 * still to be visited; a null entry ends the pass early.
	 */
	public void removePassedCollectables() {
		for (int i = collectables.size()-1; i >= 0; i--) {
			Collectable collectable = collectables.get(i);
        	if (collectable == null)
        		break;
        	else if (player.getPositionY() - collectable.sprite.getPositionY() > removeCollectableLine) {
        		if (collectable instanceof Enemy) {
        			achievementPassedEnemies++;
        			// Equality fires the unlock only on the tenth passed enemy of a run, since the
        			// counter is zeroed in resetLayer.
        			if (achievementPassedEnemies == 10) {
        				AchievementManager.getInstance().unlock(AchievementManager.SURVIVOR);
        			}
        		}
        		collectable.disableCollectable();
        	}
		}
	}
	
    /**
     * Sets the spacing, death and cleanup distances for the screen mode, resets the player, puts
     * the first item just above the player and clears the pattern and the enemy counter.
     */
    public void resetLayer()
    { 	
    	specialItemInterval = (!GetActivity.m_bNormal ? 11 : 10);
    	minCollectableDistanceY = !GetActivity.m_bNormal ? 68 : 41;
		curMaxCollectableDistanceY = !GetActivity.m_bNormal ? 165 : 100;
		maxCollectableDistanceY = !GetActivity.m_bNormal ? 333 : 200;
		collectableDistanceY = minCollectableDistanceY;
        player.resetPlayer();
        deathFallThreshold = !GetActivity.m_bNormal ? 500 : 256;
        removeCollectableLine = !GetActivity.m_bNormal ? 800 : 480;
        highestCollectableY = player.getPositionY() + (GetActivity.m_bNormal ?  32 : 50);
        achievementPassedEnemies = 0;
        curPattern = null;

        // This loop ends only because disableCollectable takes the item off collectables; if it
        // ever stops doing so, the loop never exits.
        while (collectables.size() > 0) {
            Collectable c = collectables.get(0);
            c.disableCollectable();
        }
    }
	
	public void resume() {
    	// The count is read once, so items added while resuming are not resumed in this pass.
    	int nCount = collectables.size();
        for (int i = 0; i < nCount; i++) {
            Collectable collectable = collectables.get(i);
            collectable.resume();
        }

        player.unPause();
    }
	
	public void setGame(Game g) {
		game = g;
	}
	
	/**
	 * Gives the endless stage the block type of the selected stage folded into 1..20 and shifted
	 * to an index. Example: stage 45 becomes 25, then 5, then index 4, the fifth stage; stage 20
	 * maps to index 19; stage 0 gives -1 and is clamped to 0.
	 */
	public void setStageNData()
    {
		// wrap the selected stage into the range of the 20 regular stages
		int nStage = PlayerSettings.sharedInstance().selectedStage;
		while (nStage > 20)
		{
			nStage -= 20;
		}
    	if (--nStage<0)
    		nStage = 0;
        stages.get(20).nBlockType = stages.get(nStage).nBlockType;
    }
	
	public CMSpikeBlock spikeBlockMgr()
    {
        return getCurrentStage().getSpikeBlockManager();
    }
	
	/**
	 * Only resets the stage powerup managers so the next draw reflects the current unlocks.
	 */
	public void unlockPowerup(String powerup) {
		Stage.resetPowerupManagers();
	}
	
	/**
	 * Generates only while the top item is less than 480 (normal) or 600 units above the player.
	 * An unfinished pattern continues first; otherwise the integer gap decides between a single
	 * coin (either size, a coin flip) and a special slot.
	 */
	public void updateCollectables() {
		if (highestCollectableY - player.getPositionY() < (GetActivity.m_bNormal ? 480 : 600)) {
			if (curPattern != null) {
				highestCollectableY = curPattern.generate(highestCollectableY + collectableDistanceY);
	            if (curPattern.finished)
	                curPattern = null;
			} else if ((int)collectableDistanceY%specialItemInterval != 0){
				if (rand.nextBoolean()) {
                    if (coinSingle != null)
                        highestCollectableY = coinSingle.generate(highestCollectableY + collectableDistanceY);
                } else
                    if (coinLargeSingle != null) 
                    	highestCollectableY = coinLargeSingle.generate(highestCollectableY + collectableDistanceY);
            } else {
				// special item slot: a powerup or hinderance, followed by a pattern
				rand.setSeed(rand.nextLong());
				// The bound grows with the level: level 0 gives nextInt(3), so 1 means powerup, 2
				// a hinderance and 0 nothing; at level 4 the bound is 5. A powerup is forced while
				// game.powerupCount is below 1.
				int r = rand.nextInt((int)(game.getBGLayer().realCurLevelIndex()*0.5f)+3);
				if (r == 1 || game.powerupCount < 1) {
					if (powerupSingle != null)
	                    highestCollectableY = powerupSingle.generate(highestCollectableY + collectableDistanceY);
				} else if (r == 2) {
					generateHinderance();
				}
                // Every special slot then starts a fresh stage pattern; a pattern that finishes in
                // one call is dropped at once.
                curPattern = getCurrentStage().getRandomCollectablePattern();
                if (curPattern != null) {
                	highestCollectableY = curPattern.generate(highestCollectableY + collectableDistanceY);
                    if (curPattern.finished)
                        curPattern = null;
                }
			}
		}
	}
	
	/**
	 * The player ticks before effects and collectables; the collectable loop re-reads the size, so
	 * items appended during a tick are ticked in the same pass.
	 */
	public void updateGameLayer(float dt ) {

		player.tick( dt );

		sparkle.updateEffect(dt);
		poof.updateEffect(dt);
		lbSparkle.updateEffect(dt);
		lbTurboSparkle.updateEffect(dt);
		lbSuperSparkle.updateEffect(dt);
		lbMegaSparkle.updateEffect(dt);
		lightningTurbo.tick(dt);
		lightningSuper.tick(dt);
		lightningMega.tick(dt);
		
		
        for( int i = 0;i < collectables.size();i++ ) {
        	Collectable col = collectables.get(i);
        	if (col != null)
        		col.tick( dt );
        }
	}

	/**
	 * Nothing happens while a save-star powerup is active or no collectable exists, since the
	 * lowest item is the reference height. Playing turns to Falling when the player moves down and
	 * the lowest item is over deathFallThreshold above; Falling turns to FallOffScreen past 1024
	 * (normal) or 2000, and FallOffScreen to GameOver past 1800 or 3600.
	 */
	public void updateGameState() {
		Powerup powerup = game.curPowerup;
		if (powerup !=null && PUSaveStar.class.isInstance(powerup)) //dont kill in starmode
			return;
		Collectable lowest = getLowestCollectable();
		if (lowest == null)
			return;
		if (game.gameState() == GameStates.kGameStatePlaying) {
			if (player.getVelocity().y < 0 && lowest.sprite.getPositionY() - player.getPositionY() > deathFallThreshold) {
	        	fallToDeath( 0.0f );
			}
		} else if (game.gameState() == GameStates.kGameStateFalling) {
	        if (lowest.sprite.getPositionY() - player.getPositionY() > (GetActivity.m_bNormal ? 1024 : 2000)) {
	            game.setGameState(GameStates.kGameStateFallOffScreen);
	        }
	    } else if (game.gameState() == GameStates.kGameStateFallOffScreen) {
	        if (lowest.sprite.getPositionY() - player.getPositionY() > (GetActivity.m_bNormal ? 1800 : 3600)){
	            game.setGameState(GameStates.kGameStateGameOver);
	            game.startGameOver();
	    	}
	    }
	}
	
	public void playCoinSound() {
        if (SafeAudio.m_Multicoin) {
            // With multi-coin audio the multiplier picks the effect name, so a multiplier of 2
            // plays "sfx_coinpickup2".
            SafeAudio.sharedManager().safePlayEffect("sfx_coinpickup"+game.multiplier, 1f, 0, 1f, false);
        } else {
        	SafeAudio.sharedManager().safePlayEffect("sfx_coinpickup", 1f, 0, 1f, false);
        }
    }
	/**
	 * Stores the powerup whose rain settings makeItRain reads, then starts the self-repeating drop
	 * loop.
	 */
	public void startRain(PUUmbrellaRain powerup) {
        umbrellaRain = powerup;
        bKeepRaining = true;
        initRainAction();
    }
	
	private PUUmbrellaRain umbrellaRain;
	
	/**
	 * Queues one delayed call to makeItRain, tagged with the powerup's tag so the pending action
	 * can be found by tag; setting bKeepRaining false stops the chain after the pending call.
	 */
	public void initRainAction() {
		if (bKeepRaining) {
			IntervalAction delay = DelayTime.action((umbrellaRain.rainInterval));
			CallFunc callback = CallFunc.action(game.gameLayer, "makeItRain");
	        IntervalAction action = Sequence.actions(delay, callback);
			action.setTag(umbrellaRain.kPowerupUmbrellaRain);
			game.gameLayer.runAction(action);
		}
	}

	/**
	 * Launches one rain coin and queues the next. Horizontal speed is rainVelX plus a random
	 * amount in [0, offset) minus smallOffset; for rainVelX 50 that is 50 + 0..4 - 25, so 25 to
	 * 29. The offset check avoids nextInt(0), which throws. Vertical speed is 0 to -9, and the
	 * coin starts one screen above the player.
	 */
	public void makeItRain() {
		CoinRain rain = (CoinRain)game.gameLayer.coinRainMgr.getNextCollectable();
		int offset = (int) Math.abs(umbrellaRain.rainVelX*0.1f);
		int smallOffset = (int) Math.abs(umbrellaRain.rainVelX*0.5f);
		float velX = (offset == 0) ? umbrellaRain.rainVelX : umbrellaRain.rainVelX + Game.rand.nextInt(offset) - smallOffset;
		rain.setVelocity(velX, -Game.rand.nextInt(10));
		rain.sprite.position_.set(10 + Game.rand.nextInt((GetActivity.m_bNormal ? 300 : 450)), player.position_.y + (GetActivity.m_bNormal ?  480 : 800));
		initRainAction();
	}
	
	/**
	 * Input is turned off first, then managers and effects are shut down, the lists are drained
	 * and shut item by item, and every reference is nulled before children are removed and the
	 * base layer shuts down.
	 */
	public void shutdown() {
		Log.e("GameLayer", "shut it DOOOOWN");
		this.setIsAccelerometerEnabled(false);
		this.setIsTouchEnabled(false);
		sensorManager.unregisterListener(this);
		sensorManager = null;
		accelerometer = null;
		CocosNode.shutdownObject(player);
		if (coinMgr != null) {
			coinMgr.shutdown();
		}
		if (coinLargeMgr != null) {
			coinLargeMgr.shutdown();
		}
		if (coin2xMgr != null) {
			coin2xMgr.shutdown();
		}
		if (coin5xMgr != null) {
			coin5xMgr.shutdown();
		}
		if (coinSilverMgr != null) {
			coinSilverMgr.shutdown();
		}
		if (starBlueMgr != null) {
			starBlueMgr.shutdown();
		}
		if (starGreenMgr != null) {
			starGreenMgr.shutdown();
		}
		if (starPinkMgr != null) {
			starPinkMgr.shutdown();
		}
		if (starYellowMgr != null) {
			starYellowMgr.shutdown();
		}
		if (coinLargeMoveMgr != null) {
			coinLargeMoveMgr.shutdown();
		}
		if (coinMoveMgr != null) {
			coinMoveMgr.shutdown();
		}
		if (badStopMgr != null) {
			badStopMgr.shutdown();
		}
		if (coinTricksterMgr != null) {
			coinTricksterMgr.shutdown();
		}
		if (coinNoJumpMgr != null) {
			coinNoJumpMgr.shutdown();
		}
		if (coinRainMgr != null) {
			coinRainMgr.shutdown();
		}
		if (coinLargeFallMgr != null) {
			coinLargeFallMgr.shutdown();
		}
		if (coin2xFallMgr != null) {
			coin2xFallMgr.shutdown();
		}
		if (coin5xFallMgr != null) {
			coin5xFallMgr.shutdown();
		}
		if (nextPowerupMgr != null) {
			nextPowerupMgr.shutdown();
		}
		
		if (sparkle != null) {
			sparkle.cleanupEffect();
		}
		if (poof != null) {
			poof.cleanupEffect();
		}
		if (lbSparkle != null) {
			lbSparkle.cleanupEffect();
		}
		if (lbTurboSparkle != null) {
			lbTurboSparkle.cleanupEffect();
		}
		if (lbSuperSparkle != null) {
			lbSuperSparkle.cleanupEffect();
		}
		if (lbMegaSparkle != null) {
			lbMegaSparkle.cleanupEffect();
		}
		if (lightningTurbo != null) {
			lightningTurbo.cleanupEffect();
		}
		if (lightningSuper != null) {
			lightningSuper.cleanupEffect();
		}
		if (lightningMega != null) {
			lightningMega.cleanupEffect();
		}
		if (starMgrs != null) {
        	while (starMgrs.size() > 0)
        		starMgrs.remove(0).shutdown();
        }
        if (collectables != null) {
        	while (collectables.size() > 0)
        		collectables.remove(0).shutdown();
        }
        if (stages != null) {
        	while (stages.size() > 0)
        		stages.remove(0).shutdown();
        }
        if (coinPitches != null) {
        	coinPitches.clear();
        }
        
        game = null;
        player = null;
        m_Owner = null;
        coinMgr = null;
        coinLargeMgr = null;
        coin2xMgr = null;
        coin5xMgr = null;
        coinSilverMgr = null;
        starBlueMgr = null;
        starGreenMgr = null;
        starPinkMgr = null;
        starYellowMgr = null;
        coinLargeMoveMgr = null;
        coinMoveMgr = null;
        badStopMgr = null;
        coinTricksterMgr = null;
        coinNoJumpMgr = null;
        coinRainMgr = null;
        coinLargeFallMgr = null;
        coin2xFallMgr = null;
        coin5xFallMgr = null;
        nextPowerupMgr = null;
        curPattern = null;
        coinSingle = null;
        coinLargeSingle = null;
        anvilWall = null;
        badItemSingle = null;
        enemySingle = null;
        powerupSingle = null;
        sparkle = null;
        poof = null;
        lbSparkle = null;
        lbTurboSparkle = null;
        lbSuperSparkle = null;
        lbMegaSparkle = null;
        lightningTurbo = null;
        lightningSuper = null;
        lightningMega = null;
        starMgrs = null;
        collectables = null;
        stages = null;
        coinPitches = null;
		
		removeAllChildren(true);
        super.shutdown();
	}
}
