package com.miromex;

import static org.junit.Assert.*;

import com.miromex.gameplay.layers.MainMenuLayer;
import com.miromex.menus.MainMenu;

import org.junit.Test;

public class LaunchTest extends GameTestCase {
	@Test
	public void launchWithServerShowsMainMenu() throws Exception {
		startServer();
		launch();
		assertTrue(scene() instanceof MainMenu);
		assertNotNull(find(MainMenuLayer.class));
	}
}
