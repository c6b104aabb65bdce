/*
 * Builds and runs the store screen as one shared layer: four tab pages (characters, powerups, VIP,
 * MegaPoints) sit under one menu of toggle buttons, with an exit button and animated MP and star
 * counters. node() hands out the single instance, showLayer() builds everything lazily on the GL
 * thread on first use and then reveals it, and hideLayer() parks it off-screen. Each tab handler
 * resets all four pages, shows one, and keeps the toggle images and indexes in step, while the
 * pages call back here as their MenuDelegate. shutdown() tears down nodes and textures and clears
 * the singleton, so the next node() starts over.
 */
package com.miromex.gameplay.layers;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.MegaPointsManager;
import com.miromex.PlayerSettings;
import com.miromex.ProductManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.BounceToggleMenuItem;
import com.miromex.menus.MenuDelegate;
import com.miromex.menus.StageSelect;
import com.miromex.screens.MainMenuScreen;
import com.miromex.store.layers.CharactersLayer;
import com.miromex.store.layers.MegaPointsLayer;
import com.miromex.store.layers.PowerupsLayer;
import com.miromex.store.layers.VIPLayer;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.layers.Layer;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItem;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.LabelManager;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.types.CCRect;

/**
 * Acts as MenuDelegate for its four pages and forwards exit and play requests to its own
 * menuDelegate; every node field stays null until init() runs from the first showLayer().
 */
public final class StoreLayer extends Layer implements MenuDelegate {
    /**
     * Shared instance returned by node(); shutdown() resets it to null.
     */
    private static StoreLayer m_pInstance = null;
    /**
     * Static handle to the store sprite sheet, set in init() and cleared in shutdown().
     */
    public static AtlasSpriteManager m_StoreManager = null;

    /**
     * The constructor builds no nodes, so the layer node() returns has null fields until
     * showLayer() has run.
     */
    protected StoreLayer()
    {
    }
    
    /**
     * Creates the instance on first call and returns the same object afterward until shutdown()
     * clears it.
     */
    public static StoreLayer node() {
        if (m_pInstance == null) {
            m_pInstance = new StoreLayer();
        }
        return m_pInstance;
    }
    
    /**
     * The four tab pages; the menu* tab handlers show one and hide the other three.
     */
    CharactersLayer charactersLayer;
    VIPLayer vipLayer;
    PowerupsLayer powerupsLayer;
    MegaPointsLayer megaPointsLayer;
    
    /**
     * Receives exit and play-game requests; nothing here assigns it, so the owner must set it
     * before the exit button or menuPlayGame fires, or those calls throw NullPointerException.
     */
    public MenuDelegate menuDelegate;
    
    Menu menu;
    /**
     * Each toggle holds its off item at index 0 and its on item at index 1, the order passed to
     * MenuItemToggle.item in init().
     */
    MenuItemToggle charactersItem;
	MenuItemToggle powerupsItem;
	MenuItemToggle vipItem;
	MenuItemToggle megaPointsItem;
    
	/**
	 * Each on/off pair shares one toggle slot; SetImages shows one sprite of each pair and hides
	 * the other.
	 */
	Sprite charactersOn, charactersOff;
	Sprite powerupsOn, powerupsOff;
	Sprite vipOn, vipOff;
	Sprite mpOn, mpOff;
	
	Sprite mpIcon;
	/**
	 * A sprite from background-pixel.png stretched 175 by 25 into a tap area near the MP counter;
	 * tapping it runs menuMegaPoints.
	 */
	MenuItem mpTapItem;
	AtlasSprite mpTap;
    LabelAtlas mpLabel;
    
    AtlasSprite starsIcon;
    LabelAtlas starsLabel;
    
    BounceToggleMenuItem charactersOnItem, charactersOffItem;
    BounceToggleMenuItem vipOnItem, vipOffItem;
	BounceToggleMenuItem powerupsOnItem, powerupsOffItem;
	BounceToggleMenuItem mpOnItem, mpOffItem;
	Sprite exit;
	
	BounceMenuItem exitItem;
	
	AtlasSpriteManager storeAliasSheet;
	

	
	/**
	 * isShown stops showLayer() from repeating its setup while already visible; playSound keeps
	 * tab sounds off until init() has activated the tabs once; bLoaded records that init() has
	 * built the nodes.
	 */
	boolean isShown = false;
	boolean playSound = false;
    private boolean bLoaded = false;
   
    public void drawRoundedBox(CCRect rect)
   	{
       //nothing
   	}
    
    /**
     * Builds every node once; called only from showLayer() under the bLoaded guard, on the GL
     * thread. Atlases load first, then the sheet manager, pages, menu and labels; setMP and
     * setStars run last because they position mpIcon and starsIcon, which must exist by then.
     */
    private void init()
    {   
 	   AtlasLoader.LoadAtlas(GetActivity.activity,"Store/store",".png");
 	   AtlasLoader.LoadAtlas(GetActivity.activity,"Store/store_characters",".jpg");
 	   AtlasLoader.LoadAtlas(GetActivity.activity,"Store/store_powerups",".jpg");
 	   AtlasLoader.LoadAtlas(GetActivity.activity,"Store/store_wallpapers",".jpg");
 	   AtlasLoader.LoadAtlas(GetActivity.activity,"Store/store_megapoints",".jpg");
 	   
 	   // The store sheet's sprite manager is added as a child and published through m_StoreManager
 	   // before any page is built.
 	   String storeSheet = "Store/store";
 	   AtlasLoader.LoadAtlas(GetActivity.activity,storeSheet,".png");
 	   storeAliasSheet = AtlasLoader.getSpriteManager(storeSheet);
 	   addChild(storeAliasSheet);
 	   m_StoreManager = storeAliasSheet;
 	  
 	   ProductManager.sharedInstance().LoadAssets();
 	   
 	   // create the first option
       charactersLayer = new CharactersLayer();
       // Each page is added as a child, given this layer as its menu delegate, then shown or
       // hidden; only the characters page starts shown.
       charactersLayer.init();
       addChild(charactersLayer);
       charactersLayer.setMenuDelegate(this);
       charactersLayer.showLayer();
       
       // create the second option
       powerupsLayer = new PowerupsLayer();
       powerupsLayer.init();
       addChild(powerupsLayer);
       powerupsLayer.setMenuDelegate(this);
       powerupsLayer.hideLayer();

       // create the third option
       vipLayer = new VIPLayer();
       vipLayer.init();
       addChild(vipLayer);
       vipLayer.setMenuDelegate(this);
       vipLayer.hideLayer();
       
       // create the fourth option
       megaPointsLayer = new MegaPointsLayer();
       megaPointsLayer.init();
       addChild(megaPointsLayer);
       megaPointsLayer.setMenuDelegate(this);
       megaPointsLayer.hideLayer();
	
       
       // Tab button pattern repeated four times: on and off sprites wrapped in
       // BounceToggleMenuItems, then a MenuItemToggle whose named selector is the tab handler. The
       // toggle's position depends on GetActivity.m_bNormal (40,35 versus 60,60 here, with 60 or
       // 90 pixel spacing for later tabs); the children sit at 0,0 so they stack on the toggle.
       charactersOn = Sprite.sprite("Store/button-character-on.png");
	   charactersOn.setVisible(true);
	   charactersOnItem = BounceToggleMenuItem.item(charactersOn,charactersOn,charactersOn,null,"");
	   charactersOff = Sprite.sprite("Store/button-character-off.png");
	   charactersOff.setVisible(false);
	   charactersOffItem = BounceToggleMenuItem.item(charactersOff,charactersOff,charactersOff,null,"");
	   charactersItem = MenuItemToggle.item(this,"menuCharacters",charactersOffItem,charactersOnItem);
	   if(GetActivity.m_bNormal)charactersItem.setPosition(40,35);
	   else charactersItem.setPosition(60,60);
	   charactersOnItem.setPosition(0,0);
	   charactersOffItem.setPosition(0,0);
	   charactersOn.setPosition(0,0);
	   charactersOff.setPosition(0,0);
   	   // create the second option
   	   
   	   powerupsOn = Sprite.sprite("Store/button-gamecontent-on.png");
	   powerupsOn.setVisible(false);
	   powerupsOnItem = BounceToggleMenuItem.item(powerupsOn,powerupsOn,powerupsOn,null,"");
	   powerupsOff = Sprite.sprite("Store/button-gamecontent-off.png");
	   powerupsOff.setVisible(true);
	   powerupsOffItem = BounceToggleMenuItem.item(powerupsOff,powerupsOff,powerupsOff,null,"");
	   powerupsItem = MenuItemToggle.item(this,"menuPowerups",powerupsOffItem,powerupsOnItem);
       if(GetActivity.m_bNormal)powerupsItem.setPosition(100,35);
       else powerupsItem.setPosition(150,60);
       powerupsOnItem.setPosition(0,0);
       powerupsOffItem.setPosition(0,0);
       powerupsOn.setPosition(0,0);
       powerupsOff.setPosition(0,0);

       // create the third option
       vipOn = Sprite.sprite("Store/button-vip-on.png");
 	   vipOn.setVisible(false);
 	   vipOnItem = BounceToggleMenuItem.item(vipOn,vipOn,vipOn,null,"");
 	   vipOff = Sprite.sprite("Store/button-vip-off.png");
 	   vipOff.setVisible(true);
 	   vipOffItem = BounceToggleMenuItem.item(vipOff,vipOff,vipOff,null,"");
 	   vipItem = MenuItemToggle.item(this,"menuVIP",vipOffItem,vipOnItem);
       if(GetActivity.m_bNormal)vipItem.setPosition(160,35);
       else vipItem.setPosition(240,60);
       vipOnItem.setPosition(0,0);
       vipOffItem.setPosition(0,0);
       vipOn.setPosition(0,0);
       vipOff.setPosition(0,0);
       
       // create the fourth option
       mpOn = Sprite.sprite("Store/button-megapoints-on.png");
 	   mpOn.setVisible(false);
 	   mpOnItem = BounceToggleMenuItem.item(mpOn,mpOn,mpOn,null,"");
 	   mpOff = Sprite.sprite("Store/button-megapoints-off.png");
 	   mpOff.setVisible(true);
 	   mpOffItem = BounceToggleMenuItem.item(mpOff,mpOff,mpOff,null,"");
       megaPointsItem = MenuItemToggle.item(this,"menuMegaPoints",mpOffItem,mpOnItem);
       if(GetActivity.m_bNormal)megaPointsItem.setPosition(220,35);
       else megaPointsItem.setPosition(330,60);
       mpOnItem.setPosition(0,0);
       mpOffItem.setPosition(0,0);
       mpOn.setPosition(0,0);
       mpOff.setPosition(0,0);
       
       mpTap = AtlasLoader.getImage("background-pixel.png");
       mpTap.setVisible(true);
       mpTapItem = MenuItemSprite.item(mpTap,mpTap,mpTap,this,"menuMegaPoints");
       // Scaling the item, not the sprite, turns the one image into a 175 by 25 hit area.
       mpTapItem.setScaleX(175);
       mpTapItem.setScaleY(25);
       if(GetActivity.m_bNormal)mpTapItem.setPosition(307,460);
       else mpTapItem.setPosition(460,766);
       

	   exit = Sprite.sprite("Store/button-exit.png");
	   exit.setVisible(true);
	   
	   // Exit button with a 1.25 argument and the ui_exit sound; its selector is menuExit.
	   exitItem = BounceMenuItem.item(exit,exit,exit,this,"menuExit",1.25f);
	   if(GetActivity.m_bNormal)exitItem.setPosition(280,35);
       else exitItem.setPosition(420,60);
       exitItem.sound = "ui_exit";
       
       // One Menu at the origin holds all six items, so their positions are in layer coordinates.
       menu = Menu.menu(charactersItem, powerupsItem, vipItem, megaPointsItem, exitItem, mpTapItem);
       menu.setPosition(0, 0);
       addChild(menu);
       
       // Money/Score info
       mpIcon = Sprite.sprite("Frames/mp-price-symbol.png");
       mpIcon.setVisible(true);
       addChild(mpIcon);
	   // Digit atlas labels: glyph cells are 16 or 22 pixels square depending on m_bNormal, and
	   // '0' is the first character of MP_Font.png.
	   mpLabel = LabelAtlas.label("0", "MP_Font.png",(GetActivity.m_bNormal) ? 16 : 22,(GetActivity.m_bNormal) ? 16 : 22, '0');
	   addChild(mpLabel);
	   
	   starsIcon = AtlasLoader.getImage("savestar-symbol.png");
	   starsIcon.setVisible(true);
       addChild(starsIcon);
	   starsLabel = LabelAtlas.label("0", "MP_Font.png",(GetActivity.m_bNormal) ? 16 : 22,(GetActivity.m_bNormal) ? 16 : 22, '0');
	   addChild(starsLabel);
       
       // Base scale for the eight bouncing tab items.
       charactersOnItem.setBaseScale(1.25f);
       charactersOffItem.setBaseScale(1.25f);
       powerupsOnItem.setBaseScale(1.25f);
       powerupsOffItem.setBaseScale(1.25f);
       vipOnItem.setBaseScale(1.25f);
       vipOffItem.setBaseScale(1.25f);
       mpOnItem.setBaseScale(1.25f);
       mpOffItem.setBaseScale(1.25f);
       exitItem.setScale(1.0f);
       
       // Activating each toggle runs its selector; playSound is still false, so no tab sound
       // plays, and characters goes last so it ends as the selected tab with its page shown.
       powerupsItem.activate();
       vipItem.activate();
       megaPointsItem.activate();
       charactersItem.activate();
       playSound = true;
       
       // Counters start at the stored values with no animation; updateMP() later animates from
       // here.
       setMP(MegaPointsManager.sharedManager().mp);
       setStars(PlayerSettings.sharedInstance().saveStars);
     
       // Built hidden; showLayer() reveals it.
       setVisible(false);
    }
   	
   	/**
   	 * Re-registers with the touch dispatcher and enables touch, undoing the removeDelegate call
   	 * made in onExit().
   	 */
   	public void reloadAssets()
   	{
   			registerWithTouchDispatcher();
   			setIsTouchEnabled(true);
   	}
    
   	/**
   	 * Set by callers before showLayer(); each is handled and reset on the next show, mega code
   	 * first, then the MegaPoints tab.
   	 */
   	public boolean bGoToMegaCodePage = false;
   	public boolean bGoToMegaPointsPage = false;
   	
    public void showLayer()
    {   	  	
       // All the work is posted to the GL thread, so the layer may not yet be built or shown when
       // showLayer() returns.
       Director.sharedDirector().RunOnGLThread(new Runnable(){ public void run() { 
       
       // First show only: init() runs between the activity indicator calls, and bLoaded is set
       // after it returns, so an exception inside init() leaves bLoaded false.
       if(!bLoaded)
       {
     	   GetActivity.StartActivityIndicator();
           init();
           GetActivity.CloseActivityIndicator();
           bLoaded=true;
       }
      
      Log.i("StoreLayer","Showing Store");
    	  
      // A repeat call while visible only logs; everything below runs once per hide/show cycle.
      if(!isShown)
      {
    	  // Restores the shared scheduler's time scale to 1 before the counter tick is scheduled
    	  // below.
    	  Scheduler.sharedScheduler().setTimeScale(1);
    	  
	      isShown = true;
	      StoreLayer.this.setIsTouchEnabled(true);
	      StoreLayer.this.setPosition(0, 0);
	      StoreLayer.this.setScale(1);
	      StoreLayer.this.setVisible(true);
	      
	      // Publishes this layer through static fields of two other classes; shutdown() nulls
	      // both.
	      GetActivity.m_StoreStoreLayer = StoreLayer.this;
	      MainMenuScreen.m_Store = StoreLayer.this;
	      
	      // Undoes hideLayer(), which moved the menu to y -1000, and resets every button node's
	      // scale to 1.
	      StoreLayer.this.menu.setPosition(0, 0);
	      StoreLayer.this.menu.setVisible(true);
	      StoreLayer.this.menu.setScale(1);
	      StoreLayer.this.menu.setIsTouchEnabled(true);

	      StoreLayer.this.charactersOn.setScale(1);
	      StoreLayer.this.charactersOff.setScale(1);
	      
	      StoreLayer.this.powerupsOn.setScale(1);
	      StoreLayer.this.powerupsOff.setScale(1);
	      
	      StoreLayer.this.vipOn.setScale(1);
	      StoreLayer.this.vipOff.setScale(1);
	      
	      StoreLayer.this.mpOn.setScale(1);
	      StoreLayer.this.mpOff.setScale(1);
	      
	      StoreLayer.this.exit.setScale(1);
	      
	      StoreLayer.this.charactersOnItem.setScale(1);
	      StoreLayer.this.charactersOffItem.setScale(1);
	      StoreLayer.this.powerupsOnItem.setScale(1);
	      StoreLayer.this.powerupsOffItem.setScale(1);
	      StoreLayer.this.vipOnItem.setScale(1);
	      StoreLayer.this.vipOffItem.setScale(1);
	      StoreLayer.this.mpOnItem.setScale(1);
	      StoreLayer.this.mpOffItem.setScale(1);
	      
	      StoreLayer.this.charactersItem.setScale(1);
	      StoreLayer.this.powerupsItem.setScale(1);
	      StoreLayer.this.vipItem.setScale(1);
	      StoreLayer.this.megaPointsItem.setScale(1);
	      
	      // Reselects the characters tab each time the store opens, now with playSound true.
	      StoreLayer.this.charactersItem.activate();
	      
	      StoreLayer.this.playSound = true;
	      // Animates the MP counter from its last displayed value to the current balance.
	      StoreLayer.this.updateMP();
	      
	      bDrawThings = true;
	      
	      // If both flags are set, menuMegaPoints() runs twice: once inside menuShowMegaCode() and
	      // again below.
	      if(bGoToMegaCodePage)
	      {
	    	  menuShowMegaCode();
	    	  bGoToMegaCodePage = false;
	      }
	      
	      if(bGoToMegaPointsPage)
	      {
	    	  menuMegaPoints();
	    	  bGoToMegaPointsPage = false;
	      }
	      
      }
      }});
    }
    
    /**
     * Before the first show the bLoaded guard skips everything, because the nodes do not exist
     * yet. Moves the menu and the layer to y -1000 and hides them; showLayer() moves them back.
     * Unlike showLayer(), this runs on the calling thread.
     */
    public void hideLayer()
    {
    	if(bLoaded)
    	{
			Log.i("StoreLayer","Hiding Store");
		
			bDrawThings = false;
		
		    isShown = false;
		    charactersLayer.hideLayer();
		    vipLayer.hideLayer();
		    megaPointsLayer.hideLayer();
		    powerupsLayer.hideLayer();
		    
		    menu.setPosition(0,-1000);
		    menu.setVisible(false);	
		    
		    setPosition(0,-1000);
		    setVisible(false);
    	}
    }
    
    /**
     * Shows the on sprite and hides the off sprite for each tab whose flag is true, the reverse
     * otherwise, and enables touch only on pages whose flag is true, so hidden pages take no taps.
     */
    void SetImages(boolean characters, boolean powerups,boolean vip,boolean mp)
    {
    	charactersOn.setVisible(characters);
    	charactersOff.setVisible(!characters);
    	charactersLayer.setIsTouchEnabled(characters);
    	
    	powerupsOn.setVisible(powerups);
    	powerupsOff.setVisible(!powerups);
    	powerupsLayer.setIsTouchEnabled(powerups);
    	
    	vipOn.setVisible(vip);
    	vipOff.setVisible(!vip);
    	vipLayer.setIsTouchEnabled(vip);
    	
    	mpOn.setVisible(mp);
    	mpOff.setVisible(!mp);
    	megaPointsLayer.setIsTouchEnabled(mp);
    }
    
    /**
     * getInputLock() always returns false, so the call always reaches
     * menuDelegate.menuExitStore().
     */
    public void menuExit()
    {
    	if(!getInputLock())menuDelegate.menuExitStore();
    }
    
    /**
     * MenuDelegate methods this layer ignores; menuPlayGame is forwarded to menuDelegate, and
     * menuEarnMP and menuShowMegaCode switch to the MegaPoints tab before opening its sub-page.
     */
    public void gotoMegaPoints(){}
    public void menuGameStart(){}
	public void menuPlayGame(){menuDelegate.menuPlayGame();}
	public void menuOptions(){}   
	public void menuResume(){}
	public void menuPause(){}
	public void menuMainMenu(){}    
	public void menuExitStore(){}
	public void menuExitUpdate(){}    
	public void menuOptionsBack(){}
	public void menuStore(){}
	public void menuRestartGame(){}
	public void menuStages(){}
	public void menuSettings(){}
	public void menuSettingsClose(){}
	public void menuEarnMP(){menuMegaPoints(); megaPointsLayer.showEarnMPPage();}
	public void menuShowMegaCode(){menuMegaPoints(); megaPointsLayer.showMegaCode();}
   
    
	public void unselectAllProducts()
	{
	}
	
    /**
     * Tab handler and the characters toggle's selector. Every handler keeps one order: optional
     * sound, analytics pageview, AllOff on all four pages, SetImages, show the chosen page and
     * hide the rest, then set the chosen toggle to index 1 and the others to 0, which keeps the
     * toggle pictures in step when a tab is chosen from code.
     */
    public void menuCharacters()
    {
    	if(playSound)SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
    	
		Analytics.getInstance().trackPageview("/app/Store/Category/Characters/");

    	charactersLayer.AllOff();
    	powerupsLayer.AllOff();
    	vipLayer.AllOff();
		megaPointsLayer.AllOff();
		
    	SetImages(true,false,false,false);
    	
    	charactersLayer.showLayer();
    	powerupsLayer.hideLayer();
    	vipLayer.hideLayer();
    	megaPointsLayer.hideLayer();
    	
		charactersItem.setSelectedIndex(1);
		powerupsItem.setSelectedIndex(0);
		vipItem.setSelectedIndex(0);
		megaPointsItem.setSelectedIndex(0);
    }
    
    /**
     * Same steps as menuCharacters(), for the powerups page.
     */
    public void menuPowerups()
    {
    	if(playSound)SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
    	
		Analytics.getInstance().trackPageview("/app/Store/Category/Powerups/");

    	charactersLayer.AllOff();
    	powerupsLayer.AllOff();
    	vipLayer.AllOff();
		megaPointsLayer.AllOff();
		
    	SetImages(false,true,false,false);
    	
    	powerupsLayer.showLayer();
    	charactersLayer.hideLayer();
    	vipLayer.hideLayer();
    	megaPointsLayer.hideLayer();
    	
		charactersItem.setSelectedIndex(0);
		powerupsItem.setSelectedIndex(1);
		vipItem.setSelectedIndex(0);
		megaPointsItem.setSelectedIndex(0);
    }
    
    /**
     * Same steps as menuCharacters(), for the VIP page.
     */
    public void menuVIP()
    {
    	if(playSound)SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
    	
		Analytics.getInstance().trackPageview("/app/Store/Category/VIP/");

    	charactersLayer.AllOff();
    	powerupsLayer.AllOff();
    	vipLayer.AllOff();
		megaPointsLayer.AllOff();
		
    	SetImages(false,false,true,false);
    	
    	vipLayer.showLayer();
    	charactersLayer.hideLayer();
    	powerupsLayer.hideLayer();
    	megaPointsLayer.hideLayer();
    	
		charactersItem.setSelectedIndex(0);
		powerupsItem.setSelectedIndex(0);
		vipItem.setSelectedIndex(1);
		megaPointsItem.setSelectedIndex(0);
    }
    
    /**
     * Same steps for the MegaPoints page; also reached from mpTapItem, menuEarnMP and
     * menuShowMegaCode.
     */
    public void menuMegaPoints()
    {
    	if(playSound)SafeAudio.sharedManager().safePlayEffect("ui_tabselect");
    	
		Analytics.getInstance().trackPageview("/app/Store/Category/MegaPoints/");

    	charactersLayer.AllOff();
    	powerupsLayer.AllOff();
    	vipLayer.AllOff();
		megaPointsLayer.AllOff();
		
    	SetImages(false,false,false,true);
    	
    	megaPointsLayer.showLayer();
    	charactersLayer.hideLayer();
    	powerupsLayer.hideLayer();
    	vipLayer.hideLayer();
    	
		charactersItem.setSelectedIndex(0);
		powerupsItem.setSelectedIndex(0);
		vipItem.setSelectedIndex(0);
		megaPointsItem.setSelectedIndex(1);
    }
    
    
    /**
     * Stores the exact float in displayMP for the tick animation but shows only its int part. The
     * label is right-aligned: x is 310 (or 455) minus the label width, and the icon sits 20 (or
     * 25) to its left and 10 higher. Example: 1234 in 16-pixel glyphs is 64 wide, so the label is
     * at x 246 and the icon at 226,450.
     */
    public void setMP(float mp)
    {
    	displayMP = mp;
    	String str = ""+(int)displayMP;
    	
    	mpLabel.setString(str);
    	
    	float newScale = 1.0f;
    	// 6/str.length() is integer division, so any string longer than six digits gets a quotient
    	// of 0 and a scale of 0.8, while shorter strings keep 1.0.
    	if(str.length() > 6)newScale = (6/str.length())+0.8f;
    	
    	if(GetActivity.m_bNormal)
    	{
    		float fX = 310-mpLabel.getWidth();
    		
    		mpLabel.setPosition(fX,440);
    		mpLabel.setScale(newScale);
    		mpIcon.setPosition(fX-20,450);
    		mpIcon.setVisible(true);
    	}
    	else
    	{
    		float fX = 455-mpLabel.getWidth();
    		
    		mpLabel.setPosition(fX,750);
    		mpLabel.setScale(newScale);
    		mpIcon.setPosition(fX-25,760);
    		mpIcon.setVisible(true);
    	}
    }
    
    /**
     * Same layout as setMP() for the star counter, at y 410 (or 690) with the icon 10 (or 15)
     * higher; the icon's visibility is not changed here.
     */
    public void setStars(float stars)
    {
    	displayStars = stars;
    	String str = ""+(int)displayStars;
    	
    	starsLabel.setString(str);
    	float newScale = 1.0f;
    	if(str.length() > 6)newScale = (6/str.length())+0.8f;
    	
    	if(GetActivity.m_bNormal)
    	{
    		float fX = 310-starsLabel.getWidth();
    		
    		starsLabel.setPosition(fX,410);
    		starsLabel.setScale(newScale);
    		starsIcon.setPosition(fX-20,420);
    	}
    	else
    	{
    		float fX = 455-starsLabel.getWidth();
    		
    		starsLabel.setPosition(fX,690);
    		starsLabel.setScale(newScale);
    		starsIcon.setPosition(fX-25,705);
    	}
    }
    
    
    /**
     * Animation state: per-second rates fixed by updateMP() and updateStars(), and the values
     * currently shown, which trail the stored balances.
     */
    float mpSpeed;
    float starsSpeed;
    float displayMP;
    float displayStars;
    /**
     * Sets the speed to the full gap, so the tick closes it in about one second of scheduler time;
     * interval 0 runs the tick every frame. Example: shown 100 and balance 300 give speed 200, so
     * a 0.016 s frame adds 3.2.
     */
    public void updateMP()
    {
    	mpSpeed = MegaPointsManager.sharedManager().mp - displayMP;
        schedule("updateMPTick", 0);
    }
    
    /**
     * Moves displayMP toward the live balance and clamps at it so it never passes it; the tick
     * unschedules itself only once displayMP equals the balance. The balance is re-read every
     * frame, but the speed stays as updateMP() set it.
     */
    public void updateMPTick(float dt)
    {
    	float newMP = displayMP + (mpSpeed * dt); 
		
    	if(displayMP > MegaPointsManager.sharedManager().mp)
    	{
    		if(newMP < MegaPointsManager.sharedManager().mp)newMP = MegaPointsManager.sharedManager().mp;
    		setMP(newMP);
    	}
    	else if(displayMP < MegaPointsManager.sharedManager().mp)
    	{
    		if(newMP > MegaPointsManager.sharedManager().mp)newMP = MegaPointsManager.sharedManager().mp;
    		setMP(newMP);
    	}
    	else
    	{
        	unschedule("updateMPTick");
    	}
    }
    
    /**
     * Star counterpart of updateMP() and updateMPTick(), driven by PlayerSettings saveStars.
     */
    public void updateStars()
    {
    	starsSpeed = PlayerSettings.sharedInstance().saveStars - displayStars;
        schedule("updateStarsTick", 0);
    }
    
    public void updateStarsTick(float dt)
    {
    	float newStars = displayStars + (starsSpeed * dt); 
		
    	if(displayStars > PlayerSettings.sharedInstance().saveStars)
    	{
    		if(newStars < PlayerSettings.sharedInstance().saveStars)newStars = PlayerSettings.sharedInstance().saveStars;
    		setStars(newStars);
    	}
    	else if(displayStars < PlayerSettings.sharedInstance().saveStars)
    	{
    		if(newStars > PlayerSettings.sharedInstance().saveStars)newStars = PlayerSettings.sharedInstance().saveStars;
    		setStars(newStars);
    	}
    	else
    	{
        	unschedule("updateStarsTick");
    	}
    }
    
    /**
     * Drops touch and accelerometer registration only when they are enabled; reloadAssets()
     * registers touch again.
     */
    public void onExit()
	{
		if(isTouchEnabled_)
		{
				TouchDispatcher.sharedDispatcher().removeDelegate(this);
		}
		
		if(isAccelerometerEnabled_)
		{
			unregisterWithAccelerometer();
		}
	
	}

	/**
	 * The singleton is cleared first so the next node() builds a fresh layer. Per-node teardown
	 * and texture removal run once the nodes were built, shown now or not.
	 */
	@Override
	public void shutdown() {
		// Leaves the touch dispatcher before any node is shut down.
		onExit();
       
        m_pInstance = null;
    	
       if(bLoaded)
       {
    	    
        	// Pages go first, then items, sheet, menu, labels and sprites; each reference is
        	// nulled afterward so no later call reaches a shut-down node.
        	CocosNode.shutdownObject(charactersLayer);
        	CocosNode.shutdownObject(powerupsLayer);
        	CocosNode.shutdownObject(vipLayer);
        	CocosNode.shutdownObject(megaPointsLayer);
        	
        	CocosNode.shutdownObject(charactersOnItem);
        	CocosNode.shutdownObject(charactersOffItem);
        	CocosNode.shutdownObject(powerupsOnItem);
        	CocosNode.shutdownObject(powerupsOffItem);
        	CocosNode.shutdownObject(vipOnItem);
        	CocosNode.shutdownObject(vipOffItem);
        	CocosNode.shutdownObject(mpOnItem);
        	CocosNode.shutdownObject(mpOffItem);
        	
        	CocosNode.shutdownObject(storeAliasSheet);
        	
        	CocosNode.shutdownObject(mpTapItem);
        	CocosNode.shutdownObject(exitItem);
        	CocosNode.shutdownObject(menu);
        	
        	CocosNode.shutdownObject(mpLabel);
        	CocosNode.shutdownObject(mpIcon);
        	CocosNode.shutdownObject(starsLabel);
        	CocosNode.shutdownObject(starsIcon);
        	
        	CocosNode.shutdownObject(charactersOn);
        	CocosNode.shutdownObject(charactersOff);
        	
        	CocosNode.shutdownObject(powerupsOn);
        	CocosNode.shutdownObject(powerupsOff);
        	
        	CocosNode.shutdownObject(vipOn);
        	CocosNode.shutdownObject(vipOff);
        	
        	CocosNode.shutdownObject(mpOn);
        	CocosNode.shutdownObject(mpOff);
        	
        	CocosNode.shutdownObject(mpTap);
        	CocosNode.shutdownObject(exit);
        	
        	charactersOnItem = null;
        	charactersOffItem = null;
        	powerupsOnItem = null;
        	powerupsOffItem = null;
        	vipOnItem = null;
        	vipOffItem = null;
        	mpOnItem = null;
        	mpOffItem = null;
        
        	storeAliasSheet = null;
        	
        	
    		m_StoreManager = null;
    		
    		mpTapItem = null;
    		exitItem = null;
    		menu = null;
    		       	
    		mpLabel  = null;
    		mpIcon = null;
    		starsLabel = null;
    		starsIcon = null;
    		
    		charactersOn = null;
    		charactersOff = null;
    		
    		powerupsOn = null;
    		powerupsOff = null;
    		
    		vipOn = null;
    		vipOff = null;
    	
    		mpOn = null;
    		mpOff = null;
    	
    		mpTap = null;
    		exit = null;
        	
    		// These four frame textures stay loaded while StageSelect.bInStageSelect is set; the
    		// textures below are removed in every case.
    		if(!StageSelect.bInStageSelect)
    		{
    			TextureManager.sharedTextureManager().removeTexture("Frames/arrow.png");
    			TextureManager.sharedTextureManager().removeTexture("Frames/arrow-right.png");
    			TextureManager.sharedTextureManager().removeTexture("Frames/button-unlock.png");
    			TextureManager.sharedTextureManager().removeTexture("Frames/mp-price-symbol.png");
    		}
    		
    		TextureManager.sharedTextureManager().removeTexture("Frames/background-text-store.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-99.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-199.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-499.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-999.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-2499.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-4999.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-7499.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy-9499.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-buy.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-collect.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-save.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/button-select.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/locked.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/player-selected.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/store-savestar-x1.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/store-savestar-x5.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/store-savestar-x10.png");
    		TextureManager.sharedTextureManager().removeTexture("Frames/store-savestar-x25.png");
    		
    		TextureManager.sharedTextureManager().removeTexture("Store/button-gamecontent-off.png");
    		TextureManager.sharedTextureManager().removeTexture("Store/button-vip-off.png");
    		TextureManager.sharedTextureManager().removeTexture("Store/button-vip-on.png");
    		TextureManager.sharedTextureManager().removeTexture("Store/button-character-on.png");
    		TextureManager.sharedTextureManager().removeTexture("Store/button-gamecontent-on.png");
    		TextureManager.sharedTextureManager().removeTexture("Store/button-character-off.png");
    		TextureManager.sharedTextureManager().removeTexture("Store/button-megapoints-on.png");
    		TextureManager.sharedTextureManager().removeTexture("Store/button-megapoints-off.png");
    		TextureManager.sharedTextureManager().removeTexture("Store/button-exit.png");
    		
    		// Drops the store atlas by base name and extension.
    		AtlasLoader.removeAtlas("store",".png");
        }
       
       // Page references and the two static back-pointers are cleared even when init() never ran.
       charactersLayer = null;
       powerupsLayer = null;
       vipLayer = null;
       megaPointsLayer = null;
       
       GetActivity.m_StoreStoreLayer = null;
       MainMenuScreen.m_Store = null;
       // Detaches children with cleanup set to false, since the nodes were shut down one by one
       // above, before the base Layer shuts down.
       this.removeAllChildren(false);
	   super.shutdown();
	   
	   // Clears every label held by the shared LabelManager, not only this layer's.
	   LabelManager.sharedLabelManager().removeAllLabels();
	}

	/**
	 * Always false, so menuExit never blocks.
	 */
	public boolean getInputLock() {
		return false;
	}
	
}
