// Plain stand-in for the cocos2d engine (no rendering): shows the frames of an animation in turn.
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.Animation;
import org.cocos2d.nodes.AtlasAnimation;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCRect;

public class Animate extends IntervalAction {
	private final AtlasAnimation atlasAnim;
	private final Animation fileAnim;
	private final boolean restore, flag2;
	private CCRect origRect;
	private Texture2D origTex;
	private int shown;

	protected Animate(AtlasAnimation a, Animation f, boolean restoreOriginalFrame, boolean flag2) {
		super(a != null ? a.frames().size() * a.delay() : f.frames().size() * f.delay());
		atlasAnim = a;
		fileAnim = f;
		restore = restoreOriginalFrame;
		this.flag2 = flag2;
	}

	public static Animate action(AtlasAnimation a) {
		return new Animate(a, null, true, false);
	}

	public static Animate action(AtlasAnimation a, boolean restoreOriginalFrame, boolean flag2) {
		return new Animate(a, null, restoreOriginalFrame, flag2);
	}

	public static Animate action(Animation a, boolean restoreOriginalFrame, boolean flag2) {
		return new Animate(null, a, restoreOriginalFrame, flag2);
	}

	@Override
	public void startWithTarget(CocosNode t) {
		super.startWithTarget(t);
		shown = -1;
		if (t instanceof AtlasSprite)
			origRect = ((AtlasSprite) t).getTextureRect();
		else if (t instanceof Sprite)
			origTex = ((Sprite) t).getTexture();
	}

	@Override
	public void update(float t) {
		int n = atlasAnim != null ? atlasAnim.frames().size() : fileAnim.frames().size();
		if (n == 0)
			return;
		// With restore set, t = 1 puts the original rect or texture back at once instead of
		// showing the last frame. cocos2d shows the last frame at t = 1 and restores the original
		// only in stop().
		if (t >= 1 && restore) {
			if (atlasAnim != null && target instanceof AtlasSprite)
				((AtlasSprite) target).setTextureRect(origRect);
			else if (fileAnim != null && target instanceof Sprite)
				((Sprite) target).setTexture(origTex);
			return;
		}
		int i = Math.min(n - 1, (int) (t * n));
		if (i == shown)
			return;
		shown = i;
		if (atlasAnim != null && target instanceof AtlasSprite)
			((AtlasSprite) target).setTextureRect(atlasAnim.frames().get(i));
		else if (fileAnim != null && target instanceof Sprite)
			((Sprite) target).setTexture(fileAnim.frames().get(i));
	}

	@Override
	public Animate copy() {
		return new Animate(atlasAnim, fileAnim, restore, flag2);
	}
}
