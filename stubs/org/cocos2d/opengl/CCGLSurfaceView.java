// Plain stand-in for the cocos2d engine (no rendering): the game's View; hands touches to the TouchDispatcher.
package org.cocos2d.opengl;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.nodes.Director;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public class CCGLSurfaceView extends View {
	public CCGLSurfaceView(Context context) {
		super(context);
	}

	/** Flips y to GL coordinates (origin bottom-left: y = height - y) and dispatches the touch. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		MotionEvent gl = MotionEvent.obtain(event);
		gl.setLocation(event.getX(), Director.sharedDirector().winSize().height - event.getY());
		TouchDispatcher.sharedDispatcher().dispatch(gl);
		return true;
	}
}
