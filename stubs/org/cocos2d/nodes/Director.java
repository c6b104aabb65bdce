// Plain stand-in for the cocos2d engine (no rendering): runs the scenes and the frame loop on the main Looper.
package org.cocos2d.nodes;

import org.cocos2d.actions.Scheduler;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.types.CCSize;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;

public class Director {
	private static Director shared;

	public boolean isLowMemoryDevice;

	private CCGLSurfaceView view;
	private Scene running;
	private boolean paused, landscape, displayFPS;
	private double interval = 1 / 60.0;
	private Handler handler;
	private long lastFrame;
	private final Runnable frame = new Runnable() {
		public void run() {
			mainLoop();
		}
	};

	public static Director sharedDirector() {
		if (shared == null)
			shared = new Director();
		return shared;
	}

	public void attachInView(CCGLSurfaceView v) {
		view = v;
		startLoop();
	}

	public CCGLSurfaceView getOpenGLView() {
		return view;
	}

	public void runWithScene(Scene s) {
		replaceScene(s);
	}

	/** The old scene gets onExit, the new one onEnter (each passed down the tree). */
	public void replaceScene(Scene s) {
		Scene old = running;
		if (old != null)
			old.onExit();
		running = s;
		if (s != null)
			s.onEnter();
	}

	public Scene runningScene() {
		return running;
	}

	public void pause() {
		paused = true;
		stopLoop();
	}

	public void resume() {
		paused = false;
		startLoop();
	}

	public void end() {
		stopLoop();
		if (running != null)
			running.onExit();
		running = null;
		view = null;
	}

	public void setLandscape(boolean b) {
		landscape = b;
	}

	public void setDisplayFPS(boolean b) {
		displayFPS = b;
	}

	public void setAnimationInterval(double seconds) {
		interval = seconds;
	}

	/** The view's size once laid out, else the display's. */
	public CCSize winSize() {
		if (view != null && view.getWidth() > 0)
			return new CCSize(view.getWidth(), view.getHeight());
		if (view != null) {
			DisplayMetrics m = view.getResources().getDisplayMetrics();
			return new CCSize(m.widthPixels, m.heightPixels);
		}
		return new CCSize(320, 480);
	}

	/** Runs r at once: the game thread and the GL thread are one here. */
	public void RunOnGLThread(Runnable r) {
		r.run();
	}

	private void startLoop() {
		stopLoop();
		if (view == null || paused)
			return;
		handler = new Handler(Looper.getMainLooper());
		lastFrame = SystemClock.uptimeMillis();
		handler.postDelayed(frame, delay());
	}

	private void stopLoop() {
		if (handler != null)
			handler.removeCallbacks(frame);
		handler = null;
	}

	private long delay() {
		return Math.max(1, Math.round(interval * 1000));
	}

	/** One frame: the time since the last frame goes to the Scheduler (selectors and actions). */
	private void mainLoop() {
		if (view == null || paused || handler == null)
			return;
		long now = SystemClock.uptimeMillis();
		float dt = (now - lastFrame) / 1000f;
		lastFrame = now;
		handler.postDelayed(frame, delay());
		Scheduler.sharedScheduler().tick(dt);
	}
}
