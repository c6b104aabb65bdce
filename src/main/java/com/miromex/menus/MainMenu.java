/*
 * Builds the main menu scene and switches between its menu, store and approval layers through the
 * MenuDelegate callbacks those layers invoke. The constructor blocks until the MegaPoints manager
 * reports it is initialized, then creates the layers with this scene as their delegate and reads
 * network state once into the static isConnected flag. When the device is connected, the menu
 * buttons are hidden behind a tint overlay while a featured-app request runs. Going to the store
 * is deferred to the next tick through m_bGoToStore. Playing shuts the scene down and replaces it
 * with the stage select scene.
 */
package com.miromex.menus;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.ProductManager;
import com.miromex.SettingsManager;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.gameplay.layers.OpenFeintApproveLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;
import com.miromex.tools.TapJoyPointManager;

import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Scene;


public class MainMenu extends Scene implements MenuDelegate {
	
	MainMenuLayer mainMenuLayer = null;
	StoreLayer storeLayer = null;
	OpenFeintApproveLayer feintLayer = null;
	ConnectivityManager connManager = null;
	NetworkInfo netInfo = null;
	Activity m_Owner = null;
	/**
	 * Static and overwritten by every MainMenu constructor, so it reflects the network state at
	 * the moment the latest main menu was built.
	 */
	public static boolean isConnected = false;
	/**
	 * Set by menuStore and cleared by tick, which makes the switch to the store happen on the next
	 * scheduled frame rather than inside the callback.
	 */
	private boolean m_bGoToStore = false;
	
	public static MainMenu node( Activity owner )
	{
		return new MainMenu(owner);
	}
	
	public MainMenu( Activity owner )
	{
		super();
		m_Owner = owner;

		// The returned instance is discarded; the call is made only for its effect on the shared
		// product manager.
		ProductManager.sharedInstance();
		
		MegaPointsManager.sharedManager().start();
		// wait until the MegaPoints initialization is done
		synchronized (MegaPointsManager.sharedManager().initializeLock)
		{
			// Waits in a loop because wait can return without the condition holding; an interrupt
			// is only logged and the wait resumes, so the constructor returns only after
			// initialized() is true and the lock has been notified.
			while(MegaPointsManager.sharedManager().initialized() == false)
			{
            try
            {
            	MegaPointsManager.sharedManager().initializeLock.wait();
            } catch (InterruptedException e)
            {
            	Log.i("MainMenu", "Initialization wait interruped");
            }
			}
		}
		
		mainMenuLayer = MainMenuLayer.node(m_Owner);
		addChild(mainMenuLayer, 100);
		mainMenuLayer.menuDelegate = this;
		mainMenuLayer.setVisible(true);
		
		// The connectivity service is fetched while holding the activity's monitor, and notifyAll
		// then wakes any thread waiting on that same monitor.
		synchronized(GetActivity.activity)
		{
			connManager = (ConnectivityManager) GetActivity.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
			GetActivity.activity.notifyAll();
		}
		
		// isConnected is static. Without active network info it is false.
		if( connManager != null )
			netInfo = connManager.getActiveNetworkInfo();
		isConnected = netInfo != null && netInfo.isConnected();
		

		// Only when connected is the activity indicator started and the featured-app request made
		// with the main menu layer as its target.
		if( isConnected )
		{
			GetActivity.StartActivityIndicator();
			TapJoyPointManager.GetFeaturedApp(mainMenuLayer);
		}

		storeLayer = StoreLayer.node();
		addChild(storeLayer);
		storeLayer.menuDelegate = this;
		
		{
			feintLayer = OpenFeintApproveLayer.node();
			addChild(feintLayer);
			feintLayer.menuDelegate = this;
			// Starts hidden; menuRestartGame is what brings it up in place of the main menu.
			feintLayer.hideLayer();
		}
		
		SafeAudio.sharedManager().safePlayMusic("mainmenu");

        mainMenuLayer.showLayer();
        
        // Connected and offline starts differ only in whether the buttons are hidden under the
        // tint overlay.
        if(isConnected)
        {
        	mainMenuLayer.menu.setVisible( false );
        	mainMenuLayer.screenTintOverlay.setVisible( true );
        }
        else
        {
        	mainMenuLayer.screenTintOverlay.setVisible(false);
        }

        // Registers tick by method name so the cocos2d scheduler calls it each frame with the
        // elapsed time.
        schedule("tick");
        CocosNode.bDrawThings = true;
	}
	
	public void tick( float dt )
	{
		// The null check matters because shutdown sets mainMenuLayer to null.
		if (mainMenuLayer != null && mainMenuLayer.isVisible() == true) mainMenuLayer.tick(dt);
		
		if ( m_bGoToStore == true )
		{
			m_bGoToStore = false;
			mainMenuLayer.hideLayer();
	    	storeLayer.showLayer();
	    	CocosNode.bDrawThings = true;
		}
	}
	
	@Override
	public void gotoMegaPoints()
	{
		
	}
	@Override
	public void menuEarnMP() {
		
		// Opens the store and passes the request on to the store layer's own earn handler.
		mainMenuLayer.hideLayer();
    	storeLayer.showLayer();
		storeLayer.menuEarnMP();
	}
	@Override
	public void menuExitStore() {
	
		storeLayer.hideLayer();
        SafeAudio.sharedManager().safePlayMusic("mainmenu");
        mainMenuLayer.showLayer();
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

		feintLayer.hideLayer();
		// The loading flag is set before showLayer so the main menu shows with it already set when
		// the approval setting is true.
		if (SettingsManager.sharedSettingsManager().getBoolean("feintApproved") == true)
			mainMenuLayer.m_bFeintLoading = true;
		mainMenuLayer.showLayer();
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
		
		Analytics.getInstance().trackPageview("/app/MainMenu/Play/");
		
		// Order matters: drawing is turned off, shutdown releases the layers and the atlas, and
		// only then is the scene replaced; after shutdown the layer fields are null, so no
		// callback that uses them may run.
		CocosNode.bDrawThings = false;
		shutdown();
		playGo();
	}
	
	@Override
	public void menuRestartGame()
	{
		// show feint layer
		mainMenuLayer.hideLayer();
		feintLayer.showLayer();
	}
	
	@Override
	public void menuResume() {
		
	}
	

	@Override
	public void menuStore() {
		 Analytics.getInstance().trackPageview("/app/MainMenu/Store/");
		
		CocosNode.bDrawThings = false;
		m_bGoToStore = true;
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
	
	void playGo()
	{
		// Uses GetActivity.activity rather than m_Owner, since shutdown has already set m_Owner to
		// null by the time playGo runs.
		Director.sharedDirector().replaceScene(StageSelect.node(GetActivity.activity));
	}

	@Override
	public void menuStages() {

		
	}

	@Override
	public void shutdown() {
		// The store layer is detached without cleanup (false), while the main menu layer is
		// released through CocosNode.shutdownObject before its texture atlas is unloaded.
		onExit();
		removeChild(storeLayer, false);
		CocosNode.shutdownObject(mainMenuLayer);
		mainMenuLayer = null;
		storeLayer = null;
		m_Owner = null;
		AtlasLoader.removeAtlas( "main_menu_atlas", ".png" );
	}

	@Override
	public void menuSettings() {

		
	}

	@Override
	public void menuSettingsClose() {

		
	}
	
	@Override
	public void menuShowMegaCode()
	{
		mainMenuLayer.hideLayer();
		// The page flag is set before showLayer so the store is already marked for the code page
		// when it is shown.
		storeLayer.bGoToMegaCodePage = true;
    	storeLayer.showLayer();
	}

}
