/*
 * Singleton that loads and plays the game's music and sound effects on Android, looked up by name.
 * The constructor, reached through sharedManager, maps names to raw resource ids and loads effects
 * either into a SoundPool or, on one device model, into one MediaPlayer per sound; every later
 * call branches on that same mUseMediaPool choice. safePlayEffect turns a name into a resource id
 * through m_SoundIDs and hands it to playSound, which finds the loaded sound stored under that id,
 * while music plays through the single MediaPlayer in m_BackgroundMusic. loadGameSound's UI-thread
 * task and the play paths all lock the class object, so lookups and plays wait while that bulk
 * load runs. shutdown releases the players and clears the singleton.
 */
package com.miromex.tools;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.os.Build;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import me.lorlato.android.R;

public class SafeAudio
{
	//==============================================================================================
	//Attributes 
	//==============================================================================================
	static SafeAudio sharedAudio = null;
	/**
	 * Static and only ever set to false here, so once the constructor finds other music active,
	 * this instance and any made after shutdown load and play nothing.
	 */
	private static boolean m_SoundEnabled = true;
	/**
	 * Read by loadGameSound's task at the moment it runs, so changing it only matters before that
	 * task executes.
	 */
	public static boolean m_Multicoin = true;
	
	double lastPlay;
	/**
	 * Name to raw resource id; the resource id is also the key in mSoundPoolMap and mMediaPoolMap,
	 * because LoadSound passes it as both index and resource.
	 */
	HashMap<String, Integer> m_SoundIDs = null;
	MediaPlayer m_BackgroundMusic = null;
	Activity m_Activity = null;
	private boolean m_bLoadedGameSound = false;
	
	/**
	 * Fixed in the constructor; when true only mMediaPoolMap exists, otherwise only mSoundPool and
	 * mSoundPoolMap do.
	 */
	boolean        mUseMediaPool;
	HashMap<Integer, MediaPlayer>  mMediaPoolMap;
	AudioManager   mAudioManager;
	SoundPool      mSoundPool;
	/**
	 * Resource id to the sample id that SoundPool.load returned for it.
	 */
	HashMap<Integer, Integer> mSoundPoolMap;
	
	//==============================================================================================
	// Static Functions
	//==============================================================================================
	public static SafeAudio sharedManager() 
	{
		if(sharedAudio == null)
			{
			sharedAudio = new SafeAudio();
			}
		return sharedAudio;
	}
	
	
	//==============================================================================================
	// Internal
	//==============================================================================================	
	private SafeAudio()
	{
		// GetActivity.activity must already be set, since getSystemService is called on it below.
		m_Activity = com.miromex.GetActivity.activity;
				
		m_SoundIDs = new HashMap<String, Integer>();

		// special media pool for the GT-I9100M model
		mUseMediaPool = false;
		if (Build.MODEL.equals("GT-I9100M"))
			mUseMediaPool = true;
		
		if (mUseMediaPool)
		{
			mMediaPoolMap = new HashMap<Integer, MediaPlayer>();
		}
		else
		{
			// At most 16 streams play at once, on the music stream.
			mSoundPool = new SoundPool(16, AudioManager.STREAM_MUSIC, 0);
			mSoundPoolMap = new HashMap<Integer, Integer>();
		}
			
		mAudioManager = (AudioManager)m_Activity.getSystemService(Context.AUDIO_SERVICE);
		if(mAudioManager.isMusicActive())
			{
			m_SoundEnabled = false;//Turn off sounds if other music is playing
			}
		
		// The two music entries only record resource ids; their MediaPlayer is created later by
		// safePlayMusic.
		if(m_SoundEnabled)
		{
			LoadMusic("maingame_low",		R.raw.maingame_low);
			LoadMusic("mainmenu",			R.raw.mainmenu);
			LoadSound("ui_exit",			R.raw.ui_exit);
			LoadSound("ui_next",			R.raw.ui_next);
			LoadSound("ui_playerselect",	R.raw.ui_playerselect);
			LoadSound("ui_previous",		R.raw.ui_previous);
			LoadSound("ui_tabselect",		R.raw.ui_tabselect);
			LoadSound("ui_unlock",			R.raw.ui_unlock);
			LoadSound("ui_unlock_character",R.raw.ui_unlock_character);
		}
	}
	
	public void loadGameSound(){
		
		// m_BackgroundMusic flag m_bLoadedGameSound is set only at the end of the posted task, so
		// the check sees it only after a load has finished.
		if (!m_bLoadedGameSound)
		{
			// If the caller is already on the UI thread the task runs at once; otherwise it is
			// queued and this method returns before any sound is loaded.
			GetActivity.activity.runOnUiThread(new Runnable(){
				
				@Override
		    	public void run()
		    	{
		    		// Holding the class lock for the whole list keeps playSound and the name
		    		// lookups from running while the maps are being filled.
		    		synchronized (SafeAudio.class) {
		    			
		    			LoadSound("sfx_achievement",	R.raw.sfx_achievement);
		    			LoadSound("sfx_agravboot_runloop",	R.raw.sfx_agravboot_runloop);
		    			LoadSound("sfx_anvil",	R.raw.sfx_anvil);
		    			LoadSound("sfx_balloontouch01", R.raw.sfx_balloontouch01);
		    			LoadSound("sfx_balloontouch02", R.raw.sfx_balloontouch02);
		    			LoadSound("sfx_block_bounce",	R.raw.sfx_block_bounce);
		    			LoadSound("sfx_block_break",	R.raw.sfx_block_break);
		    			LoadSound("sfx_boost01",	R.raw.sfx_boost01);		
		    			LoadSound("sfx_boost02",	R.raw.sfx_boost02);	
		    			LoadSound("sfx_boost03",	R.raw.sfx_boost03);
		    			LoadSound("sfx_boostloop",	R.raw.sfx_boostloop);
		    			LoadSound("sfx_bump",	R.raw.sfx_bump);
		    			LoadSound("sfx_button",	R.raw.sfx_button);
		    			LoadSound("sfx_cloud01",	R.raw.sfx_cloud01);
		    			// The numbered coin sounds are loaded only if m_Multicoin is true when the
		    			// task runs, not when it is posted.
		    			if (m_Multicoin)
		    			{
	            			LoadSound("sfx_coinpickup1",	R.raw.sfx_coinpickup1);
	            			LoadSound("sfx_coinpickup2",	R.raw.sfx_coinpickup2);
	            			LoadSound("sfx_coinpickup3",	R.raw.sfx_coinpickup3);
	            			LoadSound("sfx_coinpickup4",	R.raw.sfx_coinpickup4);
	            			LoadSound("sfx_coinpickup5",	R.raw.sfx_coinpickup5);
	            			LoadSound("sfx_coinpickup6",	R.raw.sfx_coinpickup6);
	            			LoadSound("sfx_coinpickup7",	R.raw.sfx_coinpickup7);
	            			LoadSound("sfx_coinpickup8",	R.raw.sfx_coinpickup8);
	            			LoadSound("sfx_coinpickup9",	R.raw.sfx_coinpickup9);
	            			LoadSound("sfx_coinpickup10",	R.raw.sfx_coinpickup10);
	            			LoadSound("sfx_coinpickup11",	R.raw.sfx_coinpickup11);
	            			LoadSound("sfx_coinpickup12",	R.raw.sfx_coinpickup12);
	            			LoadSound("sfx_coinpickup13",	R.raw.sfx_coinpickup13);
	            			LoadSound("sfx_coinpickup14",	R.raw.sfx_coinpickup14);
	            			LoadSound("sfx_coinpickup15",	R.raw.sfx_coinpickup15);
	            		}
		    			LoadSound("sfx_coinpickup",	R.raw.sfx_coinpickup);
	            		LoadSound("sfx_enemy_die",	R.raw.sfx_enemy_die);
	            		LoadSound("sfx_fallscream",	R.raw.sfx_fallscream);
	            		LoadSound("sfx_fireball_normal",	R.raw.sfx_fireball_normal);
	            		LoadSound("sfx_fireball_super",	R.raw.sfx_fireball_super);
	            		LoadSound("sfx_getset_go",	R.raw.sfx_getset_go);
	            		LoadSound("sfx_jump",	R.raw.sfx_jump);
	            		LoadSound("sfx_jumpboots_boost_mega",	R.raw.sfx_jumpboots_boost_mega);
	            		LoadSound("sfx_jumpboots_boost_reg",	R.raw.sfx_jumpboots_boost_reg);
	            		LoadSound("sfx_jumpboots_boost_super",	R.raw.sfx_jumpboots_boost_super);
	            		LoadSound("sfx_jumpboots_boost_turbo",	R.raw.sfx_jumpboots_boost_turbo);
	            		LoadSound("sfx_jumpboots_scream",	R.raw.sfx_jumpboots_scream);
	            		LoadSound("sfx_jumpboots_scream2",	R.raw.sfx_jumpboots_scream2);
	            		LoadSound("sfx_monster01",	R.raw.sfx_monster01);
	            		LoadSound("sfx_monster02",	R.raw.sfx_monster02);
	            		LoadSound("sfx_monster03",	R.raw.sfx_monster03);
	            		LoadSound("sfx_monsterhit",	R.raw.sfx_monsterhit);
	            		LoadSound("sfx_mpbuy01",	R.raw.sfx_mpbuy01);
	            		LoadSound("sfx_mpbuy02",	R.raw.sfx_mpbuy02);
	            		LoadSound("sfx_mpbuy03",	R.raw.sfx_mpbuy03);
	            		LoadSound("sfx_mpbuy04",	R.raw.sfx_mpbuy04);
	            		LoadSound("sfx_mpcoincollect",	R.raw.sfx_mpcoincollect);
	            		LoadSound("sfx_notenoughmp",	R.raw.sfx_notenoughmp);
	            		LoadSound("sfx_object_die",	R.raw.sfx_object_die);
	            		LoadSound("sfx_pickup_gravboots01",	R.raw.sfx_pickup_gravboots01);
	            		LoadSound("sfx_pickup_gravboots02",	R.raw.sfx_pickup_gravboots02);
	            		LoadSound("sfx_pickup_gravboots03",	R.raw.sfx_pickup_gravboots03);
	            		LoadSound("sfx_pickup_gravboots04",	R.raw.sfx_pickup_gravboots04);
	            		LoadSound("sfx_pickup_ballchain",	R.raw.sfx_pickup_ballchain);
	            		LoadSound("sfx_pickup_jumpboot01",	R.raw.sfx_pickup_jumpboot01);
	            		LoadSound("sfx_pickup_jumpboot02",	R.raw.sfx_pickup_jumpboot02);
	            		LoadSound("sfx_pickup_jumpboot03",	R.raw.sfx_pickup_jumpboot03);
	            		LoadSound("sfx_pickup_jumpboot04",	R.raw.sfx_pickup_jumpboot04);
	            		LoadSound("sfx_pickup_luckyblast01",	R.raw.sfx_pickup_luckyblast01);
	            		LoadSound("sfx_pickup_luckyblast02",	R.raw.sfx_pickup_luckyblast02);
	            		LoadSound("sfx_pickup_luckyblast03",	R.raw.sfx_pickup_luckyblast03);
	            		LoadSound("sfx_pickup_luckyblast04",	R.raw.sfx_pickup_luckyblast04);
	            		LoadSound("sfx_pickup_magnet01",	R.raw.sfx_pickup_magnet01);
	            		LoadSound("sfx_pickup_magnet02",	R.raw.sfx_pickup_magnet02);
	            		LoadSound("sfx_pickup_magnet03",	R.raw.sfx_pickup_magnet03);
	            		LoadSound("sfx_pickup_magnet04",	R.raw.sfx_pickup_magnet04);
	            		LoadSound("sfx_pickup_shield01",	R.raw.sfx_pickup_shield01);
	            		LoadSound("sfx_pickup_shield02",	R.raw.sfx_pickup_shield02);
	            		LoadSound("sfx_pickup_shield03",	R.raw.sfx_pickup_shield03);
	            		LoadSound("sfx_pickup_shield04",	R.raw.sfx_pickup_shield04);
	            		LoadSound("sfx_pickup_umbrella",	R.raw.sfx_pickup_umbrella);
	            		LoadSound("sfx_pickup_umbrella_mega",	R.raw.sfx_pickup_umbrella_mega);
	            		LoadSound("sfx_pickup_umbrella_super",	R.raw.sfx_pickup_umbrella_super);
	            		LoadSound("sfx_pickup_umbrella_turbo",	R.raw.sfx_pickup_umbrella_turbo);
	            		LoadSound("sfx_savestarboost",	R.raw.sfx_savestarboost);
	            		LoadSound("sfx_shieldloop_electric",	R.raw.sfx_shieldloop_electric);
	            		LoadSound("sfx_shieldloop_reg",	R.raw.sfx_shieldloop_reg);
	            		LoadSound("sfx_starpickup",	R.raw.sfx_starpickup);
	            		LoadSound("sfx_starpickup_bigboost",	R.raw.sfx_starpickup_bigboost);
	            		LoadSound("sfx_trickster01",	R.raw.sfx_trickster01);
	            		LoadSound("sfx_trickster02",	R.raw.sfx_trickster02);
	            		LoadSound("sfx_umbrella_beam_mega",	R.raw.sfx_umbrella_beam_mega);
	            		LoadSound("sfx_umbrella_beam_super",	R.raw.sfx_umbrella_beam_super);
	            		LoadSound("sfx_umbrella_beam_turbo",	R.raw.sfx_umbrella_beam_turbo);
	            		LoadSound("sfx_umbrellaopen",	R.raw.sfx_umbrellaopen);
	            		LoadSound("sfx_warning_powerdown",	R.raw.sfx_warning_powerdown);
		    			
	            		LoadSound("stageclear",	R.raw.stageclear);
	          
	            		
	            		
	            		m_bLoadedGameSound = true;
	            		
		    		}
		    	}
			});
		}
		
		
		
	}
	
	//----------------------------------------------------------------------------------------------
	public void addSound(int Index, int SoundID)
	{
		// With sound disabled nothing is stored, so later plays find no entry for the index.
		if(m_SoundEnabled)
		{
			// In SoundPool mode load is asynchronous and only its sample id is kept here.
			if (mUseMediaPool)
			{
				MediaPlayer mSound = MediaPlayer.create(m_Activity, SoundID);
				
				if (mSound == null)
					Log.d("addSound", "Failed to load sound " + SoundID + " at " + Index);
				
				// A null player from a failed create is still stored; the play, pause and stop
				// paths skip null entries.
				mMediaPoolMap.put(Index,  mSound);
			}
			else
				mSoundPoolMap.put(Index, mSoundPool.load(m_Activity, SoundID, 1));
		}
	}
	
	//----------------------------------------------------------------------------------------------
	private void LoadMusic(String fileName, int nID)
	{
		// Only records the id; no audio is loaded until safePlayMusic.
		m_SoundIDs.put(fileName, nID);
	}
	
	//----------------------------------------------------------------------------------------------
	private void LoadSound(String fileName, int nID)
	{
		m_SoundIDs.put(fileName, nID);
		// The resource id doubles as the pool index, so playSound takes a value from m_SoundIDs
		// directly.
		addSound(nID, nID);
	}
	
	
	//==============================================================================================
	//External Functions 
	//==============================================================================================
	public void onPause()
	{
		// Touches only the background music; effects already playing are left alone.
		if(m_BackgroundMusic != null)
			m_BackgroundMusic.pause();
	}
	
	//----------------------------------------------------------------------------------------------
	public void onResume()
	{
		if(m_BackgroundMusic != null)
			m_BackgroundMusic.start();
	}
	
	//----------------------------------------------------------------------------------------------
	public void pauseSound(int nSound)
	{
		// In SoundPool mode nSound is a stream id as returned by playSound; in media-pool mode it
		// is the resource id, which is also what the three-argument playSound returns there.
		synchronized (SafeAudio.class) {
			if (mUseMediaPool)
			{
				MediaPlayer mSound = mMediaPoolMap.get(nSound);
				
				if (mSound != null)
					mSound.pause();
			}
			else
				mSoundPool.pause(nSound);

		}
	}
	
	//----------------------------------------------------------------------------------------------
	public int playSound(int index, int loop, float pitch)
	{
		synchronized (SafeAudio.class) {
			// Stays -1 when sound is disabled, when no player exists for index in media-pool mode,
			// or when the play throws.
			int nTemp = -1;
			
			if(!m_SoundEnabled)
			{
				return nTemp;
			}
	
			try
			{
				// An index that was never loaded makes mSoundPoolMap.get return null, so intValue
				// throws; the catch below prints it and -1 is returned.
				if (mUseMediaPool)
				{
					MediaPlayer mSound = mMediaPoolMap.get(index);
					
					if (mSound != null)
					{
						// A loop of -1 means repeat forever; any other count, for example 2, plays
						// the sound once in this mode.
						mSound.setLooping(loop == -1);
						// Rewinding first makes a sound that is already playing start over from
						// the beginning.
						mSound.seekTo(0);
						mSound.start();
						nTemp = index;
					}
				}
				else
					nTemp = mSoundPool.play(mSoundPoolMap.get(index).intValue(), 1.0f, 1.0f, 1, loop, pitch);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			return nTemp;
		}
	}

	//----------------------------------------------------------------------------------------------
	//always using 1.0 for mLeftVolume and mRightVolumn which is the max
	public int playSound(int index, int loop, float pitch, int priority)
	{
		synchronized (SafeAudio.class) {
			// Starts at 0, so unlike the three-argument overload this returns 0 in media-pool mode
			// and when the play throws; only disabled sound gives -1.
			int nTemp = 0;
			
			if(!m_SoundEnabled)
			{
				nTemp = -1;
				return nTemp;
			}
	
			try
			{
				if (mUseMediaPool)
				{
					MediaPlayer mSound = mMediaPoolMap.get(index);
					
					if (mSound != null)
					{
						mSound.setLooping(loop == -1);
						mSound.seekTo(0);
						mSound.start();
					}
				}
				else
					nTemp = mSoundPool.play(mSoundPoolMap.get(index).intValue(), 1.0f, 1.0f, priority, loop, pitch);
			}
			catch(Exception e)
			{
				e.printStackTrace();
			}
			
			return nTemp;
		}
	}
	
	//----------------------------------------------------------------------------------------------
	public void resumeSound(int nSound)
	{
		// In media-pool mode this restarts the player from where pauseSound left it.
		if (mUseMediaPool)
		{
			MediaPlayer mSound = mMediaPoolMap.get(nSound);
			
			if (mSound != null)
				mSound.start();
		}
		else
			mSoundPool.resume(nSound);
	}
	
	//----------------------------------------------------------------------------------------------
	public int safePlayEffect(String effect)
	{
		if(!m_SoundEnabled)
			{
			return 0;
			}
		
		// Defaults to normal pitch and a single play.
		return safePlayEffect(effect, 1.0f, 1.0f, 1.0f, false);
	}
	
	//----------------------------------------------------------------------------------------------
	public int safePlayEffect(String effect, float pitch, float pan, float gain, boolean loop)
	{
		if(!m_SoundEnabled)
			{
			return 0;//Turn off all sounds
			}
		
		int nResult = 0;
		// The sounds setting is read on every call; when it is off nothing plays and 0 is
		// returned.
		if(SettingsManager.sharedSettingsManager().getBoolean("sounds"))
		{
			Integer nID;
			// The name map is filled on the UI thread under the class lock.
			synchronized (SafeAudio.class) {
				nID = m_SoundIDs.get(effect);
			}
			
			// An unknown name is only logged and the result stays 0.
			if (nID ==null)
			{
				Log.e("SafeAudio", "The following is not loaded: " + effect);
			}
			else
				nResult = playSound(nID.intValue(), loop ? -1 : 0, pitch);
		}
		
		return nResult;
	}
	
	//----------------------------------------------------------------------------------------------
	public int safePlayEffect(String effect, float pitch, float pan, float gain, int loop, int nPriority)
	{
		// Failure values here are -1, unlike the 0 returned by the boolean-loop overload.
		if(!m_SoundEnabled)
			{
			return -1;//Turn off all sounds
			}
		
		int nResult = -1;
		if(SettingsManager.sharedSettingsManager().getBoolean("sounds"))
		{
			Integer nID;
			// The name map is filled on the UI thread under the class lock.
			synchronized (SafeAudio.class) {
				nID = m_SoundIDs.get(effect);
			}
			
			if (nID ==null)
				Log.e("SafeAudio", "The following is not loaded: " + effect);
			else
				nResult = playSound(nID.intValue(), loop, pitch, nPriority);
		}
		
		return nResult;
	}
	
	//----------------------------------------------------------------------------------------------
	public void safePlayMusic(String music)
	{
		if(!m_SoundEnabled)
			{
			return;//Turn off all sounds
			}
		
		// The previous track is released before the new one is created, so only one MediaPlayer
		// holds music at a time.
		if(SettingsManager.sharedSettingsManager().getBoolean("music"))
		{
			if(m_BackgroundMusic != null)
			{
				m_BackgroundMusic.release();
				m_BackgroundMusic = null;
			}
			synchronized (SafeAudio.class) {
				// music must be a name registered with LoadMusic, since the looked-up id is
				// unboxed directly.
				m_BackgroundMusic = MediaPlayer.create(m_Activity, m_SoundIDs.get(music).intValue());
			}
			// create returns null when it fails, leaving m_BackgroundMusic null so onPause and
			// onResume do nothing.
			if (m_BackgroundMusic != null)
			{
				m_BackgroundMusic.setLooping(true);
				m_BackgroundMusic.setVolume(0.75F, 0.75F);
				m_BackgroundMusic.start();
			}
		}
	}
	
	//----------------------------------------------------------------------------------------------
	public void setPlaybackRate(int nSoundID, float rate)
	{
		// SoundPool only; in media-pool mode the rate is left unchanged.
		if (!mUseMediaPool)
			mSoundPool.setRate(nSoundID, rate);
	}
	
	//----------------------------------------------------------------------------------------------
	public void setPriority(int nSoundID, int nPriority)
	{
		if (!mUseMediaPool)
			mSoundPool.setPriority(nSoundID, nPriority);
	}
	
	//----------------------------------------------------------------------------------------------
	public void shutdown()
	{
		// release all available sounds
		// release the background music
		if(m_BackgroundMusic != null)
		{
			m_BackgroundMusic.release();
			m_BackgroundMusic = null;
		}
		
		// Removing through the iterator deletes each released player from the map while iterating;
		// null entries are skipped and stay in the map.
		if (mUseMediaPool)
		{
			// using the entrySet from HashMap
			Set<Map.Entry<Integer, MediaPlayer>> entries = mMediaPoolMap.entrySet();
	    
		    // using the iterator from EntrySet
		    Iterator<Map.Entry<Integer, MediaPlayer>> iter = entries.iterator();
		    
		    while (iter.hasNext())
		    {
		        Map.Entry<Integer, MediaPlayer> entry = iter.next();
		        MediaPlayer player = entry.getValue();
		        
		        if (player == null)
		        	continue;
		        player.stop();
		        
		        player.release();
		        iter.remove();
		        if (mSoundPoolMap != null)
		        	mSoundPoolMap.remove(entry.getKey());
		    }
		}
		else
		{
			if (mSoundPool != null)
				mSoundPool.release();
			mSoundPool = null;
		}
		
		// The next sharedManager call builds a fresh instance and reloads the menu sounds, while
		// m_SoundEnabled carries over.
		sharedAudio = null;
	}
	
	//----------------------------------------------------------------------------------------------
	public void stopBackgroundMusic()
	{
		// Releasing rather than pausing leaves onResume nothing to restart until safePlayMusic
		// runs again.
		if(m_BackgroundMusic != null)
		{
			m_BackgroundMusic.release();
			m_BackgroundMusic = null;
		}
	}
	
	//----------------------------------------------------------------------------------------------
	public void stopSound(int nID)
	{
		if(!m_SoundEnabled)
			{
			return;//Turn off all sounds
			}
		
		// As in pauseSound, nID is a stream id in SoundPool mode and the resource id in media-pool
		// mode.
		if (mUseMediaPool)
		{
			MediaPlayer mSound = mMediaPoolMap.get(nID);
			
			if (mSound != null)
			{
				mSound.stop();
				
				try
				{
					mSound.prepare();			//have to prep it after stop in order to be able to replay later
				}
				catch (Exception e)
				{
					
				}
			}
		}
		else
			mSoundPool.stop(nID);
	}	
}
