/*
 * Maps the game's achievement constants to OpenFeint achievements and unlocks them. init seeds
 * AchievementIDs with a fixed resource ID per constant, then asks OpenFeint for the achievement
 * list asynchronously; on success it stores the list, maps each title to its position and rewrites
 * AchievementIDs by list position. unlock does nothing until that list has arrived and the user is
 * logged in; it then matches the stored ID against each achievement and falls back to the list
 * position. One lazily created instance holds the shared maps and list.
 */
package com.miromex.tools;

import com.openfeint.api.OpenFeint;
import com.openfeint.api.resource.Achievement;

import java.util.HashMap;
import java.util.List;

import me.lorlato.api.KPManager;
import me.lorlato.api.KPResource;

public class AchievementManager {
	static final boolean m_off = false; // DEBUG

	private static AchievementManager m_instance = null;
	
	/**
	 * Constants run from 0 to 47 and serve both as keys into AchievementIDs and, in the fallback,
	 * as positions in the OpenFeint list.
	 */
	public static final int EARNED_YOUR_WINGS 	= 0;
	public static final int TRAMAMPOLINE_ 		= 1;
	public static final int UNDER_THE_RADAR 	= 2;
	public static final int FREQUENT_FLYER 		= 3;
	public static final int SPIRIT_IN_THE_SKY = 4;
	
	public static final int KISS_THE_SKY 		= 5;
	public static final int SPACE_ODDITY 		= 6;
	public static final int ROCKET_MAN 			= 7;
	public static final int MILE_HIGH_CLUB = 8;
	public static final int RAMBLIN_MAN 		= 9;
	
	public static final int GENTLE_DESCENT = 10;
	public static final int SPRING_IN_YOUR_STEP = 11;
	public static final int ATTRACTIVE = 12;
	public static final int BUOYANT = 13;
	public static final int LINEBACKER = 14;
	
	public static final int GREAT_BALLS_OF_FIRE_ = 15;
	public static final int SUPERNOVA = 16;
	public static final int SURVIVOR = 17;
	public static final int CHUMP_CHANGE = 18;
	public static final int GOLDEN_BOY = 19;
	
	public static final int POT_OF_GOLD = 20;
	public static final int WE_RE_IN_THE_MONEY = 21;
	public static final int STAR_GAZING = 22;
	public static final int SHOOTING_STAR = 23;
	public static final int STARRY_NIGHT = 24;
	
	public static final int STARSTRUCK = 25;
	public static final int ON_THE_HORIZON = 26;
	public static final int BLUE_SKIES = 27;
	public static final int ATMOSPHERIC = 28;
	public static final int OUTER_LIMITS = 29;
	
	public static final int INFINITE = 30;
	public static final int TILT_ = 31;
	public static final int GASSY = 32;
	public static final int HARDCORE	= 33;
	public static final int TREETOP_VILLAGE = 34;
	
	public static final int CITY_OF_MISTS = 35;
	public static final int BURNING_SANDS = 36;
	public static final int THUNDER_CLOUDS = 37;
	public static final int SILVERY_MOON = 38;
	public static final int STARRY_SKY = 39;
	
	public static final int EDGE_OF_SPACE = 40;
	public static final int COMET_NEBULA = 41;
	public static final int GALACTIC_CORE = 42;
	public static final int FORTUNATE_EXPLOSION = 43;
	public static final int RUNNING_UP_WALLS = 44;
	
	public static final int IRRESISTABLE = 45;
	public static final int SPREAD_THE_WORD = 46;
	public static final int FRIENDLY = 47;
	
	/**
	 * Title to list position; filled only by the list callback in init.
	 */
	HashMap<String, Integer> AchievementNames = new HashMap<String, Integer>();
	/**
	 * Constant to OpenFeint resource ID; seeded in init, then overwritten by list position once
	 * the list arrives.
	 */
	HashMap<Integer, String> AchievementIDs = new HashMap<Integer, String>();
	
	/**
	 * Null until the list callback runs; unlock treats null as not ready and returns.
	 */
	private List<Achievement> m_achievements = null;
	
	/**
	 * Creates the instance on first call; later calls return that same object and its maps.
	 */
	public static AchievementManager getInstance(){
		if (m_instance == null)
			m_instance = new AchievementManager();
		return m_instance;
	}
	
	/**
	 * Must run before unlock can do anything, since only its callback fills m_achievements.
	 */
	public void init(){
		AchievementIDs.put(EARNED_YOUR_WINGS, "323764");
		AchievementIDs.put(TRAMAMPOLINE_, "323774");
		AchievementIDs.put(UNDER_THE_RADAR, "323784");
		AchievementIDs.put(FREQUENT_FLYER, "323794");
		AchievementIDs.put(SPIRIT_IN_THE_SKY, "323804");
		AchievementIDs.put(KISS_THE_SKY, "323814");
		AchievementIDs.put(SPACE_ODDITY, "323824");
		AchievementIDs.put(ROCKET_MAN, "323834");
		AchievementIDs.put(MILE_HIGH_CLUB, "323844");
		AchievementIDs.put(RAMBLIN_MAN, "323854");
		AchievementIDs.put(GENTLE_DESCENT, "323864");
		AchievementIDs.put(SPRING_IN_YOUR_STEP, "323874");
		AchievementIDs.put(ATTRACTIVE, "323884");
		AchievementIDs.put(BUOYANT, "323894");
		AchievementIDs.put(LINEBACKER, "387944");
		AchievementIDs.put(GREAT_BALLS_OF_FIRE_, "323904");
		AchievementIDs.put(SUPERNOVA, "323914");
		AchievementIDs.put(SURVIVOR, "323924");
		AchievementIDs.put(CHUMP_CHANGE, "323934");
		AchievementIDs.put(GOLDEN_BOY, "323944");
		AchievementIDs.put(POT_OF_GOLD, "323954");
		AchievementIDs.put(WE_RE_IN_THE_MONEY, "323964");
		AchievementIDs.put(STAR_GAZING, "323974");
		AchievementIDs.put(SHOOTING_STAR, "323984");
		AchievementIDs.put(STARRY_NIGHT, "323994");
		AchievementIDs.put(STARSTRUCK, "324004");
		AchievementIDs.put(ON_THE_HORIZON, "");
		AchievementIDs.put(BLUE_SKIES, "");
		AchievementIDs.put(ATMOSPHERIC, "");
		AchievementIDs.put(OUTER_LIMITS, "");
		AchievementIDs.put(INFINITE, "");
		AchievementIDs.put(TILT_, "387994");
		AchievementIDs.put(GASSY, "388024");
		AchievementIDs.put(HARDCORE, "388034");
		AchievementIDs.put(TREETOP_VILLAGE, "455464");
		AchievementIDs.put(CITY_OF_MISTS, "455474");
		AchievementIDs.put(BURNING_SANDS, "455484");
		AchievementIDs.put(THUNDER_CLOUDS, "455494");
		AchievementIDs.put(SILVERY_MOON, "455504");
		AchievementIDs.put(STARRY_SKY, "455514");
		AchievementIDs.put(EDGE_OF_SPACE, "455524");
		AchievementIDs.put(COMET_NEBULA, "455534");
		AchievementIDs.put(GALACTIC_CORE, "455544");
		AchievementIDs.put(FORTUNATE_EXPLOSION, "455554");
		AchievementIDs.put(RUNNING_UP_WALLS, "455564");
		AchievementIDs.put(IRRESISTABLE, "455574");
		AchievementIDs.put(SPREAD_THE_WORD, "677862");
		AchievementIDs.put(FRIENDLY, "677872");
		
		// For each i from 0 to size-1 the seeded ID at key i is replaced by the i-th listed
		// achievement's ID, so afterwards those keys follow the list's order rather than the
		// constants' seeded values.
		Achievement.list(new Achievement.ListCB() {
		    @Override public void onSuccess(List<Achievement> list) {
		    	m_achievements = list;
		        for (int i=0; i<m_achievements.size(); ++i){
		        	AchievementNames.put(m_achievements.get(i).title, i);
		        	AchievementIDs.put(i, m_achievements.get(i).resourceID());
		        }
		    }
		});
	}
	
	public void unlock(int nIndex){
		// Any call before the list loads, or with an index at or past the list size, returns
		// without effect; with 20 listed achievements, unlock(25) is ignored.
		if (m_achievements != null && m_achievements.size() > nIndex) {
			
			// The login test comes after the list test, so a logged-out user also gets a silent
			// no-op.
			if (!OpenFeint.isUserLoggedIn())
				return;
			
			String res = AchievementIDs.get(nIndex);
			boolean found = false;
			
			for (Achievement ach : m_achievements){
				// Case-insensitive comparison; the loop stops at the first match.
				if (ach.resourceID().compareToIgnoreCase(res) == 0){
					found = true;
					
					// Achievements already unlocked skip the request; the result callback ignores
					// whether this was a new unlock.
					if (!ach.isUnlocked) {
						ach.unlock(new Achievement.UnlockCB() {
						    @Override public void onSuccess(boolean newUnlock) {  }
						});
					}
					break;
				}
			}
			
			// no achievement matches the ID, fall back to the list position
			if (!found){
				// The size check at the top keeps this get within the list's range.
				Achievement temp = m_achievements.get(nIndex);
				temp.unlock(new Achievement.UnlockCB() {
				    @Override public void onSuccess(boolean newUnlock) { }
				});
			}
		}
	}
	
	// KiipVita
	@SuppressWarnings("unused")
	private void unlockKiip(String achievementID) {
		// Sends the ID to KPManager and shows the returned resource when the request finishes;
		// errors are dropped.
		KPManager.getInstance().unlockAchievement(achievementID, new KPManager.KPRequestListener<KPResource>() {
			@Override
			public void onFinished(KPManager manager, KPResource response) {
				manager.showResource(response);
			}

			@Override
			public void onError(int errorCode, String errorMessage) {
			}
		});
	}
}
