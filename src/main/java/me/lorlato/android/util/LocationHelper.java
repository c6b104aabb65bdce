/*
 * Gets one location fix by listening on the best enabled coarse provider and, if it differs, the
 * best fine provider, and passes fixes to one caller listener. requestLocationUpdates clears the
 * shared best fix, posts a timeout and registers both internal listeners. Each internal listener
 * keeps a fix only if it is no less accurate, then unregisters. The timeout unregisters everything
 * and reports null if no fix came.
 */
package me.lorlato.android.util;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;

public class LocationHelper {
	
	/**
	 * Compared in milliseconds against fix times in getLastKnownLocation; 43,200,000 still fits in
	 * an int.
	 */
	private final static int TIME_THRESHOLD = 720 * 60 * 1000; // About 12 hours

    private static final int DEFAULT_TIMEOUT = 30 * 1000; // 30 secs
    private static final int GPS_MINTIME = 30 * 1000; // 30 secs
    private static final int GPS_MINDISTANCE = 10; // 10 meters
    private static final int NETWORK_MINTIME = 30 * 1000; // 30 secs
    private static final int NETWORK_MINDISTANCE = 10; // 10 meters

    /**
     * Chosen in the constructor; either is null when no such provider is enabled, and the fine one
     * is also null when it matches the coarse one.
     */
    private String mGPSProvider, mNetworkProvider;
    private LocationManager mLM;
    /**
     * Best fix of the current request, null until one arrives; the timeout reads it to decide
     * whether to report null.
     */
    private Location mLocation;
    private LocationListener mLocationListener;

    private Runnable mTimeoutRunnable = new Runnable() {
        @Override
        public void run() {
            removeUpdates();
            if (mLocation == null)
                mLocationListener.onLocationChanged((Location)null);
        }
    };

    private LocationListener mNetworkListener = new LocationListener() {
		@Override
        public void onLocationChanged(Location location) {
            // Keeps a first fix, or one whose accuracy radius is no larger than the kept one's; a
            // worse fix is dropped and updates go on.
            if (mLocation == null || !(location.getAccuracy() > mLocation.getAccuracy())) {
                mLocation = location;
                // With no GPS provider no later fix is expected, so the timeout is cancelled;
                // otherwise it stays to stop GPS updates.
                if (mGPSProvider == null)
                    mMainThreadHandler.removeCallbacks(mTimeoutRunnable);
                mLM.removeUpdates(mNetworkListener);
                if (mLocationListener != null)
                    mLocationListener.onLocationChanged(location);
            }
        }

		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
    };

    private LocationListener mGPSListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            if (mLocation == null || !(location.getAccuracy() > mLocation.getAccuracy())) {
                mLocation = location;
                // A GPS fix ends both registrations but leaves the timeout posted, which then only
                // unregisters since mLocation is set; the caller may get a network fix and then a
                // GPS fix.
                mLM.removeUpdates(mNetworkListener);
                mLM.removeUpdates(mGPSListener);
                if (mLocationListener != null)
                    mLocationListener.onLocationChanged(location);
            }
        }

   		@Override
		public void onProviderDisabled(String provider) {
		}

		@Override
		public void onProviderEnabled(String provider) {
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}
    };

    private Handler mMainThreadHandler;

    public LocationHelper(Context activityContext) {
        // Binds to the constructing thread's looper, so the timeout runs there; that thread needs
        // a Looper.
        mMainThreadHandler = new Handler();
        mLM = (LocationManager) activityContext.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_COARSE);
        mNetworkProvider = mLM.getBestProvider(criteria, true);
        criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        mGPSProvider = mLM.getBestProvider(criteria, true);

        // no provider may be enabled, in which case both are null
        if (mNetworkProvider != null && mNetworkProvider.equals(mGPSProvider)) {
            // With GPS nulled, one provider gets one listener, and the network listener alone
            // cancels the timeout.
            mGPSProvider = null;
        }
    }

    public Location getLastKnownLocation() {
        Location networkLocation = null, gpsLocation = null;
        if (mNetworkProvider != null)
            networkLocation = mLM.getLastKnownLocation(mNetworkProvider);
        if (mGPSProvider != null)
            gpsLocation = mLM.getLastKnownLocation(mGPSProvider);

        if (networkLocation == null && gpsLocation == null)
            return null;
        else if (networkLocation == null)
            return gpsLocation;
        else if (gpsLocation == null)
            return networkLocation;
        else if (networkLocation.getTime() - gpsLocation.getTime() > TIME_THRESHOLD)
            return networkLocation.getTime() > gpsLocation.getTime() ? networkLocation : gpsLocation;
        else
            return networkLocation.getAccuracy() < gpsLocation.getAccuracy() ? networkLocation : gpsLocation;
    }

    public void requestLocationUpdates(LocationListener listener) {
        requestLocationUpdates(listener, DEFAULT_TIMEOUT);
    }

    public void requestLocationUpdates(LocationListener listener, int timeout) {
        mLocationListener = listener;
        // A new request drops the last request's fix and timeout. With no provider the listener
        // is told null at once, and no timeout is posted.
        mLocation = null;
        mMainThreadHandler.removeCallbacks(mTimeoutRunnable);
        if (mNetworkProvider == null && mGPSProvider == null) {
            mLocationListener.onLocationChanged((Location)null);
            return;
        }
        mMainThreadHandler.postDelayed(mTimeoutRunnable, timeout);
        if (mNetworkProvider != null)
            mLM.requestLocationUpdates(mNetworkProvider, NETWORK_MINTIME, NETWORK_MINDISTANCE, mNetworkListener);
        if (mGPSProvider != null)
            mLM.requestLocationUpdates(mGPSProvider, GPS_MINTIME, GPS_MINDISTANCE, mGPSListener);
    }

    /**
     * Does not call the caller's listener and leaves mLocation as it is.
     */
    public void removeUpdates() {
        mMainThreadHandler.removeCallbacks(mTimeoutRunnable);
        mLM.removeUpdates(mNetworkListener);
        mLM.removeUpdates(mGPSListener);
    }
}
