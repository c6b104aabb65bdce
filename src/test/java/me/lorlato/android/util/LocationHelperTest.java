/*
 * Checks that LocationHelper reports the first fix of each request, with only the network provider
 * enabled in Robolectric's LocationManager shadow.
 */
package me.lorlato.android.util;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
	/**
	 * Builds a network fix stamped with the current time and the given accuracy in metres.
	 */
	private static Location fix(float accuracy) {
		Location l = new Location(LocationManager.NETWORK_PROVIDER);
		l.setAccuracy(accuracy);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	/** A second request starts afresh: its first fix is reported even when less accurate. */
	@Test
	public void secondRequestReportsItsOwnFix() {
		Context app = RuntimeEnvironment.getApplication();
		LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		final List<Location> got = new ArrayList<Location>();
		LocationListener listener = new LocationListener() {
			@Override public void onLocationChanged(Location location) {
				got.add(location);
			}
		};
		LocationHelper helper = new LocationHelper(app);
		helper.requestLocationUpdates(listener, 1000);
		shadowOf(lm).simulateLocation(fix(10));
		// Idling the main looper delivers the simulated fix before the second request is made.
		shadowOf(Looper.getMainLooper()).idle();
		helper.requestLocationUpdates(listener, 1000);
		shadowOf(lm).simulateLocation(fix(50));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(2, got.size());
		// The second fix, with accuracy 50, is reported although it is less accurate than the
		// first, with 10.
		assertEquals(50, got.get(1).getAccuracy(), 0);
	}
}
