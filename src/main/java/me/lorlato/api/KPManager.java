package me.lorlato.api;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import me.lorlato.sdk.cache.FileCache;
import me.lorlato.sdk.core.NotificationView;
import me.lorlato.sdk.core.Session;
import me.lorlato.sdk.core.Tracker;

/**
 * Holds one Session, its Tracker, the notification view, and the achievements and leaderboards
 * keyed by id. Most requests do nothing until a session token exists.
 */
public final class KPManager {

	/**
	 * VERSION_NAME contains the version name and build date
	 */
	public static final String VERSION_NAME = "1.0.11-1 2011-12-19";
	
	/**
	 * VERSION_CODE contain only the latest version code, as an integer
	 * You can use this to get the version of the integrated Kiip app sdk
	 */
	public static final int VERSION_CODE = 11;
	
	/**
	 * KPManager's universal request listener interface responds with generic responses
	 */
	public interface KPRequestListener<T> {
		void onFinished(KPManager manager, T result);
		void onError(int errorCode, String errorText);
	}

	/**
	 * KPResourceListener receives rewards and promos
	 */
	public interface KPResourceListener {
		void onReward(KPManager manager, String callId, KPResource reward);
		void onPromo(KPManager manager, KPResource promo);
	}

	/**
	 * KPViewListener responds with data of views that got shown/dismissed
	 */
	public interface KPViewListener {
		void onNotificationDidShow(KPResource obj);
		void onNotificationDidDismiss(KPResource obj, boolean clicked);
		void onFullscreenDidShow(KPResource obj);
		void onFullscreenDidDismiss(KPResource obj);
	}
	
	/**
	 * KPPosition is the position where a notification or fullscreen gets shown.
	 */
	public enum KPPosition {
		NOTIFICATION_TOP_CENTER, NOTIFICATION_BOTTOM_CENTER, FULLSCREEN
	}

	public interface KPSwarmListener {
		public void onSwarm(String content);
	}
	
	public interface KPContentListener {
		public void onReceiveContent(String content_id, int serial, String content_string_id, String viewed_boolean);
	}

	/**
	 * Set only through setInstance, since the constructor does not register itself. destroy clears
	 * it.
	 */
	private static KPManager instance;
	/**
	 * Formatted with Locale.US so the %d values use the same digits on every device.
	 */
	private final static String USER_AGENT_TEMPLATE = "Android %s; %s; %s/%s; %s %d %s; Kiip/Java %d %s";
	
	Activity activity;
	final Handler handler;
	final Session session;
	final Tracker tracker;
	NotificationView notificationView;
	KPSwarmListener swarmListener;
	KPContentListener contentListener;
	KPViewListener viewListener;
	float displayDensity;
	
	/**
	 * -1 means no custom layout has been set.
	 */
	private int notificationResource = -1;	
	private final Context appContext;
	/**
	 * Volatile because session callbacks clear it while startSessionInternal reads it under lock.
	 */
	volatile boolean sessionPending = false;
	/**
	 * Guards the check-and-set of sessionPending so two concurrent starts cannot both proceed.
	 */
	private Object lock = new Object();
	private NotificationView.Listener viewEvents = new ViewEventsHandler(this);
	Map<String, Achievement> achievements;
	Map<String, Leaderboard> leaderboards;

	public static void setInstance(KPManager instance) {
		KPManager.instance = instance;
	}
	
	/**
	 * Returns the instance set with setInstance(), or null if none was set.
	 * 
	 * @return the KPManager instance
	 */
	public static KPManager getInstance() {
		return instance;
	}

	public KPManager(Context context, KPSettings settings) {
		// Keeps the application context, not the one passed in, for system-service lookups.
		this.appContext = context.getApplicationContext();
		handler = new Handler();
		session = new Session(context, settings).setUserAgent(buildUserAgent(context));
		tracker = new Tracker();
		achievements = new HashMap<String, Achievement>();
		leaderboards = new HashMap<String, Leaderboard>();
		displayDensity = context.getResources().getDisplayMetrics().density;
		// Replaces the shared FileCache each time a manager is built.
		FileCache.setInstance(new FileCache(context, "kiip"));
	}

	public final void setContext(Activity activity) {
		// The view is re-attached only when a different activity is given. A null activity throws
		// here.
		if(!activity.equals(this.activity)) {
			this.activity = activity;
			setInterfaceOrientation(activity.getResources().getConfiguration().orientation);
			// The first activity creates the view. Later activities move it and reload its
			// content.
			if (notificationView == null) {
				notificationView = new NotificationView(activity, handler, viewEvents);
			} else {
				notificationView.detach();
				notificationView.attach(activity, handler);
				notificationView.reload();
			}
		}
	}

	public final KPManager setKPViewListener(KPViewListener listener) {
		viewListener = listener;
		return this;
	}

	public final KPManager setSwarmListener(KPSwarmListener listener) {
		swarmListener = listener;
		return this;
	}

	public final KPManager setContentListener(KPContentListener listener) {
		contentListener = listener;
		return this;
	}

	public final KPManager setNotificationResource(int layout) {
		notificationResource = layout;
		return this;
	}

	public final int getNotificationResource() {
		return notificationResource;
	}
		
	/**
	 * This method begins a session with the server. On a successful or
	 * unsuccessful session start, onFinished or onError of the listener
	 * will be called respectively. Does nothing while a start is pending.
	 * 
	 * @param listener
	 *            The KPRequestListener that should respond to events
	 * @param tags
	 *            (Optional) tags sent with the request
	 * @return this manager
	 */
	public final KPManager startSession(final KPRequestListener<KPResource> listener, String... tags) {
		return startSessionInternal(listener, tags);
	}

	private KPManager startSessionInternal(final KPRequestListener<KPResource> listener, String... tags) {
		synchronized (lock) {
			// Calls made while a start is in flight return at once. The session callbacks reset
			// the flag, or this does when a session already exists.
			if (sessionPending) return this;
			sessionPending = true;
		}
		if(!isAuthenticated()) {
			final SessionStartCallback callback = new SessionStartCallback(this, listener);
			session.startSession(callback, tags);
		} else {
			sessionPending = false;
		}
		return this;
	}

	/**
	 * Ends the current session.
	 */
	public final void endSession(final KPRequestListener<?> listener) {
		if (isAuthenticated()) { // does nothing if session not started
			final EndSessionCallback callback = listener != null ? new EndSessionCallback(this, listener) : null;
			session.endSession(callback);
			// The token is cleared without waiting for the reply, so isAuthenticated is false as
			// soon as this returns.
			session.sessionToken = null;
		}
	}

	public final void destroy(KPRequestListener<?> listener) {
		endSession(listener);
		// notificationView exists only once setContext has run.
		if (notificationView != null)
			notificationView.detach();
		activity = null;
		instance = null;
	}

	/**
	 * This method sets the user location.
	 * 
	 * @param location
	 *            The current location of the device
	 * @param listener
	 *            The KPRequestListener that should respond to events
	 */
	public final void setUserLocation(Location location,
			final KPRequestListener<?> listener) {
		// Without a session or a location, this returns without calling the listener.
		if (isAuthenticated() && location != null) {
			final UserLocationCallback callback = new UserLocationCallback(this, listener);
			session.setLocation(location, callback);
		}
	}

	
	/**
	 * This method updates user info.
	 * 
	 * @param info
	 */
	public final void setUserInfo(Map<String, String> info) {
		if (isAuthenticated()) {
			session.setUserInfo(info);
		}
	}

	/**
	 * This method sends an achievement to the server. Upon success or
	 * failure, onFinished or onError of the listener will be called
	 * respectively.
	 * 
	 * @param achievement_id
	 * @param listener
	 * @param tags
	 */
	public final void unlockAchievement(String achievement_id, final KPRequestListener<KPResource> listener, String... tags) {
		// Without a session, the listener gets no call at all.
		if (isAuthenticated()) {
			Achievement achievement = achievements.get(achievement_id);
			// Ids must come from the list received at session start. Unknown ids report error code
			// 0.
			if(achievement == null) {
				listener.onError(0, "Invalid achievement_id: " + achievement_id);
			} else if(!achievement.unlocked) {
				final UnlockCallback callback = new UnlockCallback(this, listener);
				session.unlockAchievement(achievement_id, callback, tags);
			} else {
				listener.onFinished(this, null);
			}
		}
	}
	
	/**
	 * This method sends a leaderboard score to the server. Upon success or
	 * failure, onFinished or onError of the listener will be called
	 * respectively.
	 * 
	 * @param leaderboard_id
	 * @param score
	 * @param listener
	 * @param tags
	 */	
	public final void saveLeaderboard(String leaderboard_id, int score, final KPRequestListener<KPResource> listener, String... tags) {
		if (isAuthenticated()) {
			Leaderboard leaderboard = leaderboards.get(leaderboard_id);
			if(leaderboard == null) {
				listener.onError(0, "Invalid leaderboard_id: " + leaderboard_id);
			} else if (!leaderboard.completed) {
				final SaveScoreCallback callback = new SaveScoreCallback(this, listener);
				session.saveLeaderboard(leaderboard_id, score, callback, tags);
			} else {
				listener.onFinished(this, null);
			}
		}
	}

	/**
	 * Gets a list of promos available to this user.
	 * 
	 * @param listener
	 */
	public final void getActivePromos(final KPRequestListener<List<Map<String, String>>> listener) {
		if (isAuthenticated()) {
			// A null listener is allowed; the request then goes out with no callback.
			final PromosCallback callback = listener != null ? new PromosCallback(this, listener) : null;
			session.getActivePromos(callback);
		}
	}
	
	public final boolean showResource(KPResource resource) {
		// Returns false when no activity is set or it is finishing, so nothing is shown.
		return activity == null || activity.isFinishing()? false : notificationView.show(resource);
	}

	/**
	 * Stores the interface orientation in the session. Call this method each
	 * time that your game orientation changes.
	 * 
	 * @param orientation
	 */
	public final void setInterfaceOrientation(final int orientation) {
		// Square and undefined both map to portrait. Any other value throws.
		switch (orientation) {
		case Configuration.ORIENTATION_PORTRAIT:
			session.orientation = "portrait";
			break;
		case Configuration.ORIENTATION_LANDSCAPE:
			session.orientation = "landscape";
			break;
		case Configuration.ORIENTATION_SQUARE:
			session.orientation = "portrait";
			break;
		case Configuration.ORIENTATION_UNDEFINED:
			session.orientation = "portrait";
			break;
		default:
			throw new RuntimeException("Invalid Orientation");
		}
	}

	public final boolean isNetworkConnected() {
		final ConnectivityManager cm = (ConnectivityManager)appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		final NetworkInfo netInfo = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when there is no active network.
		return netInfo != null && netInfo.isConnected();
	}

	public final boolean isAuthenticated() {
		// This is the only authentication test. The token is set by a session-start reply and
		// cleared by endSession.
		return session.sessionToken != null;
	}

	private static final String buildUserAgent(final Context context) {
		String package_name = "";
		// These defaults stay if the package lookup fails, giving -1 and empty names.
		int version_code = -1;
		String version_name = "";
		try {
			package_name = context.getPackageName();
			version_code = context.getPackageManager().getPackageInfo(package_name, 0).versionCode;
			version_name = context.getPackageManager().getPackageInfo(package_name, 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		final String userAgent = String.format(Locale.US, USER_AGENT_TEMPLATE,
				android.os.Build.VERSION.RELEASE,
				Locale.getDefault().toString(),
				android.os.Build.MODEL,
				android.os.Build.DEVICE, 
				package_name, version_code, version_name,
				VERSION_CODE, VERSION_NAME);
	
		// "Android 2.x.x; fi_FI; Nexus S/crespo; com.app.id 0 0.0.0; Kiip/Java 0 0.0.0"
		
		return userAgent;
	}
}
