/*
 * Callbacks through which menu, store, stage-select and approval layers report user actions to the
 * scene that owns them; MainMenu and StageSelect both implement it, each leaving many of these
 * methods empty.
 */
package com.miromex.menus;

public interface MenuDelegate {
	
	public abstract void updateMP();
	public abstract void updateStars();
	public abstract void menuPlayGame();
	public abstract void gotoMegaPoints();
	public abstract void menuStore();
	public abstract void menuExitStore();
	public abstract void menuExitUpdate();
	public abstract void menuMainMenu();
	public abstract void menuPause();
	public abstract void menuResume();
	public abstract void menuRestartGame();
	public abstract void menuOptions();
	public abstract void menuOptionsBack();
	public abstract void menuGameStart();
	public abstract void unselectAllProducts();
	public abstract void menuEarnMP();
	public abstract void menuStages();
	public abstract void menuSettings();
	public abstract void menuSettingsClose();
	public abstract void menuShowMegaCode();
}
