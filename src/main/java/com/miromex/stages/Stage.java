/*
 * Holds the pools of collectable managers and spawn patterns that a stage draws from, and hands
 * out random picks from them. Some state is static and so shared by every Stage instance: the
 * three block managers, the two fireball managers, the powerup list and the game layer. init sets
 * that shared state. Each subclass constructor calls initWithGameLayer, which makes fresh instance
 * lists and then fills them with that stage's bad items, enemies and patterns. Every manager a
 * stage adds receives whatever gameLayer holds at that moment, so calling init first gives them
 * the live layer. shutdown tears down the static and instance pools alike and clears bInited.
 */
package com.miromex.stages;

import com.miromex.SettingsManager;
import com.miromex.collectable.CMBadStop;
import com.miromex.collectable.CMBounceBlock;
import com.miromex.collectable.CMBreakBlock;
import com.miromex.collectable.CMSpikeBlock;
import com.miromex.collectable.Collectable;
import com.miromex.collectable.CollectableManager;
import com.miromex.collectable.powerups.CMAntiGravity;
import com.miromex.collectable.powerups.CMAntiGravityMega;
import com.miromex.collectable.powerups.CMAntiGravitySuper;
import com.miromex.collectable.powerups.CMAntiGravityTurbo;
import com.miromex.collectable.powerups.CMBalloon;
import com.miromex.collectable.powerups.CMBalloonMega;
import com.miromex.collectable.powerups.CMBalloonSuper;
import com.miromex.collectable.powerups.CMBalloonTurbo;
import com.miromex.collectable.powerups.CMFireBallNormal;
import com.miromex.collectable.powerups.CMFireBallSuper;
import com.miromex.collectable.powerups.CMJumpBoots;
import com.miromex.collectable.powerups.CMJumpBootsMega;
import com.miromex.collectable.powerups.CMJumpBootsSuper;
import com.miromex.collectable.powerups.CMJumpBootsTurbo;
import com.miromex.collectable.powerups.CMLuckyBlast;
import com.miromex.collectable.powerups.CMLuckyBlastMega;
import com.miromex.collectable.powerups.CMLuckyBlastSuper;
import com.miromex.collectable.powerups.CMLuckyBlastTurbo;
import com.miromex.collectable.powerups.CMMagnet;
import com.miromex.collectable.powerups.CMMagnetMega;
import com.miromex.collectable.powerups.CMMagnetSuper;
import com.miromex.collectable.powerups.CMMagnetTurbo;
import com.miromex.collectable.powerups.CMShield;
import com.miromex.collectable.powerups.CMShieldMega;
import com.miromex.collectable.powerups.CMShieldSuper;
import com.miromex.collectable.powerups.CMShieldTurbo;
import com.miromex.collectable.powerups.CMUmbrella;
import com.miromex.collectable.powerups.CMUmbrellaMega;
import com.miromex.collectable.powerups.CMUmbrellaSuper;
import com.miromex.collectable.powerups.CMUmbrellaTurbo;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.GameLayer;
import com.miromex.patterns.CollectablePattern;

import java.util.Random;
import java.util.Vector;

public class Stage 
{
	/**
	 * Single instances shared by all stages because they are static final. Their nType is
	 * overwritten by each getter call, so they always carry the block type of the stage that last
	 * asked for them.
	 */
	static final CMBounceBlock bounceBlockMgr = new CMBounceBlock();
	static final CMSpikeBlock spikeBlockMgr = new CMSpikeBlock();
	static final CMBreakBlock breakBlockMgr = new CMBreakBlock();
	/**
	 * Created anew on every init and always placed first in the powerup list by
	 * resetPowerupManagers.
	 */
	public static CMFireBallNormal fireballNormalMgr;
	public static CMFireBallSuper fireballSuperMgr;
	/**
	 * Static, so the same powerup pool serves every stage. It is null before the first init and
	 * after shutdown, and it is rebuilt by resetPowerupManagers.
	 */
	static Vector<CollectableManager> powerupMgrs;
	
	/**
	 * Set true by init and false by shutdown. resetPowerupManagers does nothing while this is
	 * false.
	 */
	public static boolean bInited = false;
	/**
	 * Copied into the shared block managers' nType on each getter call. The stages shown set it to
	 * 0 or 2.
	 */
	public int nBlockType = 0;
	
	/**
	 * Created fresh for each stage in initWithGameLayer, before the subclass fills its lists, so a
	 * subclass can add it to badItemMgrs.
	 */
	CMBadStop badStopMgr;
	
	/**
	 * The three lists are instance state, created by initWithGameLayer and set to null by
	 * shutdown. The random getters pick from them with equal weight.
	 */
	Vector<CollectableManager> enemyMgrs;
	Vector<CollectableManager> badItemMgrs;
	Vector<CollectablePattern> collectablePatterns;
	
	/**
	 * Refers to the same Random object as Game.rand, so draws here advance the shared sequence.
	 * shutdown only drops this reference.
	 */
	Random rand = Game.rand;
	
	static GameLayer gameLayer;
	
	/**
	 * Static and takes the target list as a parameter, so it serves both the static powerup list
	 * and the per-stage lists. Each manager is bound to the current gameLayer before it is stored.
	 */
	public static void AddCollectable(Vector<CollectableManager> mgrs, CollectableManager mgr)
	{
		mgr.initWithGameLayer(gameLayer);
		mgrs.add(mgr);
	}
	
	/**
	 * Binds the pattern to the layer before initManagers runs, then stores it for
	 * getRandomCollectablePattern.
	 */
	public void AddPattern(CollectablePattern pattern)
	{
		pattern.initWithGameLayer(gameLayer);
		pattern.initManagers();
		collectablePatterns.add(pattern);
	}
	
	/**
	 * Adds to the static list, so the manager is offered by every stage until resetPowerupManagers
	 * or shutdown replaces that list.
	 */
	public void addPowerup(CollectableManager mgr)
	{
		mgr.initWithGameLayer(gameLayer);
		powerupMgrs.add(mgr);
	}
	
	/**
	 * Picks a bad-item manager uniformly and returns that manager's next collectable. With three
	 * managers, nextInt(3) yields 0, 1 or 2. Returns null when the stage has no bad items, as
	 * Stage1 does.
	 */
	public Collectable getRandomBadCollectable()
	{
		Collectable nextCollectable = null;
		
		if (badItemMgrs.size() > 0)
		{
			CollectableManager mgr = badItemMgrs.get(rand.nextInt(badItemMgrs.size()));
			nextCollectable = mgr.getNextCollectable();
		}
		
		return nextCollectable;
	}
	
	/**
	 * Returns the pattern object itself rather than a collectable. Each of n patterns has a 1-in-n
	 * chance, and the result is null when the list is empty.
	 */
	public CollectablePattern getRandomCollectablePattern()
	{
		CollectablePattern nextPattern = null;
		
		if (collectablePatterns.size() > 0)
		{
			nextPattern = collectablePatterns.get(rand.nextInt(collectablePatterns.size()));
		}
		
		return nextPattern;
	}
	
	/**
	 * Same uniform pick as the bad-item getter, but over the enemy managers. It is null for stages
	 * that add no enemies.
	 */
	public Collectable getRandomEnemy()
	{
		Collectable nextCollectable = null;
		
		if (enemyMgrs.size() > 0)
		{
			CollectableManager mgr = enemyMgrs.get(rand.nextInt(enemyMgrs.size()));
			
			nextCollectable = mgr.getNextCollectable();
		}		
		return nextCollectable;
	}
	
	/**
	 * Static and drawing from Game.rand, so it can be called without a stage instance. It reads
	 * the shared list that resetPowerupManagers built.
	 */
	public static Collectable getRandomPowerupCollectable()
	{
		Collectable nextCollectable = null;
		
		if (Stage.powerupMgrs.size() > 0)
		{
			CollectableManager mgr = Stage.powerupMgrs.get(Game.rand.nextInt(Stage.powerupMgrs.size()));
			nextCollectable = mgr.getNextCollectable();
		}
	
		return nextCollectable;
	}
	
	/**
	 * Stamps this stage's block type onto the shared manager before returning it. For example, a
	 * Stage10 call sets nType to 2, and a later Stage11 call sets it back to 0.
	 */
	public CMBounceBlock getBounceBlockManager()
	{
		bounceBlockMgr.nType = nBlockType;
		
		return bounceBlockMgr;
	}
	
	public CMBreakBlock getBreakBlockManager()
	{
		breakBlockMgr.nType = nBlockType;
		
		return breakBlockMgr;
	}
	
	public CMSpikeBlock getSpikeBlockManager()
	{
		spikeBlockMgr.nType = nBlockType;
		
		return spikeBlockMgr;
	}
	
	/**
	 * Package-private hook that subclasses override. They call it first so that the three lists
	 * and badStopMgr exist before they add to them.
	 */
	void initWithGameLayer()
	{
		badStopMgr = new CMBadStop();
		badStopMgr.initWithGameLayer(gameLayer);
		
		enemyMgrs = new Vector<CollectableManager>();
		collectablePatterns = new Vector<CollectablePattern>();
		badItemMgrs = new Vector<CollectableManager>();
	}
	
    /**
     * Each list is drained from the front, and every element is shut down before it is removed;
     * each list is then set to null. The static state is cleared too, so init must run again
     * before the shared managers are used.
     */
    public void shutdown()
    {
    	bInited = false;
    	
    	gameLayer    = null;
    	
		bounceBlockMgr.shutdown();
		breakBlockMgr.shutdown();
		spikeBlockMgr.shutdown();
		
        badStopMgr.shutdown();
        badStopMgr = null;
        
        // powerupMgrs gets a null check here, while the instance lists are dereferenced directly
        // because initWithGameLayer always creates them.
        if (Stage.powerupMgrs != null)
        {
            while (Stage.powerupMgrs.size() > 0)
            {
            	Stage.powerupMgrs.get(0).shutdown();
            	Stage.powerupMgrs.remove(0);
            }
        }
        Stage.powerupMgrs = null;
					
		while (enemyMgrs.size() > 0)
		{
			enemyMgrs.get(0).shutdown();
			enemyMgrs.remove(0);
		}
		enemyMgrs = null;
		
		while (badItemMgrs.size() > 0)
		{
			badItemMgrs.get(0).shutdown();
			badItemMgrs.remove(0);
		}
		badItemMgrs = null;
		
		while (collectablePatterns.size() > 0)
		{
			collectablePatterns.get(0).shutdown();
			collectablePatterns.remove(0);
		}
		collectablePatterns = null;
				
		rand = null;
    }	
    
    /**
     * Sets gameLayer before binding the block managers to it. bInited is set true before
     * resetPowerupManagers, which would otherwise return without building the list.
     */
    public static void init(GameLayer _gameLayer)
    {
        gameLayer = _gameLayer;
        
		Stage.bounceBlockMgr.initWithGameLayer(_gameLayer);
		Stage.bounceBlockMgr.initCollectables();
		Stage.breakBlockMgr.initWithGameLayer(_gameLayer);
		Stage.breakBlockMgr.initCollectables();
		Stage.spikeBlockMgr.initWithGameLayer(_gameLayer);
		Stage.spikeBlockMgr.initCollectables();
		
		// New fireball instances on each init replace any from an earlier run before the powerup
		// list is rebuilt.
		fireballNormalMgr = new CMFireBallNormal();
		fireballSuperMgr = new CMFireBallSuper();    
		
		Stage.bInited = true;    	
		
		resetPowerupManagers();
    }
    
    /**
     * Rebuilds the static powerup list from the owned flags stored in settings. The two fireball
     * managers are always added; after them, each of the seven powerup families adds at most one
     * manager, checking mega, then super, then turbo, then base. For example, if super and base
     * shield are owned, only CMShieldSuper is added. A family with no owned tier is left out, so
     * the list ends with 2 to 9 entries.
     */
    public static void resetPowerupManagers()
    { 
		if (Stage.bInited)
		{    	
			if (Stage.powerupMgrs != null)
			{
				// The old list is only emptied here; its managers are not shut down.
				Stage.powerupMgrs.clear();
			}
			Stage.powerupMgrs = new Vector<CollectableManager>();
		
			Stage.AddCollectable(Stage.powerupMgrs, Stage.fireballNormalMgr);
			Stage.AddCollectable(Stage.powerupMgrs, Stage.fireballSuperMgr);
			
			// Only the highest owned tier of each powerup is added
			if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.shield.mega_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMShieldMega());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.shield.super_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMShieldSuper());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.shield.turbo_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMShieldTurbo());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.shield_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMShield());
			}
			
			// Same tier order for the magnet family: the first owned flag wins and the later flags
			// are not read.
			if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.magnet.mega_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMMagnetMega());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.magnet.super_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMMagnetSuper());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.magnet.turbo_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMMagnetTurbo());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.magnet_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMMagnet());
			}
			
			if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.luckyblast.mega_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMLuckyBlastMega());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.luckyblast.super_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMLuckyBlastSuper());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.luckyblast.turbo_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMLuckyBlastTurbo());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.luckyblast_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMLuckyBlast());
			}
			
			if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.antigravity.mega_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMAntiGravityMega());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.antigravity.super_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMAntiGravitySuper());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.antigravity.turbo_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMAntiGravityTurbo());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.antigravity_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMAntiGravity());
			}
			
			if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.umbrella.mega_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMUmbrellaMega());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.umbrella.super_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMUmbrellaSuper());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.umbrella.turbo_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMUmbrellaTurbo());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.umbrella_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMUmbrella());
			}
			
			if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.balloon.mega_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMBalloonMega());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.balloon.super_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMBalloonSuper());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.balloon.turbo_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMBalloonTurbo());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.balloon_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMBalloon());
			}
			
			// This is the last family checked, so after this block the list holds its final 2 to 9
			// managers.
			if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.jumpboots.mega_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMJumpBootsMega());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.jumpboots.super_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMJumpBootsSuper());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.jumpboots.turbo_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMJumpBootsTurbo());
			}
			else if (SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.jumpboots_owned"))
			{
				Stage.AddCollectable(Stage.powerupMgrs, new CMJumpBoots());
			}
		}		
    }
}
