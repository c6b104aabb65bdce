/*
 * Holds one purchasable store item and mirrors its owned, selected and notified states into
 * SettingsManager under keys made of productID plus "_owned", "_selected" or "_notified".
 * productWithID creates an instance and initWithID fills its fields, then raises those flags from
 * saved settings, so an item bought in an earlier session comes back owned. unlockProduct,
 * selectProduct, unselectProduct and notifyProduct each set the in-memory flag and write the
 * matching key, keeping memory and storage in step.
 */
package com.miromex.store.products;

import android.util.Log;

import com.miromex.MegaPointsManager;
import com.miromex.SettingsManager;
import com.miromex.tools.Analytics;

public class StoreProduct{
	public String productID;
	
	public String type; //e.g. "Stage"
	public boolean isIAP;
	
	public String name;
	public String description1;
	public String description2;
	public String description3;
	
	public int price;

	public String spriteFrameName;
	public String iconFrameName;
	
	public boolean isUpgrade;
	public boolean isOwned;
	public boolean isSelectable;
	public boolean isSelected;
	public boolean isNotified; //true if user has been shown the "NEW" label
	public boolean isSavable;
	public String saveFile;
	public StoreProduct prerequisite; //item must be purchased before this one can

	public Object del;

    public static StoreProduct productWithID(String pID, String _type, boolean _isIAP, int _price, String spriteFrame, String iconFrameName, String _name, String _description1, String _description2, String _description3,
        boolean _is_selectable, boolean _is_savable, boolean _isUpgrade, String _saveFile, StoreProduct prerequisite){
        StoreProduct __temp = new StoreProduct();
        __temp.initWithID(pID, _type, _isIAP, _price, spriteFrame, iconFrameName, _name, _description1, _description2, _description3, _is_selectable, _is_savable, _isUpgrade, _saveFile, prerequisite);
        return __temp;
    }
    
    void initWithID(String pID, String _type, boolean _isIAP, int _price, String spriteFrame, String iconFrameName, String _name, String _description1, String _description2, String _description3,
        boolean _is_selectable, boolean _is_savable, boolean _isUpgrade, String _saveFile, StoreProduct _prerequisite){
    	
    	productID = pID;
    	
    	type = _type;
    	isIAP = _isIAP;
    	
    	price = _price;
    	
    	spriteFrameName = spriteFrame;
    	this.iconFrameName = iconFrameName;
    	
    	name = _name;
    	description1 = _description1;
    	description2 = _description2;
    	description3 = _description3;
    	
    	isSelectable = _is_selectable;
    	isSavable = _is_savable;
    	isUpgrade = _isUpgrade;
    	saveFile = _saveFile;
    	// These flags start false and are raised below only by saved values, so a key that is
    	// missing or false in settings leaves them false.
    	isOwned = false;
    	isSelected = false;
    	isNotified = false;
    	
    	
    	prerequisite = _prerequisite;
    	//also check settings file for unlocked products
    	if(SettingsManager.sharedSettingsManager().getBoolean(productID +"_owned")){
    		Log.i(StoreProduct.class.getSimpleName(), productID +" is owned!");
    		isOwned = true;
    	}
    	if(SettingsManager.sharedSettingsManager().getBoolean(productID+"_selected")){
    		Log.i(StoreProduct.class.getSimpleName(), productID +" is selected!");
    		isSelected = true;
    	}
    	if(SettingsManager.sharedSettingsManager().getBoolean(productID+"_notified")){
    		Log.i(StoreProduct.class.getSimpleName(), productID +" is notified?!");
    		isNotified = true;
    	}
    }
    
    /**
     * Writes the flag at once, so the selection survives a restart through the _selected check in
     * initWithID.
     */
    public void selectProduct(){
    	isSelected = true;
    	SettingsManager.sharedSettingsManager().setValue(productID + "_selected", true);
    }
    /**
     * Stores false rather than removing the key, which initWithID reads back as not selected.
     */
    public void unselectProduct(){
    	isSelected = false;
    	SettingsManager.sharedSettingsManager().setValue(productID + "_selected", false);
    }
    
    public void saveProduct(){
    }
    
    /**
     * Steps run in order: spend MP, track the pageview, persist the _owned key, then set isOwned;
     * StageProduct overrides this with its own sound and pageview path.
     */
    public void unlockProduct(){
    	//subtract money
    	MegaPointsManager.sharedManager().spendMP(price);
    	
		// Pageview Tracker
		Analytics.getInstance().trackPageview("/app/Store/UnlockProduct/" + productID);
    	
    	//mark owned
    	SettingsManager.sharedSettingsManager().setValue(productID + "_owned", true);
        Log.i(StoreProduct.class.getSimpleName(), "Unlocking: " + productID);
    	isOwned = true;
    }
    
    /**
     * Persisting the flag keeps the "NEW" label from showing again after a restart.
     */
    public void notifyProduct(){
    	isNotified = true;
    	SettingsManager.sharedSettingsManager().setValue(productID + "_notified", true);
    }
}
