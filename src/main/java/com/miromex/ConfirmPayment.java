/*
 * Runs one Mega Point purchase: onCreate reads the pack size and Google product id from the
 * launching intent and asks the billing service held by MainMenuScreen to buy it. onActivityResult
 * awards the points and plays a pack sound on success. The static resumingFromGoogle flag is set
 * just before the request, and onResume clears it and closes the screen. Only a RESULT_OK result
 * grants points, and every path through onActivityResult ends in finish().
 */
package com.miromex;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.miromex.screens.MainMenuScreen;
import com.miromex.tools.SafeAudio;

public class ConfirmPayment extends Activity{

	public static boolean resumingFromGoogle = false;
	
	int m_nMPAmount = 0;
	float m_fCost = 0;
	String m_sCost = "0.00";
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data){
		
		switch(resultCode){
			case Activity.RESULT_OK:	// SUCCESS
				
				// Whatever amount came in the intent is awarded, including 0 when the intent
				// carried no MPAmount extra.
				MegaPointsManager.sharedManager().awardMP(m_nMPAmount);   
				
				// Only the four known pack sizes get a sound. For example, 3500 plays sfx_mpbuy02,
				// while an amount such as 5000 is still awarded but plays nothing.
				if (m_nMPAmount == 1500){
                	SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy01");
				}else if (m_nMPAmount == 3500){
                	SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy02");
				}else if (m_nMPAmount == 9000){
                	SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy03");
				}else if (m_nMPAmount == 20000){
                	SafeAudio.sharedManager().safePlayEffect("sfx_mpbuy04");
				}
				
				
				setResult(21); //success
				break;
				
			default:
				break;
		}
		finish();
	}
	
	@Override
	public void onCreate(Bundle state) {
		super.onCreate(state);
		
		Intent intent = getIntent();
		m_nMPAmount = intent.getIntExtra("com.miromex.screens.MainMenuScreen.MPAmount", 0);
		m_fCost = intent.getFloatExtra("com.miromex.screens.MainMenuScreen.fCost", (float) 0.00);
		m_sCost = intent.getStringExtra("com.miromex.screens.MainMenuScreen.sCost"); 
		m_sGoogleID = intent.getStringExtra("com.miromex.screens.MainMenuScreen.sGoogleID");
		
		// A missing cost string falls back to "0", but a missing Google id stays null and is
		// passed to requestPurchase as it is.
		if (m_sCost == null){
			m_sCost = "0";
		}
		resumingFromGoogle = true;
        MainMenuScreen.mBillingService.requestPurchase(m_sGoogleID, null);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		
		if (keyCode == KeyEvent.KEYCODE_HOME){
			// user pressed HOME
			finish();
		}else if (keyCode == KeyEvent.KEYCODE_BACK){
			// user pressed BACK
			finish();
		}else if (keyCode == KeyEvent.KEYCODE_SEARCH){
			//no search
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	String m_sGoogleID = null;
	
	@Override
	protected void onStart() {
		super.onStart();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	boolean inputLock = false;
	
	@Override
	protected void onResume() {
		super.onResume();
		
		if(resumingFromGoogle){
			resumingFromGoogle = false;
			finish();
		}
		

	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
	
	
}
