/*
 * Builds and runs the in-game pause overlay: one cocos2d Menu holding resume, store, offer-wall,
 * leaderboard, social, help and music/sound toggle buttons, placed at one of two coordinate sets
 * chosen by GetActivity.m_bNormal. The constructor builds every node once. After that, showLayer
 * and hideLayer only move and show or hide the existing nodes and switch the background track.
 * Each button calls back by method name into this class, which forwards to menuDelegate, opens an
 * external service, or writes the "music" and "sounds" flags to SettingsManager. The two toggles
 * are seeded from those saved flags during construction, and playSound keeps the click effect
 * silent until that setup is done.
 */
package com.miromex.gameplay.layers;

import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.BounceToggleMenuItem;
import com.miromex.tools.Analytics;
import com.miromex.tools.AtlasLoader;
import com.miromex.tools.SafeAudio;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;
import com.tapjoy.TapjoyConnect;

import org.cocos2d.actions.base.RepeatForever;
import org.cocos2d.actions.interval.Animate;
import org.cocos2d.actions.interval.DelayTime;
import org.cocos2d.actions.interval.Sequence;
import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemSprite;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Animation;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.types.CCColor3B;

public class PauseMenuLayer extends MenuLayer {
	
	Menu menu = null;
	/**
	 * Set true by showLayer and false by hideLayer.
	 */
	boolean isStarted = false;
	/**
	 * Gates the click effect in menuSound; it stays false while init fires the toggles, so seeding
	 * them makes no sound.
	 */
	boolean playSound = false;
	
	BounceMenuItem storeItem;
	BounceMenuItem resumeItem;
	MenuItemSprite helpItem;

	BounceToggleMenuItem musicOnItem;
	/**
	 * Index 0 selects musicOffItem and, per menuMusic, means music disabled; index 1 selects
	 * musicOnItem and means enabled.
	 */
	MenuItemToggle musicItem;
	Sprite musicOn;
	BounceToggleMenuItem musicOffItem;
	Sprite musicOff;

	BounceToggleMenuItem soundOnItem;
	MenuItemToggle soundItem;
	Sprite soundOn;
	BounceToggleMenuItem soundOffItem;
	Sprite soundOff;

	Sprite resume;
	Sprite help;
	Sprite helpSelected;
	Sprite store;
	
	Sprite tapjoy;
	BounceMenuItem tapjoyItem;
	
	//Social buttons
	MenuItemSprite facebookItem;
	Sprite facebook;
	Sprite facebookSelected;
	MenuItemSprite twitterItem;
	Sprite twitter;
	Sprite twitterSelected;
	MenuItemSprite youtubeItem;
	Sprite youtube;
	Sprite youtubeSelected;
	MenuItemSprite megacodeItem;
	Sprite megacode;
	
	public PauseMenuLayer() {
		init();
	}
	
	private void init()
	{
		playSound = false;
		// Loads the atlas and wraps its texture in a fresh sprite manager, added first so it sits
		// beneath the menu, which is added last.
		AtlasLoader.LoadAtlas(GetActivity.activity, "game_layer_anti_aliased", ".png");
		AtlasSpriteManager mgr = AtlasLoader.getSpriteManager("game_layer_anti_aliased");
		AtlasSpriteManager batch = new AtlasSpriteManager (mgr.atlas().getTexture());
		
		addChild(batch);
		
		resume = Sprite.sprite("Frames/button-resume.png");
		resumeItem = BounceMenuItem.item(resume, resume, resume, this, "menuResume");
		// Centre column at x 160 (normal) or 240: resume is lowest at y 160/266, the offer-wall
		// button above at 244/406, and the store above that at 290/483.
		resumeItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 160 : 266);
		
		store = Sprite.sprite("Frames/store-button.png");
		storeItem = BounceMenuItem.item(store, store, store, this, "menuStore");
		storeItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 290 : 483);
		
        tapjoy = Sprite.sprite("Frames/tapjoy-button.png");
        tapjoy.setVisible(true);
        tapjoyItem = BounceMenuItem.item(tapjoy, tapjoy, tapjoy, this, "menuTapJoy");
		tapjoyItem.setPosition(GetActivity.m_bNormal ? 160 : 240, GetActivity.m_bNormal ? 244 : 406);
		tapjoyItem.setScale(1);
		
		// Frames 01 to 06 at 0.1 s each; with the 1 s delay below, one flash cycle takes 1.6 s and
		// repeats forever.
		Animation sparkle = new Animation("mpCoin Sparkle", 0.1f);
        for (int i = 1 ; i < 7; i++)
        	sparkle.addFrame("Frames/tapjoy-coinflash-0" + i + ".png");
        
        Sprite earnMPCoin = Sprite.sprite("Frames/tapjoy-coinflash-01.png");
        // As a child of the button at z 1000, the coin draws above it and moves and scales with it
        // when it bounces.
        tapjoyItem.addChild(earnMPCoin, 1000);
        earnMPCoin.setPosition(GetActivity.m_bNormal ? 20 : 40, GetActivity.m_bNormal ? 20 : 30);
        
        earnMPCoin.runAction(RepeatForever.action(Sequence.actions(DelayTime.action(1.0f), Animate.action(sparkle, false, false))));
        earnMPCoin.addAnimation(sparkle);
		
		//Social
		facebook = Sprite.sprite("Frames/info-facebook.png");
        facebookSelected = Sprite.sprite("Frames/info-facebook.png");
        // The pressed-state copy is tinted dark grey, so a tap visibly darkens the icon; the
        // normal sprite stays untinted.
        facebookSelected.setColor(new CCColor3B(100,100,100));
        facebookItem = MenuItemSprite.item(facebook, facebookSelected, facebook, this, "menuFacebook");
        facebookItem.setIsEnabled(true);
        
        twitter = Sprite.sprite("Frames/info-twitter.png");
        twitterSelected = Sprite.sprite("Frames/info-twitter.png");
        twitterSelected.setColor(new CCColor3B(100,100,100));
        twitterItem = MenuItemSprite.item(twitter, twitterSelected, twitter, this, "menuTwitter");
        
        megacode = Sprite.sprite("Frames/info-megacode.png");
        megacodeItem = MenuItemSprite.item(megacode, megacode, megacode, this, "menuMegaCode");

        youtube = Sprite.sprite("Frames/info-youtube.png");
        youtubeSelected = Sprite.sprite("Frames/info-youtube.png");
        youtubeSelected.setColor(new CCColor3B(100,100,100));
        youtubeItem = MenuItemSprite.item(youtube, youtubeSelected, youtube, this, "menuYoutube");
        
        help = Sprite.sprite("Frames/info-help.png");
        helpSelected = Sprite.sprite("Frames/info-help.png");
        helpSelected.setColor(new CCColor3B(100,100,100));
        helpItem = MenuItemSprite.item(help, helpSelected, help, this, "menuHelp");
 
        // Bottom social row sharing one y; on the normal layout it runs x 25, 75, 125, 192, 277.
        int y = GetActivity.m_bNormal ? 25 : 37;
        facebookItem.setPosition(GetActivity.m_bNormal ? 25 : 37.5f, y);
 		twitterItem.setPosition(GetActivity.m_bNormal ? 75 : 112.5f, y);
 		youtubeItem.setPosition(GetActivity.m_bNormal ? 125 : 187.5f, y);
 		megacodeItem.setPosition(GetActivity.m_bNormal ? 192 : 289, y);
 		helpItem.setPosition(GetActivity.m_bNormal ? 277 : 416.5f, y);
		
		musicOn = Sprite.sprite("Frames/title-button-music.png");  
	    // Sub-items get no target; taps are handled by the owning MenuItemToggle, which calls
	    // menuMusic.
	    musicOnItem = BounceToggleMenuItem.item(musicOn, musicOn, musicOn, null, "");  
		musicOff = Sprite.sprite("Frames/title-button-music-off.png");  
	    musicOffItem = BounceToggleMenuItem.item(musicOff, musicOff, musicOff, null, "");  
	    musicItem = MenuItemToggle.item(this, "menuMusic", musicOffItem, musicOnItem);  
	      
		soundOn = Sprite.sprite("Frames/title-button-sfx.png");  
	    soundOnItem = BounceToggleMenuItem.item(soundOn, soundOn, soundOn, null, "");  
		soundOff = Sprite.sprite("Frames/title-button-sfx-off.png");  
	    soundOffItem = BounceToggleMenuItem.item(soundOff, soundOff, soundOff, null, "");  
	    soundItem = MenuItemToggle.item(this, "menuSound", soundOffItem, soundOnItem);  
	    
     	Sprite openfeint = Sprite.sprite("Frames/title-button-of.png");
     	BounceMenuItem openfeintItem = BounceMenuItem.item(openfeint, openfeint, openfeint, this, "menuOpenfeint");  
     	openfeintItem.setPosition(GetActivity.m_bNormal ? 220 : 340, GetActivity.m_bNormal ? 160 : 280);
     	    
  		// Top row from start in steps of interval: normal layout puts the leaderboard button at
  		// 76, music at 132 and sound at 188, all at y 350. This replaces the leaderboard position
  		// set above.
  		int y1 = GetActivity.m_bNormal ? 350 : 583;
   		int interval = GetActivity.m_bNormal ? 56 : 100;
   		int start = GetActivity.m_bNormal ? 76 : 140;
	   	openfeintItem.setPosition(start, y1);
	     	    
		musicItem.setPosition(start+interval, y1);
		musicOnItem.setPosition(0,0);
		musicOffItem.setPosition(0,0);
		musicOn.setPosition(0,0);
		musicOff.setPosition(0,0);
		
		// activate() fires the toggle's handler, so menuMusic runs here and rewrites the saved
		// flag and the sprite visibility from the index the toggle holds after the call.
		if (SettingsManager.sharedSettingsManager().getBoolean("music") == true)
		{
			musicItem.setSelectedIndex(0);  
			musicOn.setVisible(false);
			musicOff.setVisible(true);
			musicItem.activate();
		}
		else
		{
			musicItem.setSelectedIndex(1);  
			musicOn.setVisible(true);
			musicOff.setVisible(false);
			musicItem.activate();
		}
		
		soundItem.setPosition(start+interval*2,y1);
		soundOnItem.setPosition(0,0);
		soundOffItem.setPosition(0,0);
		soundOn.setPosition(0,0);
		soundOff.setPosition(0,0);
		
		if (SettingsManager.sharedSettingsManager().getBoolean("sounds") == true)
		{
			soundItem.setSelectedIndex(0);  
			soundOn.setVisible(false);
			soundOff.setVisible(true);
			soundItem.activate();
		}
		else
		{
			soundItem.setSelectedIndex(1);  
			soundOn.setVisible(true);
			soundOff.setVisible(false);
			soundItem.activate();
		}
	
		// Only from here on does a sound toggle play the click effect.
		playSound = true;

		// A single menu owns every button, so showing, hiding and moving the menu covers them all
		// at once.
		menu = Menu.menu(resumeItem, musicItem, soundItem, openfeintItem, facebookItem, twitterItem, youtubeItem, megacodeItem, helpItem, storeItem, tapjoyItem);
		menu.setPosition(0,0);
		addChild(menu);
	}
	
	public void hideLayer() {
		Log.i("PauseMenuLayer", "Hiding Pause Menu");
		// Index 0 means music is disabled, so the track stays stopped; otherwise the in-game track
		// resumes when play continues.
		if(musicItem != null && musicItem.selectedIndex() == 0){
			SafeAudio.sharedManager().stopBackgroundMusic();
		}else{
			SafeAudio.sharedManager().safePlayMusic("maingame_low");
		}
		
		isStarted = false;
		
		// Besides being hidden, the menu and the layer are shifted 1000 units down, off-screen.
		menu.setPosition(0, -1000);
		menu.setVisible(false);
		
		setVisible(false);
		setPosition(0, -1000);
		super.hideLayer();
	}
	
	public void menuMainMenu() {
		menuDelegate.menuMainMenu();
	}
	
	/**
	 * Reads the index the toggle already holds when this handler runs and stores the matching
	 * flag; audio is not changed here, but hideLayer applies it on resume.
	 */
	public void menuMusic(){
		if (musicItem.selectedIndex() == 0){  
			SettingsManager.sharedSettingsManager().setValue("music", false);
			musicOn.setVisible(false);
			musicOff.setVisible(true);
		}else{
			SettingsManager.sharedSettingsManager().setValue("music", true);
			musicOn.setVisible(true);
			musicOff.setVisible(false);
		}	
	}
	
	/**
	 * Does nothing without a network; otherwise it asks for sign-in if no user is logged in, or
	 * opens the dashboard.
	 */
	public void menuOpenfeint(){
		Analytics.getInstance().trackPageview("/app/Game/PauseMenu/OpenFeint/");
		if(OpenFeint.isNetworkConnected())
		{
			if (!OpenFeint.isUserLoggedIn())
				OpenFeint.userApprovedFeint();
			else
	  			Dashboard.open();
		}	
	}

	public void menuResume() {
		menuDelegate.menuResume();
	}
	
	/**
	 * Same index mapping as menuMusic, for the "sounds" flag; the click plays only after init has
	 * finished.
	 */
	public void menuSound(){
		if (soundItem.selectedIndex() == 0){  
			SettingsManager.sharedSettingsManager().setValue("sounds", false);
			soundOn.setVisible(false);
			soundOff.setVisible(true);
		}else{
			SettingsManager.sharedSettingsManager().setValue("sounds", true);
			soundOn.setVisible(true);
			soundOff.setVisible(false);
		}	
		if(playSound)
			SafeAudio.sharedManager().safePlayEffect("sfx_button");		
	}
	
	public void menuStore() {
		Analytics.getInstance().trackPageview("/app/Game/PauseMenu/Store/");
		menuDelegate.menuStore();
	}
	
	/**
	 * Music is always stopped while paused; hideLayer decides whether to restart it.
	 */
	public void showLayer() {
		Log.i("PauseMenuLayer", "Showing Pause Menu");
		SafeAudio.sharedManager().stopBackgroundMusic();
		menu.setPosition(0, 0);
		menu.setVisible(true);
		isStarted = true;
		super.showLayer();
		setPosition(0, 0);
		setVisible(true);
	}
	
    public void menuFacebook(){
        GetActivity.LaunchWebView("http://touch.facebook.com/ExampleGame");
    }

    public void menuTwitter(){
    	GetActivity.LaunchWebView("http://mobile.twitter.com/examplestudio");
    }
    
    public void menuYoutube(){
    	GetActivity.LaunchWebView("http://www.youtube.com/examplestudio");
    }
    
    public void menuMegaCode(){
    	menuDelegate.menuShowMegaCode();
    }
    
    public void menuHelp(){
    	GetActivity.LaunchHelp();
    }
    
    /**
     * Any exception from the offer wall is caught and printed, so it does not propagate out of the
     * menu callback.
     */
    public void menuTapJoy(){
    	try {
        	TapjoyConnect.getTapjoyConnectInstance().showOffers();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
