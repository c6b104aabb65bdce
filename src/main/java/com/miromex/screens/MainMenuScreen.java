/*
 * Runs the game's main activity. onCreate sets up the OpenGL surface and the cocos2d Director,
 * audio, settings, analytics and ad SDKs, and in-app billing, then starts the main menu scene and
 * sets bDoneLoading. The lifecycle callbacks pause and resume the Director and audio around the
 * static m_Game and m_Store, which this class reads; it only ever clears m_Game, on game over. The
 * back key is routed through a small state choice built from m_Game, the StageSelect flags and the
 * store's visibility. Billing results reach GSGPurchaseObserver, which awards points and refreshes
 * the store. onDestroy tears everything down and ends the process.
 */
package com.miromex.screens;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.adview.AdViewLayout;
import com.flurry.android.AppCircle;
import com.flurry.android.FlurryAgent;
import com.miromex.GetActivity;
import com.miromex.MegaActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.menus.MainMenu;
import com.miromex.menus.StageSelect;
import com.miromex.store.billing.BillingService;
import com.miromex.store.billing.Consts;
import com.miromex.store.billing.PurchaseObserver;
import com.miromex.store.billing.ResponseHandler;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.BufferUtils;
import com.miromex.tools.SafeAudio;
import com.miromex.tools.TapJoyPointManager;
import com.heyzap.sdk.HeyzapLib;
import com.kuguo.ad.KuguoAdsManager;
import com.tapjoy.TapjoyConnect;
import com.tapjoy.TapjoyLog;

import me.lorlato.android.R;
import me.lorlato.api.KPManager;
import me.lorlato.api.KPResource;

import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.LabelManager;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.CCGLSurfaceView;

public class MainMenuScreen extends MegaActivity implements KPManager.KPViewListener {

	/**
	 * Preference file and key that hold the version code for which the review prompt was last
	 * answered.
	 */
	private static final String PREFS_NAME = "com.getsetgames.MegaJump.VERSION_PREFS";
    private static final String VERSION_NUM = "com.getsetgames.MegaJump.VERSION_NUM";
    
    // store possible game states.
    public static final int STATE_STAGE_SELECT_FROM_MAIN = 0;  
    public static final int STATE_GAME_PAUSED = 1; 
    public static final int STATE_GAME_UNPAUSED = 2; 
    public static final int STATE_GAME_OVER = 3; 
    public static final int STATE_STAGE_SELECT_FROM_GAME = 4; 

    /**
     * Set true at the end of onCreate under the class lock. onResume reads it under the same lock,
     * and once it is true every resume calls reloadedScreen(false).
     */
    public static boolean bDoneLoading = false;
    
    private CCGLSurfaceView mGLSurfaceView = null;
    /**
     * True only between onCreate and the first onStart, so the activity indicator is started once
     * per creation.
     */
    private boolean bStarted = false;

    private static final String FLURRY_KEY = "YOUR_FLURRY_API_KEY";
    public static final  boolean FlurryEnabled = false;
    
	public static boolean m_bSmall = false;
	public static boolean m_bCheating = false;
	
	public static StoreLayer m_Store = null;
	public static Game m_Game = null;
	
	/**
	 * Chooses where back from stage select goes: false returns to a fresh main menu, true returns
	 * to the existing m_Game scene.
	 */
	public static boolean stageSelectFromGame = false;
	
	/**
	 * One-shot flag consumed by the next onRestart.
	 */
	public static boolean launchFeint = false;
	
	/**
	 * Set on every restart and consumed by serverUnreachable, so the menu layer is re-shown at
	 * most once per restart.
	 */
	public static boolean unHideMenu = false;

	public static GSGPurchaseObserver mPurchaseObserver;
	public static Handler mHandler;
	public static BillingService mBillingService;
	
	/**
	 * While true, lifecycle callbacks leave the Director running and onResume restarts the
	 * activity indicator.
	 */
	public static boolean bLoadingLevel = false;
	
	/**
	 * Gates the engine and audio pause, resume and teardown steps. Nothing here changes it from
	 * true.
	 */
	boolean loadGame = true;
	
	@Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) 
    {
		// The indicator is closed for every result, whatever the codes.
		GetActivity.CloseActivityIndicator();
		Log.i("MainMenuScreen", "Activity resulted!");
		
		// Only request code 35 with result code 21 refreshes the store's MP display. Any other
		// pair just closes the indicator.
		if (requestCode == 35)
		{
			if (m_Store != null && resultCode == 21)
			{
				Log.i("MainMenuScreen", "Updating MP!");
				m_Store.updateMP();
			}
		}
    }
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);

    	TapjoyConnect.requestTapjoyConnect(this, "YOUR_TAPJOY_APP_ID", "YOUR_TAPJOY_SECRET_KEY");
    	
    	HeyzapLib.load(this, false);

    	this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    	// Tell  the system to use the media volume
    	setVolumeControlStream(AudioManager.STREAM_MUSIC);

        int Height = getWindowManager().getDefaultDisplay().getHeight();
        Log.i("GAMEPLAY SCREEN", "Window Height = " + Height);
        // Window flags depend on the exact display height. Example: 854 forces non-fullscreen, 800
        // or 960 sets fullscreen, and any other height, such as 480, keeps the theme's default.
        if (Height == 854)
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN, WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        else if (Height == 800 || Height == 960)
        	getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        
        // Set up the activity
        GetActivity.activity = this;
        
        // Google Analytics
        Analytics.getInstance().init(this);
        Analytics.getInstance().startTracker("YOUR_ANALYTICS_TRACKING_ID");
        
        // initialize things
        SettingsManager settings = SettingsManager.sharedSettingsManager();
        settings.SetActivity(this);
        
        PlayerSettings.sharedInstance();
        
        // GetActivity.activity was set just above, so it can be read here. When loading in native
        // code, the native side gets the APK path of the named package. If that package is
        // missing, creation aborts with a RuntimeException.
        if (GetActivity.m_bLoadInC)
        {
	    	ApplicationInfo ai = null;
	    	PackageManager pm = GetActivity.activity.getPackageManager();
	    	try
	    	{
	    		ai = pm.getApplicationInfo("com.gamefang.megajump", 0);
	    	}
	    	catch (final PackageManager.NameNotFoundException e)
	    	{
	    		e.printStackTrace();
	    		throw new RuntimeException("Unable to locate assets, aborting...");
	    	}
	    	
	    	// initialize APK
	    	BufferUtils.nativeAPKInit(ai.sourceDir);
        	
        }
        
        // force sound manager to be created.
        SafeAudio.sharedManager();
        // Create an OpenGL view
    	
    	mGLSurfaceView = new CCGLSurfaceView(this);
        // attach the OpenGL view to a window
    	
    	mGLSurfaceView.setKeepScreenOn(true);
       
    	
        // The Director must be attached to the view before it is configured and before the view
        // becomes the content.
        Director.sharedDirector().attachInView(mGLSurfaceView);
 
        // portrait mode
        Director.sharedDirector().setLandscape(false);
        // hide FPS
        Director.sharedDirector().setDisplayFPS(false);
        // frames per second
        Director.sharedDirector().setAnimationInterval(1.0f / 60.0f);
        setContentView(mGLSurfaceView);

        // initialize and connect with Tapjoy Service
        new initializeTapjoy().execute();
        
        bStarted = true;
        
        // A Handler made here binds to the UI thread's looper, so the observer's billing callbacks
        // are posted back to this thread.
        mHandler = new Handler();
        mPurchaseObserver = new GSGPurchaseObserver(mHandler);
        mBillingService = new BillingService();
        mBillingService.setContext(this);


        // Registration lets ResponseHandler deliver billing results to the observer created above.
        ResponseHandler.register(mPurchaseObserver);
        
        toInitGamefang();
        
        // The main menu scene starts only after all setup. The flag is then published under the
        // lock, so onResume never sees it set early.
        Director.sharedDirector().runWithScene(MainMenu.node(this));
        synchronized(MainMenuScreen.class) {
        	bDoneLoading = true;
        }
    }

    /**
     * Shows the review prompt once per app version. Example: installed versionCode 7 with stored 7
     * returns at once; a stored 0 (the default when never saved) shows the dialog. If the package
     * lookup fails, the dialog is still shown.
     */
    public void showReviewDialog()
    {
        PackageInfo pInfo;
		try 
		{
			pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			int VersionCode = pInfo.versionCode;
			int StoredVerCode = getSharedPreferences(PREFS_NAME, 0).getInt(VERSION_NUM, 0);
	
			if (VersionCode <= StoredVerCode)
				return;
		} 
		catch (PackageManager.NameNotFoundException e) 
		{
			e.printStackTrace();
		}
		
        final AlertDialog.Builder alert = new AlertDialog.Builder(this);
        // Not cancelable, so the user must press a button; both buttons record the current
        // version.
        alert.setCancelable(false);
        alert.setMessage(R.string.review_app);
        alert.setNegativeButton(getString(R.string.no),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// "No" stores the current version code, so the prompt stays hidden until the
				// version code rises.
				dialog.cancel();
				// they hit no!
				 PackageInfo pInfo;
				try {
					pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	    			int VersionCode = pInfo.versionCode;
	    			
	    			SharedPreferences Prefs = getSharedPreferences(PREFS_NAME, 0);
	    			SharedPreferences.Editor Editor = Prefs.edit();
	    		     
	    	        Editor.putInt(VERSION_NUM, VersionCode);
	    	        Editor.commit();
	    	        
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
			}
		});
        
        alert.setPositiveButton(getString(R.string.yes),new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// "Yes" records the version the same way, then opens the market link from
				// resources.
				dialog.dismiss();
				// they hit yes! 
				PackageInfo pInfo;
				try {
					pInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
	    			int VersionCode = pInfo.versionCode;
	    			
	    			SharedPreferences Prefs = getSharedPreferences(PREFS_NAME, 0);
	    			SharedPreferences.Editor Editor = Prefs.edit();
	    		     
	    	        Editor.putInt(VERSION_NUM, VersionCode);
	    	        Editor.commit();
	    	        
				} catch (PackageManager.NameNotFoundException e) {
					e.printStackTrace();
				}
				
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(getString(R.string.market_link)));
				startActivity(i);
			}
		});
        
        alert.show();
    }
    
    /**
     * Acts only after a restart has set unHideMenu, and clears it, so the menu layer is shown
     * once.
     */
    public static void serverUnreachable()
    {
    	if (unHideMenu)
    	{
    		MainMenuLayer.show();
    		unHideMenu = false;
    	}
    	
    }
    
    /**
     * In this class it is called only from onResume, with false, so serverUnreachable runs there.
     * The Tapjoy element is removed either way.
     */
    public static void reloadedScreen(boolean bServerReachable)
    {
    	if (!bServerReachable)
    		serverUnreachable();
 
    	MainMenuLayer.removeTapjoy();
    }
    
    /**
     * The first start after onCreate shows the activity indicator. The analytics session and the
     * listener are tied to start and stop.
     */
    public void onStart()
    {
    	super.onStart();
    	if (bStarted)
    	{
    		GetActivity.StartActivityIndicator();
    		bStarted = false;
    	}
    	
    	FlurryAgent.enableAppCircle();

	   	FlurryAgent.onStartSession(this, FLURRY_KEY);
	   	
	   	//Kiip
	   	KPManager.getInstance().setKPViewListener(this);

    }
    
    @Override
    public void onRestart()
    {
    	super.onRestart();
    	
    	// Launches the pending feint screen once, then clears the request.
    	if (launchFeint)
    	{
    		MainMenuLayer.startFeint();
    		launchFeint = false;
    	}
    	
    	unHideMenu = true;
    }
    
    /**
     * Resume from game paused state.
     */
    public void onResume()
    {
    	super.onResume();
    	
    	// Closing and reopening restarts the indicator while a level is still loading.
    	if (bLoadingLevel)
    	{
    		GetActivity.CloseActivityIndicator();
    		GetActivity.StartActivityIndicator();
    	}

    	// re-activate audio 
    	if (loadGame)
    	{
	    	boolean bLoad;
	    	synchronized(MainMenuScreen.class)
	        {
	    		// The flag is copied under the lock that onCreate uses when setting it.
	    		bLoad = bDoneLoading;
	        }
	        GetActivity.activity = this;
	        // While a level loads, the Director is neither resumed here nor paused in onPause.
	        if (!bLoadingLevel)
	        	Director.sharedDirector().resume();
	        SafeAudio.sharedManager().onResume();
	    	if (bLoad)
	    		reloadedScreen(false);
    	}

    }
    
    /**
     * Pause game for screensaver, etc.
     */
    public void onPause()
    {
    	// de-activate audio 
    	
    	if (loadGame)
    	{
	    	// The running game is switched to its pause menu, so coming back shows it paused.
	    	if (m_Game != null)
	    	{
	    		m_Game.menuPause();
	    	}
	        synchronized(MainMenuScreen.class) {
	            boolean bLoad = bDoneLoading;
	    
	        }
	        // The engine and audio are paused before super.onPause.
	        if (!bLoadingLevel)
	        	Director.sharedDirector().pause();
	        SafeAudio.sharedManager().onPause();
    	}
    	
		
		
			super.onPause();

    }
    
    public void onStop()
    {
    	// Ends the session that onStart opened.
    	FlurryAgent.onEndSession(this);
    	
    	//Kiip
    	KPManager.getInstance().setKPViewListener(null);
    	
    	super.onStop();
    }

    public void onDestroy()
    {
    	// Clears references so nothing outside keeps using this activity after destruction.
    	bStarted = false;
    	mGLSurfaceView = null;
    	GetActivity.activity = null;
    	

        if (loadGame)
        {
        	// end the openGL thread.
	        Director.sharedDirector().end(); 
			SafeAudio.sharedManager().shutdown();
		
			TextureManager.sharedTextureManager().removeAllTextures();
			LabelManager.sharedLabelManager().removeAllLabels();
			
	    	//clear the static bitmaps
			AtlasLoader.clearData();
			
        }
		
		// Unbinds billing before super.onDestroy.
		mBillingService.unbind();
    	super.onDestroy();
	    
	    System.runFinalization();
	    // Exits the process, so all static fields above start fresh on the next launch.
	    System.exit(0);
		
    }
    
    /**
     * Back first closes a visible store. Otherwise the first matching condition picks the action.
     * Example: m_Game set, not paused, isGameOver true, not in stage select gives the first test
     * false (game over), the second false (not paused) and the third true, so STATE_GAME_OVER is
     * chosen. Back is always consumed.
     */
    public boolean onKeyDown(final int keyCode, final KeyEvent event) {
	    
	    switch (keyCode) {
	        
	        case KeyEvent.KEYCODE_BACK: {
	        	
	        	if (m_Store != null && m_Store.isVisible()) {
	    			// we're in the store! 
	    			m_Store.menuExit();
	    			return true;
	    		}
	    		else {
	    			
	    			// perform action on screen
	    			int screenAction = -1;
	    			
	    			// A running or paused game is tested before the stage-select flags, so those
	    			// game states win.
	    			if (m_Game != null && !m_Game.paused && !m_Game.isGameOver)
	    				screenAction = STATE_GAME_UNPAUSED;
	    			else if (m_Game != null && m_Game.paused)
	    				screenAction = STATE_GAME_PAUSED;
	    			else if (m_Game != null && m_Game.isGameOver && !StageSelect.bInStageSelect)
                        screenAction = STATE_GAME_OVER;
	    			else if (StageSelect.bInStageSelect && !stageSelectFromGame)
	    				screenAction = STATE_STAGE_SELECT_FROM_MAIN;
	    			else if (StageSelect.bInStageSelect && stageSelectFromGame)
	    				screenAction = STATE_STAGE_SELECT_FROM_GAME;
	    								
	    			switch (screenAction)
	    			{
	    			
	    			case STATE_STAGE_SELECT_FROM_MAIN:
	    				// The current scene is shut down before being replaced by a new main menu.
	    				Director.sharedDirector().runningScene().shutdown();
	    				Director.sharedDirector().replaceScene(MainMenu.node(GetActivity.activity));
	    	    		return true;

	    			case STATE_GAME_PAUSED:
	    				
	    				m_Game.menuResume();
	    	    		return true;
	    	    		
	    			case STATE_GAME_UNPAUSED:
	    				
	    				// to pause the game
	    				m_Game.menuPause();
	    				
	    	    		return true;
	    			case STATE_GAME_OVER:
	    				// The finished game is shut down and the static reference cleared before
	    				// the menu replaces it.
	    				m_Game.shutdown();
	    				m_Game = null;
	    				Director.sharedDirector().replaceScene(MainMenu.node(GetActivity.activity));
	    				return true;
	    				
	    			case STATE_STAGE_SELECT_FROM_GAME:
	    				Director.sharedDirector().runningScene().shutdown();
	    				stageSelectFromGame = false;
	    				// Returns to the existing game scene instead of building a new one.
	    				Director.sharedDirector().replaceScene(m_Game);
	    				return true;
	    				    			
	    			default:
		    			// handle all other events via dialog box
		                AlertDialog.Builder builder = new AlertDialog.Builder(this);
		                // With no state matched, asks for confirmation. The positive button
		                // finishes the activity, and the negative one just closes the dialog.
		                builder.setMessage("确认要退出么?")
		                	   .setCancelable(false)
		                       .setPositiveButton("是", new DialogInterface.OnClickListener() {
		                           public void onClick(DialogInterface dialog, int id) {
		                                MainMenuScreen.this.finish();
		                           }
		                       })
		                       .setNegativeButton("否", new DialogInterface.OnClickListener() {
		                           public void onClick(DialogInterface dialog, int id) {
		                                dialog.cancel();
		                           }
		                       });
		                AlertDialog alert = builder.create();
		                alert.show();
	    			    
	    			}
	    	
	    		}
	        	
	            return true;
	        }

	        // The search key is consumed and ignored.
	        case KeyEvent.KEYCODE_SEARCH: 
	            
	            return true;
	        }
    
	    // All other keys get the default handling.
	    return super.onKeyDown(keyCode, event);
    }
    
    
    /**
     * Runs SDK instance lookup and point-manager creation on a worker thread, after onCreate has
     * requested the connection.
     */
    private class initializeTapjoy extends AsyncTask<Void, Void, Void>
    {
    	/** The system calls this to perform work in a worker thread and
        * delivers it the parameters given to AsyncTask.execute() */
    	protected Void doInBackground(Void... notUsed)
    	{
    		TapjoyLog.enableLogging(true);
			TapjoyConnect.getTapjoyConnectInstance();
			
    		TapJoyPointManager.getInstance();
    		
    		return null;
    	}
    }
    
	/**
	 * Adds an ad banner layout on top of the GL content view, sized to wrap its content.
	 */
	public void toStart()
    {
    	LinearLayout linearLayout = new LinearLayout(this);
		AdViewLayout adViewLayout = new AdViewLayout(this, "YOUR_ADVIEW_SDK_KEY");
		
		LinearLayout.LayoutParams layoutParamsFill = new LinearLayout.LayoutParams(android.view.ViewGroup.LayoutParams.WRAP_CONTENT, android.view.ViewGroup.LayoutParams.WRAP_CONTENT);
		linearLayout.addView(adViewLayout, layoutParamsFill);
		
		linearLayout.invalidate();
		
		addContentView(linearLayout, layoutParamsFill);
    }
    
	
	/**
	 * Billing callbacks, constructed with the shared Handler, which is passed to the superclass
	 * together with this activity.
	 */
	public class GSGPurchaseObserver extends PurchaseObserver {

		
		public GSGPurchaseObserver(Handler handler) {
			super(MainMenuScreen.this, handler);
		}

		@Override
		public void onBillingSupported(boolean supported) {
			// When billing is supported, restoreDatabase is asked to restore past transactions,
			// and it does so at most until one restore succeeds.
			if (supported) {
				restoreDatabase();
			}
			
		}

		@Override
		public void onPurchaseStateChange(Consts.PurchaseState purchaseState,
				String itemId, int quantity, long purchaseTime,
				String developerPayload) {
			Log.d("test", "purchase finished - " + purchaseState);
			
			// Maps the product id to MP. Example: tier 3 awards 9000 and plays sfx_mpbuy03. Tiers
			// 5 to 8 and the test id award without a sound, and an unknown id awards 0.
			if (purchaseState == Consts.PurchaseState.PURCHASED) {
	            int amount = 0;
	            
	            //for google's test string, give 100000 MP.
	            if (itemId.equals("com.getsetgames.megajump.mp.tier.1"))
	            	amount = 1500;
	            else if (itemId.equals("com.getsetgames.megajump.mp.tier.2"))
	            	amount = 3500;
	            else if (itemId.equals("com.getsetgames.megajump.mp.tier.3"))
	            	amount = 9000;
	            else if (itemId.equals("com.getsetgames.megajump.mp.tier.4"))
	            	amount = 20000;
	            else if (itemId.equals("com.getsetgames.megajump.mp.tier.5"))
	            	amount = 50000;
	            else if (itemId.equals("com.getsetgames.megajump.mp.tier.6"))
	            	amount = 125000;
	            else if (itemId.equals("com.getsetgames.megajump.mp.tier.7"))
	            	amount = 200000;
	            else if (itemId.equals("com.getsetgames.megajump.mp.tier.8"))
	            	amount = 300000;
	            else if (itemId.equals("android.test.purchased"))
	            {
	            	amount = 100000;
	            }
	            
				MegaPointsManager.sharedManager().awardMP(amount);
				
				if (amount == 1500)
					SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy01");
				else if (amount == 3500)
					SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy02");
				else if (amount == 9000)
					SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy03");
				else if (amount == 20000)
					SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");
				
				//update the MP display in the store
				m_Store.updateMP();
			}
			
		}

		@Override
		public void onRequestPurchaseResponse(BillingService.RequestPurchase request,
				Consts.ResponseCode responseCode) {
			// An OK response only shows a notice; points come later through onPurchaseStateChange.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				Toast.makeText(
						MainMenuScreen.this,
						"Your points will be added once the payment is completed.",
						3000).show();
			} else if (responseCode == Consts.ResponseCode.RESULT_USER_CANCELED) {

			}
			
		}

		@Override
		public void onRestoreTransactionsResponse(
				BillingService.RestoreTransactions request, Consts.ResponseCode responseCode) {
			// A successful restore marks the flag, so later restoreDatabase calls skip restoring.
			if (responseCode == Consts.ResponseCode.RESULT_OK) {
				SharedPreferences s = getPreferences(MODE_PRIVATE);
				SharedPreferences.Editor edit = s.edit();
				edit.putBoolean(DB_INITIALIZED, true);
				edit.commit();
			}
			
		}
		
	}
	
	 private static final String DB_INITIALIZED = "db_initialized";
	 
	 /**
	  * Reads the same activity-private preferences that onRestoreTransactionsResponse writes.
	  */
	 private void restoreDatabase() {
		    SharedPreferences prefs = getPreferences(MODE_PRIVATE);
		    boolean initialized = prefs.getBoolean(DB_INITIALIZED, false);
		    if (!initialized) {
		        mBillingService.restoreTransactions();
		    }
	 }
	 
	 /**
	  * The catalog intent name is set before the catalog opens. It opens on GetActivity.activity,
	  * which onDestroy clears.
	  */
	 public static void showFlurryCatalog()
	 {
		 // Get the catalog object
		 AppCircle appCircle = FlurryAgent.getAppCircle();

		 // intent name used for the catalog
		 String packageName = "com.miromex.megajump.appcircle";

		 // Set appCircle catalog
		 FlurryAgent.setCatalogIntentName(packageName);
		 FlurryAgent.enableAppCircle();

		 appCircle.openCatalog(GetActivity.activity, "catalogHook");
	 }
	 
	 
	 //KIIP
	 @Override
	public void onFullscreenDidDismiss(KPResource resource) {
		
	}

	@Override
	public void onFullscreenDidShow(KPResource resource) {
		
	}

	@Override
	public void onNotificationDidDismiss(KPResource resource, boolean clicked) {
		// A touched notification pauses a running game; a game that is already paused is left
		// alone.
		if (clicked)
		{
			//user touched the notification.  Auto-pause if the game isn't already paused
			if (m_Game != null && !m_Game.paused)
				m_Game.menuPause();
		}
		
	}

	@Override
	public void onNotificationDidShow(KPResource resource) {
		
	}
	
	/**
	 * Turns on push message receipt for this activity; onCreate calls it.
	 */
	public void toInitGamefang() {
        KuguoAdsManager.getInstance().receivePushMessage(this, true);
	}
	
}
