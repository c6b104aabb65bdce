/*
 * Wraps the SharedPreferences file "GSGPrefs", opened in private mode (0), behind typed getters
 * and setters. SetActivity must run before any other call, since m_Settings and m_Editor stay null
 * until then. Each setValue commits immediately, so values persist without calling save, whose
 * body, like those of load and logSettings, is empty.
 */
package com.miromex;

import android.app.Activity;
import android.content.SharedPreferences;

public class SettingsManager 
{
	static SettingsManager _sharedSettingsManager = null;
	

	SharedPreferences m_Settings = null;
	SharedPreferences.Editor m_Editor = null;
 	 
	static Activity m_Activity = null;
	
	public static SettingsManager sharedSettingsManager()
	{
		if(_sharedSettingsManager == null)
			_sharedSettingsManager = new SettingsManager();
		return _sharedSettingsManager;
	}
	
	private SettingsManager()
	{
	}

	/**
	 * Missing keys give false, 0 or null, and callers rely on these defaults.
	 */
	public boolean getBoolean(String key)
	{
		return m_Settings.getBoolean(key, false);
	}
	
	public int getInt(String key)
	{
		return m_Settings.getInt(key, 0);
	}
	
	public String getString(String key)
	{
		return m_Settings.getString(key, null);
	}

	void load()
	{
		
		
	
	}
	void logSettings()
	{
		
	}
	public void save()
	{
		
	}
	
	public void SetActivity(Activity a)
	{
		m_Activity = a;
		
		m_Settings = m_Activity.getSharedPreferences("GSGPrefs", 0);
		m_Editor = m_Settings.edit();
		
		// FirstRun is false only before it is first stored, so music and sounds are switched on
		// once per install.
		if(!getBoolean("FirstRun"))
		{
			setValue("music", true);
			setValue("sounds", true);
			setValue("FirstRun", true);
		}
	}
	
	public void setValue(String key,boolean value)
	{
		m_Editor.putBoolean(key, value);
		m_Editor.commit();
	}
	public void setValue(String key,int value)
	{
		m_Editor.putInt(key, value);
		m_Editor.commit();
	}
	public void setValue(String key,String value)
	{
		m_Editor.putString(key, value);
		m_Editor.commit();
	}
}
