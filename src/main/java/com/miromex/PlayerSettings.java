/*
 * Holds in-memory player state backed by SettingsManager: the chosen character, the save-star
 * count and game-state flags. The constructor first marks the default stage, power-ups and
 * character as owned. It then copies two older keys to newer ones (supermagnet to magnet.super,
 * blueto to bluto) and picks a default character when none is stored. Every change to save stars
 * or the character is written back at once.
 */
package com.miromex;

public class PlayerSettings 
{
	static PlayerSettings _sharedPlayerSettings = null;
	
	public int saveStars;
	public int selectedStage;
	public boolean characterNeedsUpdate;	
	public boolean isInGame;
	public String character;
		
	public static PlayerSettings sharedInstance()
	{
		if(_sharedPlayerSettings == null)
			_sharedPlayerSettings = new PlayerSettings();
		
		return _sharedPlayerSettings;
	}
	
	private PlayerSettings()
	{	
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.stage.1_owned", true);
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.magnet_owned", true);
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.umbrella_owned", true);
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.balloon_owned", true);
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.jumpboots_owned", true);		
		SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.android_owned", true);		
		// The old key is only copied forward and never cleared, so this check repeats on each
		// construction.
		if(SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.powerup.supermagnet_owned")){
			SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.powerup.magnet.super_owned", true);
		}
		if(SettingsManager.sharedSettingsManager().getBoolean("com.getsetgames.megajump.char.blueto_owned")){
			SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.bluto_owned", true);
		}
		
		character = SettingsManager.sharedSettingsManager().getString("character");
		// getString returns null for a missing key, which marks a first run and selects the
		// default character.
		if(character == null)
		{
			setCharacter("com.getsetgames.megajump.char.redford");
			SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.redford_owned", true);
			SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.redford_selected", true);
		}
		else if(character.equalsIgnoreCase("com.getsetgames.megajump.char.blueto")){
			setCharacter("com.getsetgames.megajump.char.bluto");
			SettingsManager.sharedSettingsManager().setValue("com.getsetgames.megajump.char.bluto_selected", true);
		}
		
		saveStars = SettingsManager.sharedSettingsManager().getInt("savestars");
		isInGame = false;
	}
	
	public void awardSaveStars(int amount){
		saveStars += amount;
		SettingsManager.sharedSettingsManager().setValue("savestars", saveStars);
		SettingsManager.sharedSettingsManager().save();
	}
	
	public String getCharacter()
	{
		return character;
	}
	
	/**
	 * Updates the field and the stored "character" key together, so the value survives a restart.
	 */
	public void setCharacter(String _character)
	{
		character = new String(_character);
		SettingsManager.sharedSettingsManager().setValue("character", new String(_character));
		SettingsManager.sharedSettingsManager().save();
	}
	
	/**
	 * Returns the count left, e.g. 1 becomes 0; at 0 it goes to -1, since no lower bound is
	 * checked.
	 */
	public int useSaveStar(){
		saveStars--;
		SettingsManager.sharedSettingsManager().setValue("savestars", saveStars);
		SettingsManager.sharedSettingsManager().save();
		return saveStars;
	}
}
