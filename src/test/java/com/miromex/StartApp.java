package com.miromex;

import org.cocos2d.menus.MenuItem;
import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.CocosNode;
import org.cocos2d.nodes.Label;
import org.cocos2d.nodes.LabelAtlas;
import org.cocos2d.nodes.Sprite;
import org.junit.Test;

/**
 * The README's start command (not part of the test run): the app started as its host starts it,
 * the engine's main loop run for a few seconds of the host's clock, then what the running scene shows.
 */
public class StartApp extends GameTestCase {
	@Test
	public void start() throws Exception {
		startServer();
		launch();
		run(3);
		System.out.println("Running scene: " + scene().getClass().getName());
		print(scene(), "  ");
	}

	private static void print(CocosNode n, String indent) {
		for (CocosNode c : n.getChildren()) {
			if (!c.isVisible())
				continue;
			String what = c.getClass().getSimpleName();
			if (c instanceof Label)
				what += " \"" + ((Label) c).getString() + "\"";
			else if (c instanceof LabelAtlas)
				what += " \"" + ((LabelAtlas) c).getString() + "\"";
			else if (c instanceof AtlasSprite)
				what += " frame " + ((AtlasSprite) c).getTextureRect();
			else if (c instanceof Sprite && ((Sprite) c).getTexture() != null)
				what += " " + ((Sprite) c).getTexture();
			if (c instanceof MenuItem)
				what += " -> " + field(c, MenuItem.class, "selector") + "()";
			System.out.println(indent + what + " at (" + (int) c.getPositionX() + "," + (int) c.getPositionY() + ")");
			print(c, indent + "  ");
		}
	}
}
