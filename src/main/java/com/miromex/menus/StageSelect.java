/*
 * Stage selection scene, entered from the main menu, that leads into the game or into the store.
 * The constructor only records the owner; the stage-select and store layers are built in onEnter,
 * which opens on the highest owned stage. The static bInStageSelect is true from onEnter until
 * shutdown. menuStore swaps the stage list for the store's MegaPoints page and menuExitStore swaps
 * it back. menuPlayGame loads game sounds, shuts this scene down, shuts down any previous game
 * held by MainMenuScreen, and replaces the scene with a new Game.
 */
package com.miromex.menus;

import android.app.Activity;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.StageSelectLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;

public class StageSelect extends Scene implements MenuDelegate {
	StageSelectLayer stageSelectLayer;
	StoreLayer storeLayer;
	Activity m_Owner = null;
	
	public static boolean bInStageSelect = false;
	
	public static StageSelect node( Activity owner )
	{
		return new StageSelect(owner);
	}

	protected StageSelect(Activity owner) {
		super();
		m_Owner = owner;
	}
     
	
	@Override
	public void gotoMegaPoints()
	{
		
	}
	@Override
	public void menuExitStore() {
		storeLayer.hideLayer();
		SafeAudio.sharedManager().safePlayMusic("mainmenu");
		stageSelectLayer.showLayer();
		CocosNode.bDrawThings = true;
	}

	@Override
	public void menuExitUpdate() {

	}
	@Override
	public void menuGameStart() {

	}
	@Override
	public void menuMainMenu() {

	}
	@Override
	public void menuOptions() {

	}
	@Override
	public void menuOptionsBack() {

	}
	@Override
	public void menuPause() {

	}
	@Override
	public void menuPlayGame() {
		SafeAudio.sharedManager().loadGameSound();
		CocosNode.bDrawThings = false;
		shutdown();

		// Cleared before the new game is built, as this path starts a game from stage select.
		MainMenuScreen.stageSelectFromGame = false;
		
		// An earlier game held in MainMenuScreen.m_Game is shut down before a new one replaces
		// this scene.
		if ( MainMenuScreen.m_Game != null )
			MainMenuScreen.m_Game.shutdown();
		
		Game scene = Game.node(GetActivity.activity);
		
		Director.sharedDirector().replaceScene(scene);
	}
	
	@Override
	public void menuRestartGame()
	{
		
	}
	
	@Override
	public void menuResume() {

	}
	

	@Override
	public void menuStore() {
		CocosNode.bDrawThings = false;
		stageSelectLayer.hideLayer();
		// The page flag is set before showLayer so the store is marked to open on the MegaPoints
		// page.
		storeLayer.bGoToMegaPointsPage = true;
		storeLayer.showLayer();
	}
	
	
	@Override
	public void onEnter() {
		// Layers are created here, not in the constructor, so each onEnter builds a fresh pair;
		// they are added before super.onEnter so cocos2d's enter propagation reaches them as
		// children.
		stageSelectLayer = StageSelectLayer.node(m_Owner);
		addChild(stageSelectLayer);
		stageSelectLayer.menuDelegate = this;
		storeLayer = StoreLayer.node();
		addChild(storeLayer);
		storeLayer.menuDelegate = this;
		
		stageSelectLayer.setVisible( true );
		// findHighestStageUnlocked returns a 0-based index, matching what showStageByIndex
		// receives here.
		stageSelectLayer.showStageByIndex(findHighestStageUnlocked());
		
		super.onEnter();
         
		CocosNode.bDrawThings = true; 
		bInStageSelect = true;
	}
	
	@Override
	public void unselectAllProducts() {
		
		
	}

	@Override
	public void updateMP() {
		
		
	}
	@Override
	public void updateStars() {
		
		
	}
	
	
	@Override
	public void menuStages() {
		
		
	}
	
	@Override
	public void shutdown()
	{
		// Cleared first; then the store layer is detached without cleanup, the stage layer is
		// released, remaining children are removed with cleanup, and the fields are nulled before
		// the base shutdown.
		bInStageSelect = false;
		onExit();
		removeChild(storeLayer, false);
		CocosNode.shutdownObject(stageSelectLayer);
		removeAllChildren(true);
		stageSelectLayer = null;
		storeLayer = null;
		m_Owner = null;
		
		super.shutdown();
	}
	
	 /**
	  * Scans the owned flags from stage 20 down and stops at the first one set; with stage 7 owned
	  * it returns 6, and with none owned nValue stays 1 so it returns 0, the same as when only
	  * stage 1 is owned.
	  */
	 int findHighestStageUnlocked()
     {
         int nValue = 1;
         for (int i = 20; i > 0; --i)
         {
        	 String temp = "com.getsetgames.megajump.stage." + i + "_owned";
             if (SettingsManager.sharedSettingsManager().getBoolean(temp))
             {
                 nValue = i;
                 break;
             }
         }
         return (nValue-1); // since 0 based, return 0 if we come out of loop w/ nothing found
     }


	@Override
	public void menuSettings() {
		
	}


	@Override
	public void menuSettingsClose() {
		
	}


	@Override
	public void menuEarnMP() {
		
	}
	@Override
	public void menuShowMegaCode()
	{
		
	}
}
