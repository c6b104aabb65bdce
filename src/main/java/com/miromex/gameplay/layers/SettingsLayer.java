/*
 * Builds a settings strip over an options background: a menu with leaderboard, check-in, music and
 * sound buttons in one row at y 7, spaced according to GetActivity.m_bNormal. Instances come from
 * node(), which runs init after construction. The toggles are seeded from SettingsManager's saved
 * flags, and their handlers write those flags back; the music handler also starts or stops the
 * main-menu track. Touches reach MenuLayer only while the layer is visible, and showLayer and
 * hideLayer are overridden to do nothing.
 */
package com.miromex.gameplay.layers;

import android.view.MotionEvent;

import com.miromex.GetActivity;
import com.miromex.SettingsManager;
import com.miromex.menus.BounceMenuItem;
import com.miromex.menus.BounceToggleMenuItem;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;
import com.heyzap.sdk.HeyzapLib;
import com.openfeint.api.OpenFeint;
import com.openfeint.api.ui.Dashboard;

import org.cocos2d.menus.Menu;
import org.cocos2d.menus.MenuItemToggle;
import org.cocos2d.nodes.Sprite;

public class SettingsLayer extends MenuLayer {
	
	public String analyticsPrefix;
	BounceToggleMenuItem musicOnItem;
	MenuItemToggle musicItem;
	Sprite musicOn;
	BounceToggleMenuItem musicOffItem;
	Sprite musicOff;

	BounceToggleMenuItem soundOnItem;
	MenuItemToggle soundItem;
	Sprite soundOn;
	BounceToggleMenuItem soundOffItem;
	Sprite soundOff;
	
	Sprite background;
	
	boolean playSound = false;
	
	/**
	 * No constructor is declared, so children exist only after init runs here; a plain new
	 * SettingsLayer() has none.
	 */
	public static SettingsLayer node()
	{
		SettingsLayer temp = new SettingsLayer();
		temp.init();
		return temp;
	}
	
	private void init()
	{

		background = Sprite.sprite("Frames/options-background.png");
		addChild(background, 0);
		// Background at x 160 (normal) or 210, y 3, drawn at z 0 beneath the menu.
		background.setPosition(GetActivity.m_bNormal ? 160 : 210, 3.0f);
		background.setScale(1);
		background.setVisible(true);
		
		Sprite openfeint = Sprite.sprite("Frames/title-button-of.png");
		openfeint.setVisible(true);
		BounceMenuItem openfeintItem = BounceMenuItem.item(openfeint, openfeint, openfeint, this, "menuOpenFeint");
		
		int xPos = GetActivity.m_bNormal ? 35 : 50;
		// Replaced when the row is laid out below.
		openfeintItem.setPosition(xPos, GetActivity.m_bNormal ? 95 : 190);
		
		musicOn = Sprite.sprite("Frames/title-button-music.png");
		musicOn.setVisible(true);
	    musicOnItem = BounceToggleMenuItem.item(musicOn, musicOn, musicOn, null, "");
	    
		musicOff = Sprite.sprite("Frames/title-button-music-off.png");
		musicOff.setVisible(true);
	    musicOffItem = BounceToggleMenuItem.item(musicOff, musicOff, musicOff, null, "");
	    
	    musicItem = MenuItemToggle.item(this, "menuMusic", musicOffItem, musicOnItem);  
	    
		soundOn = Sprite.sprite("Frames/title-button-sfx.png");
		soundOn.setVisible(true);
	    soundOnItem = BounceToggleMenuItem.item(soundOn, soundOn, soundOn, null, "");
	    
		soundOff = Sprite.sprite("Frames/title-button-sfx-off.png");
		soundOff.setVisible(true);
	    soundOffItem = BounceToggleMenuItem.item(soundOff, soundOff, soundOff, null, "");
	    
	    soundItem = MenuItemToggle.item(this, "menuSound", soundOffItem, soundOnItem);  
	    
		Sprite heyzap = Sprite.sprite("Frames/title-button-hz.png");
		heyzap.setVisible(true);
		BounceMenuItem heyzapItem = BounceMenuItem.item(heyzap, heyzap, heyzap, this, "menuHeyZap");
		
		// Row example: on the normal layout, leaderboard is at 33, check-in at 76, music at 119
		// and sound at 162; on the other layout they sit at 105, 185, 265 and 345.
		int y = 7;
		int interval = GetActivity.m_bNormal ? 43 : 80;
		int start = GetActivity.m_bNormal ? 33 : 105;
		openfeintItem.setPosition(start, y);
		heyzapItem.setPosition(start+interval, y);
	    musicItem.setPosition(start+interval*2, y);
		
		musicOnItem.setPosition(0,0);
		musicOffItem.setPosition(0,0);
		musicOn.setPosition(0,0);
		musicOff.setPosition(0,0);
		
		// activate() fires menuMusic during construction, which also starts "mainmenu" or stops
		// music while the layer is still being built.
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
		
		soundItem.setPosition(start+interval*3,y);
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
		
		menu = Menu.menu(openfeintItem, musicItem, soundItem, heyzapItem);
		menu.setPosition(0,0);
		menu.setVisible(true);
		// The menu gets touch priority 100 and z order 100, so it draws and receives taps above
		// the background.
		menu.setIsTouchEnabled(true, 100);
		addChild(menu, 100);
		
		setIsTouchEnabled(true);
	
		// Set last, so the toggle activations in init play no click effect.
		playSound = true;
	}	
	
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
	
	/**
	 * Unlike the pause menu, music is applied immediately: disabling stops the track, enabling
	 * starts "mainmenu".
	 */
	public void menuMusic(){
		if (musicItem.selectedIndex() == 0){  
			SettingsManager.sharedSettingsManager().setValue("music", false);
			SafeAudio.sharedManager().stopBackgroundMusic();
			musicOn.setVisible(false);
			musicOff.setVisible(true);
		}else{
			SettingsManager.sharedSettingsManager().setValue("music", true);
			SafeAudio.sharedManager().safePlayMusic("mainmenu");
			musicOn.setVisible(true);
			musicOff.setVisible(false);
		}	
	}
	
	public void menuOpenFeint(){
		Analytics.getInstance().trackPageview("/app/MainMenu/OpenFeint/");
		if(OpenFeint.isNetworkConnected())
		{
			if (!OpenFeint.isUserLoggedIn())
				OpenFeint.userApprovedFeint();
			else
	  			Dashboard.open();
		}	
	}
    
    public void menuHeyZap()
    {
    	HeyzapLib.checkin(GetActivity.activity);
    }
	
	/**
	 * While hidden, both handlers return false without calling MenuLayer, so the layer does not
	 * act on touches.
	 */
	public boolean ccTouchesBegan(MotionEvent event) {
		if (this.visible_ == false) return false;
		return super.ccTouchesBegan(event);	
	}
	public boolean ccTouchesEnded(MotionEvent event) {
		if (this.visible_ == false) return false;
		return super.ccTouchesEnded(event);		
	}

	public void setAnalyticsPrefix(String prefix) {
		analyticsPrefix = prefix;
	}

	/**
	 * Both overrides are empty, so MenuLayer's show and hide logic never runs for this layer.
	 */
	public void showLayer() {

	}

	public void hideLayer() {

	}
}
