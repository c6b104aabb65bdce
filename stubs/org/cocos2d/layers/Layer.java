// Plain stand-in for the cocos2d engine (no rendering): a node that can take touches and accelerometer events.
package org.cocos2d.layers;

import org.cocos2d.events.TouchDispatcher;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Director;
import org.cocos2d.opengl.CCGLSurfaceView;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.view.MotionEvent;

public class Layer extends CocosNode implements SensorEventListener {
	protected boolean isTouchEnabled_;
	protected boolean isAccelerometerEnabled_;
	protected SensorManager sensorManager;
	protected Sensor accelerometer;
	protected int touchPriority;

	/**
	 * The constructor leaves the content size at 0,0 and the anchor at 0,0. The cocos2d Layer
	 * instead sizes itself to the window and centres its anchor.
	 */
	public Layer() {
	}

	/** While running, an enabled layer is registered with the TouchDispatcher. */
	public void setIsTouchEnabled(boolean enabled) {
		if (isTouchEnabled_ == enabled)
			return;
		isTouchEnabled_ = enabled;
		if (!isRunning())
			return;
		if (enabled)
			registerWithTouchDispatcher();
		else
			TouchDispatcher.sharedDispatcher().removeDelegate(this);
	}

	/**
	 * This stub registers with the touchPriority field, which is zero unless a subclass such as
	 * Menu sets it. The cocos2d base Layer always registers at priority 0.
	 */
	public void registerWithTouchDispatcher() {
		TouchDispatcher.sharedDispatcher().addDelegate(this, touchPriority);
	}

	/** Takes the SensorManager of the Director's view; while running, listens to its accelerometer. */
	public void setIsAccelerometerEnabled(boolean enabled) {
		isAccelerometerEnabled_ = enabled;
		if (!enabled)
			unregisterWithAccelerometer();
		else if (isRunning())
			listen();
		else
			findSensor();
	}

	private void findSensor() {
		CCGLSurfaceView v = Director.sharedDirector().getOpenGLView();
		if (sensorManager == null && v != null)
			sensorManager = (SensorManager) v.getContext().getSystemService(Context.SENSOR_SERVICE);
		if (sensorManager != null && accelerometer == null)
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}

	private void listen() {
		findSensor();
		if (accelerometer != null)
			sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);
	}

	public void unregisterWithAccelerometer() {
		if (sensorManager != null)
			sensorManager.unregisterListener(this);
	}

	@Override
	public void onEnter() {
		if (isTouchEnabled_)
			registerWithTouchDispatcher();
		if (isAccelerometerEnabled_)
			listen();
		super.onEnter();
	}

	@Override
	public void onExit() {
		TouchDispatcher.sharedDispatcher().removeDelegate(this);
		unregisterWithAccelerometer();
		super.onExit();
	}

	public boolean ccTouchesBegan(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesMoved(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesEnded(MotionEvent event) {
		return false;
	}

	public boolean ccTouchesCancelled(MotionEvent event) {
		return false;
	}

	public void ccAccelerometerChanged(float x, float y, float z) {
	}

	public void onSensorChanged(SensorEvent event) {
		if (event.sensor == null || event.sensor.getType() == Sensor.TYPE_ACCELEROMETER)
			ccAccelerometerChanged(event.values[0], event.values[1], event.values[2]);
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
