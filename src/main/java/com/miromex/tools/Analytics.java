/*
 * Wraps the Google Analytics tracker as a singleton, created with the tracker instance on first
 * use. Every call is skipped until init supplies an Activity, so init must run before
 * startTracker, and startTracker asks the tracker to dispatch every kGANDispatchPeriodSec seconds.
 */
package com.miromex.tools;

import android.app.Activity;

import com.google.android.apps.analytics.GoogleAnalyticsTracker;

public class Analytics {

	private static Analytics m_Instance = null;
	
	GoogleAnalyticsTracker tracker 		= null;
	private Activity m_Activity 		= null;
	
	public final static int kGANDispatchPeriodSec = 1;

	public static Analytics getInstance(){
	   if(m_Instance == null)
	      m_Instance = new Analytics();
	   
	   return m_Instance;
	}
	
	private Analytics(){
		tracker = GoogleAnalyticsTracker.getInstance();
	}

	public void init(Activity activity){
		m_Activity = activity;
	}
	
	public void startTracker(String accountID) {
		if (m_Activity != null)
			tracker.start(accountID, kGANDispatchPeriodSec, m_Activity);		
	}

	public void stopTracker () {
		if (m_Activity != null)
			tracker.stop();
	}
	
	public void trackEvent (String category, String action, String label, int value) {
		if (m_Activity != null)
			tracker.trackEvent(category, action, label, value);
	}
	
	public void trackPageview (String page) {
		if (m_Activity != null)
    		tracker.trackPageView(page);
	}
}
