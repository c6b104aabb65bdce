/*
 * Defines a store product for one stage: it builds a StoreProduct of type "Stage" and adds a stage
 * number and a hard-mode flag. Buying it plays an unlock sound, spends the price in MP, tracks a
 * pageview under the stage-select path and persists ownership under productID + "_owned".
 * unlockProductByPlaying writes that same key without spending or tracking.
 */
package com.miromex.store.products;

import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.tools.Analytics;
import com.miromex.tools.SafeAudio;

import org.cocos2d.nodes.Sprite;

public class StageProduct extends StoreProduct{
	public int stageNumber;
	public boolean isHard;
	
	public Sprite sprite; //to show what stage it is
	
    public static StageProduct stageWithID(String pID, String _name, int _stageNumber, int _price, String frameName, boolean isHard){
        StageProduct __temp = new StageProduct();
        __temp.initWithID(pID, _name, _stageNumber, _price, frameName, isHard);
        return __temp;
    }
    
    void initWithID(String pID, String _name, int _stageNumber, int _price, String frameName, boolean _isHard){
    	// Passes null for the icon and descriptions and false for selectable, savable and upgrade;
    	// the base init still restores the saved owned, selected and notified flags for pID.
    	super.initWithID(pID, "Stage", false, _price, frameName, null, _name, null, null, null, false, false, false, null, null);
    	
    	stageNumber = _stageNumber;
    	isHard = _isHard;
    }

    @Override
    public void unlockProduct(){
    	//playback effect
    	SafeAudio.sharedManager().safePlayEffect("ui_unlock");
    	
    	//subtract money
    	MegaPointsManager.sharedManager().spendMP(price);
		
		// Pageview Tracker
		Analytics.getInstance().trackPageview("/app/StageSelect/UnlockStage/" + productID);
    	
    	//mark owned
    	SettingsManager.sharedSettingsManager().setValue(productID + "_owned", true);
    	isOwned = true;
    }
    
    /**
     * Writes the same key as unlockProduct, so a stage won by play stays owned after a restart
     * just like a bought one.
     */
    void unlockProductByPlaying(){
    	SettingsManager.sharedSettingsManager().setValue(productID + "_owned", true);
    	isOwned = true;
    }
}
