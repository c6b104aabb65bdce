/*
 * Builds the KPManager singleton with this object as its swarm and content listener, initializes
 * the achievement and leaderboard managers, and opens and closes KP sessions with the app's start
 * and stop. A swarm callback restarts play on stage 1. It does this in place when a game is
 * running outside stage select; otherwise it schedules startSwarm to replace the running scene
 * with a new Game. Received content is paid out as Mega Points.
 */
package com.miromex;

import com.miromex.gameplay.Game;
import com.miromex.kiip.Kiip;
import com.miromex.menus.StageSelect;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.AchievementManager;
import com.miromex.tools.LeaderboardManager;
import com.miromex.tools.SafeAudio;

import me.lorlato.android.app.BaseApplication;
import me.lorlato.api.KPManager;
import me.lorlato.api.KPSettings;

import org.cocos2d.actions.instant.CallFunc;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.IntervalAction;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class MegaApplication extends BaseApplication implements KPManager.KPSwarmListener, KPManager.KPContentListener {
	
	private static final String KP_APP_KEY = "YOUR_KP_APP_KEY";
	private static final String KP_APP_SECRET = "YOUR_KP_APP_SECRET";

	@Override
	public void onCreate() {
		super.onCreate();
		
		KPManager kp = new KPManager(this, new KPSettings(KP_APP_KEY, KP_APP_SECRET, 100));
 		kp.setSwarmListener(this);
 		kp.setContentListener(this);
 		// Registered here so that later KPManager.getInstance() calls, such as in onStart and
 		// MegaActivity.onStart, find it.
 		KPManager.setInstance(kp);
 		AchievementManager.getInstance().init();
 		LeaderboardManager.getInstance().init();
	}
	
	@Override
	public void onStart() {
		super.onStart();	
		KPManager.getInstance().startSession(null);
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
	}
	
	@Override
	public void onStop() {
		super.onStop();
		KPManager.getInstance().endSession(null);
	}
	
	@Override
	public void onDestroy() {
	   super.onDestroy();
	   KPManager.getInstance().endSession(null);
	}

	@Override
	public void onSwarm(String swarmID) {
		
		// Nothing happens when the director has no running scene.
		Scene gameScene = Director.sharedDirector().runningScene();
        if (gameScene != null) {
        	PlayerSettings.sharedInstance().selectedStage = 1;
			Kiip.getInstance().swarmLeaderboard = swarmID;
			
			if (MainMenuScreen.m_Game != null && !StageSelect.bInStageSelect){
		        MainMenuScreen.m_Game.gameLayer.player.makeDead();
		        MainMenuScreen.m_Game.gameOverLayer.hideLayer();
		        MainMenuScreen.m_Game.menuResume();
		        MainMenuScreen.m_Game.menuRestartGame();
			}else{
				MainMenuScreen.bLoadingLevel = true; 
		    	GetActivity.StartActivityIndicator();
				
				CallFunc callback = CallFunc.action(this, "startSwarm");
				// startSwarm runs as an action on the running scene 0.1 s later, after the loading
				// indicator has been requested.
				IntervalAction sequence = Sequence.actions(DelayTime.action(0.1f), callback);
				gameScene.runAction(sequence);
			}
        }
	}
	
	/**
	 * Called by name through CallFunc, so it must stay public, keep this name and take no
	 * arguments. It shuts down the current scene and any existing Game before replacing the scene,
	 * then clears the loading flag that onSwarm set.
	 */
	public void startSwarm() {
		SafeAudio.sharedManager().loadGameSound();
		
        Scene gameScene = Director.sharedDirector().runningScene();
        gameScene.shutdown();
        
        if (MainMenuScreen.m_Game != null){
        	MainMenuScreen.m_Game.shutdown();
        }
		
		MainMenuScreen.stageSelectFromGame = false;
		Director.sharedDirector().replaceScene(Game.node(GetActivity.activity));
		
		MainMenuScreen.bLoadingLevel = false;
	}

	@Override
	public void onReceiveContent(String inAppId, int quantity, String txId, String sig) {
		MegaPointsManager.sharedManager().awardMP(quantity);
		if (MainMenuScreen.m_Store != null)
			MainMenuScreen.m_Store.updateMP();
	}
}
