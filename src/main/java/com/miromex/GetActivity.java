/*
 * Acts as a static bridge from game code to the current Android Activity. It keeps the Activity
 * and the store and stage-select layers in static fields, and offers helpers for a loading dialog,
 * purchase prompts and launching the browser or help screen. Most helpers lock on activity and
 * post their work to the UI thread with runOnUiThread, so activity must be set first; with it
 * null, the synchronized block throws NullPointerException.
 */
package com.miromex;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.Window;

import com.miromex.gameplay.layers.StageSelectLayer;
import com.miromex.gameplay.layers.StoreLayer;
import com.miromex.store.pages.singleproduct.ConfirmPurchaseCallback;

public class GetActivity {

	public static Activity activity = null;  
	
	public static StoreLayer m_StoreLayer = null;
	public static StoreLayer m_StoreStoreLayer = null;
	public static StageSelectLayer m_StageSelect = null;
	
	public static boolean m_bNormal = false;
	public static boolean m_bLoadInC = true;
	public static boolean m_bIsConnectedToInternet = true;
	
	/**
	 * This is null whenever no loading dialog is shown. StartActivityIndicator creates it only
	 * when it is null, so repeated starts show a single dialog, and CloseActivityIndicator
	 * dismisses it and sets it back to null.
	 */
	static ProgressDialog m_ProgressDialog;
	
	public static void CloseActivityIndicator(){
		synchronized (activity) {
			activity.runOnUiThread( new Runnable(){
				public void run(){
					if (m_ProgressDialog != null){
						m_ProgressDialog.dismiss();
						m_ProgressDialog = null;
					}}
				}
			);
		}
	}
	
	public static void StartActivityIndicator(){
		synchronized(activity){
			activity.runOnUiThread( new Runnable(){
				public void run(){
					if (m_ProgressDialog == null){					// doesn't already exist, so lets create one
				        m_ProgressDialog = new ProgressDialog(activity);
				        m_ProgressDialog.setMessage("读取中...");
				        Window window = m_ProgressDialog.getWindow();
				        window.setGravity(Gravity.BOTTOM);
				        // The dialog is not cancelable, so only CloseActivityIndicator removes it.
				        m_ProgressDialog.setCancelable(false);
				        m_ProgressDialog.show();
					}}
				}
			);
		}
	}
		
	/**
	 * Unlike the other dialog helpers, this builds and shows the alert on the calling thread
	 * rather than posting it to the UI thread. Yes opens the store through stageSelect's menu
	 * delegate when one is given; otherwise it shows storeLayer on its Mega Points page. Both
	 * layers stay in static fields until a button is pressed.
	 */
	public static void MoreMP(StoreLayer storeLayer, StageSelectLayer stageSelect){
		
		m_StoreLayer = storeLayer;
		m_StageSelect = stageSelect;
		
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		 builder.setMessage("你需要更多的MP来解锁此关. 现在需要购买吗?")
		        .setCancelable(false)
		        .setPositiveButton("好的!", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	
		            	if (m_StageSelect != null){
		            		m_StageSelect.menuDelegate.menuStore();
		            	}else{
			            	m_StoreLayer.showLayer();
			            	m_StoreLayer.setVisible(true);
			            	m_StoreLayer.menuMegaPoints();
			            	m_StoreLayer = null;
		            	}
		            }
		        })
		        .setNegativeButton("不，谢谢", new DialogInterface.OnClickListener() {
		            public void onClick(DialogInterface dialog, int id) {
		            	m_StoreLayer = null;
		                dialog.cancel();
		            }
		        });
		 AlertDialog alert = builder.create();
		 alert.show();
	}
	
	public static ActivityManager getActivityManager(){
		return (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
	}
	
	/**
	 * Asks for confirmation before spending nCost. When nCost exceeds the current MP, onYes fires
	 * at once with no dialog, so the callback must handle the unaffordable case. For example,
	 * nCost 500 against 300 MP calls onYes(nID) directly, while 300 against 300 shows the prompt.
	 * No only cancels the dialog and fires no callback.
	 */
	public static void ConfirmStorePurchase(final ConfirmPurchaseCallback callback, final String name, final int nCost, final int nID) {

		// if they can't afford it, just fire the callback
		if (nCost > MegaPointsManager._sharedMPManager.mp) {
			callback.onYes(nID);
			return;
		}
		
		
	    synchronized(activity){
			activity.runOnUiThread( new Runnable(){
				public void run(){
					AlertDialog.Builder builder = new AlertDialog.Builder(activity);

					// the user can afford it so ask for confirmation
					builder.setMessage("确认要购买 " + name + " 花费 " + nCost + " 魔法币么?")
							.setCancelable(false)
							.setPositiveButton("好的!", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									callback.onYes(nID);
								}
							}).setNegativeButton("不，谢谢", new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int id) {
									dialog.cancel();
								}
							});

					AlertDialog alert = builder.create();
					alert.show();
					}}
				);
	    }
	}
	
	
	public static void LaunchWebView(final String site)
	{
		synchronized(activity){
			activity.runOnUiThread( new Runnable(){
				public void run(){
					Uri uri;
					uri = Uri.parse(site);
					// Opens site in whatever app handles ACTION_VIEW for that URI. The flags keep
					// the launched screen out of the back stack once it is left, and out of
					// recents.
					Intent i = new Intent(Intent.ACTION_VIEW, uri)
					.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

					activity.startActivity(i);
					}}
				);
	    }
	}
	
	public static void LaunchHelp(){
		synchronized(activity){
			activity.runOnUiThread( new Runnable(){
				public void run(){
					Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY
							| Intent.FLAG_ACTIVITY_SINGLE_TOP
							| Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS
							| Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
					// Uses an explicit intent to the Help activity with the same history flags as
					// LaunchWebView.
					intent.setClass(activity, Help.class);
					activity.startActivity(intent);
					}}
				);
	    }
	}	
	
	
	
}
