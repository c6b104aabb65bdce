package com.miromex;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;

import com.miromex.screens.MainMenuScreen;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CCRect;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import server.PointsServer;

/** Starts the app as its host does (MainMenuScreen under Robolectric) and drives it by time and touch. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h800dp")
public abstract class GameTestCase {
	protected static final String DEVICE = "device-1";
	protected PointsServer server;
	protected ActivityController<MainMenuScreen> controller;
	protected MainMenuScreen activity;

	@Before
	public void setDeviceId() {
		Context app = RuntimeEnvironment.getApplication();
		shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(DEVICE);
	}

	@After
	public void stopServer() {
		if (server != null)
			server.stop();
	}

	protected void startServer() throws Exception {
		server = PointsServer.start();
	}

	/** Creates, starts and resumes MainMenuScreen, then runs the main loop for a second. */
	protected MainMenuScreen launch() {
		controller = Robolectric.buildActivity(MainMenuScreen.class).setup();
		activity = controller.get();
		run(1);
		return activity;
	}

	/** Advances the host's clock, which runs the engine's main loop. */
	protected void run(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected static CocosNode scene() {
		return Director.sharedDirector().runningScene();
	}

	/** Every node of a class in the running scene, depth first. */
	protected static <T> List<T> findAll(Class<T> type) {
		List<T> out = new ArrayList<T>();
		collect(scene(), type, out);
		return out;
	}

	private static <T> void collect(CocosNode n, Class<T> type, List<T> out) {
		if (n == null)
			return;
		if (type.isInstance(n))
			out.add(type.cast(n));
		for (CocosNode c : new ArrayList<CocosNode>(n.getChildren()))
			collect(c, type, out);
	}

	protected static <T> T find(Class<T> type) {
		List<T> all = findAll(type);
		return all.isEmpty() ? null : all.get(0);
	}

	/** The menu item of the running scene that calls this selector and shows on screen. */
	protected static MenuItem item(String selector) {
		for (MenuItem m : findAll(MenuItem.class))
			if (selector.equals(field(m, MenuItem.class, "selector")) && shown(m))
				return m;
		return null;
	}

	protected static boolean shown(CocosNode n) {
		for (; n != null; n = n.getParent())
			if (!n.isVisible())
				return false;
		return true;
	}

	/** Touches the centre of the item's box through the game's view. */
	protected void tap(String selector) {
		MenuItem m = item(selector);
		assertNotNull("no visible menu item " + selector, m);
		CCRect r = m.worldBoundingBox();
		touch(r.x + r.width / 2, r.y + r.height / 2);
	}

	/** A touch at a world point (GL coordinates, origin bottom-left). */
	protected void touch(float x, float y) {
		CCGLSurfaceView view = Director.sharedDirector().getOpenGLView();
		float h = Director.sharedDirector().winSize().height;
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, h - y, 0));
		run(0.1);
	}

	protected static AlertDialog dialog() {
		return (AlertDialog) ShadowAlertDialog.getLatestDialog();
	}

	protected static Object field(Object o, Class<?> c, String name) {
		try {
			Field f = c.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/**
	 * For a class that launches in several methods: drops the game's singletons and the touch
	 * handlers of the last launch (StoreLayer.onExit leaves its sub-layers registered), as a new process would.
	 */
	protected static void freshApp() throws Exception {
		for (Class<?> c : new Class<?>[] { com.miromex.gameplay.layers.StoreLayer.class, com.miromex.PlayerSettings.class,
				com.miromex.MegaPointsManager.class, com.miromex.ProductManager.class, org.cocos2d.events.TouchDispatcher.class })
			for (Field f : c.getDeclaredFields())
				if (f.getType() == c && java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
					f.setAccessible(true);
					f.set(null, null);
				}
		com.miromex.tools.AtlasLoader.clearData();
	}
}
