// Plain stand-in for the cocos2d engine (no rendering): fades a node's opacity up to 255.
package org.cocos2d.actions.interval;

public class FadeIn extends IntervalAction {
	protected FadeIn(float d) {
		super(d);
	}

	public static IntervalAction action(float d) {
		return new FadeIn(d);
	}

	@Override
	public void update(float t) {
		target.setOpacity((int) (255 * t));
	}

	@Override
	public FadeIn copy() {
		return new FadeIn(duration);
	}
}
