// Plain stand-in for the cocos2d engine (no rendering): fades a node's opacity down to 0.
package org.cocos2d.actions.interval;

public class FadeOut extends IntervalAction {
	protected FadeOut(float d) {
		super(d);
	}

	public static IntervalAction action(float d) {
		return new FadeOut(d);
	}

	@Override
	public void update(float t) {
		target.setOpacity((int) (255 * (1 - t)));
	}

	@Override
	public FadeOut copy() {
		return new FadeOut(duration);
	}
}
