/*
 * Loads sprite atlases described by plist files and caches them in two static maps: atlas name to
 * AtlasSpriteManager, and frame name to a hidden AtlasSprite cut from that atlas. LoadAtlas reads
 * the plist from the low/ or Normal/ folder by device and builds sprites only when the atlas is
 * not yet cached; ReloadAtlas rebuilds every frame on a given manager after re-adding its texture.
 * getImage and getSpriteManager return null with an error log for names never loaded. Frame names
 * share one map across atlases, so a later atlas replaces an earlier frame with the same name.
 */
package com.miromex.tools;

import android.app.Activity;
import android.util.Log;

import com.miromex.GetActivity;

import java.io.IOException;
import java.util.HashMap;

import org.cocos2d.nodes.AtlasSprite;
import org.cocos2d.nodes.AtlasSpriteManager;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.types.CCRect;

public class AtlasLoader {
	
	static HashMap<String, AtlasSprite> m_ImageData = new HashMap<String, AtlasSprite>();
	static HashMap<String, AtlasSpriteManager> m_Manager = new HashMap<String, AtlasSpriteManager>();
	
	/**
	 * Only empties the two caches; it does not remove any texture from TextureManager.
	 */
	public static void clearData() {
		m_ImageData.clear();
		m_Manager.clear();
	}
	
	public static AtlasSprite getImage(String fileName) {
		AtlasSprite image = null;
		if (m_ImageData.containsKey(fileName)) {
			image = m_ImageData.get(fileName);
		}
		else {
			Log.e("Atlas Loader", "There is no such image loaded: " + fileName);
		}
		
		return image;
	}
	
	public static AtlasSpriteManager getSpriteManager(String fileName) {
		AtlasSpriteManager spriteManager = null;
		if (m_Manager.containsKey(fileName)) {
			spriteManager = m_Manager.get(fileName);
		}
		else {
			Log.e("Atlas Loader", "There is no such atlas loaded: " + fileName);
		}
		
		return spriteManager;
	}

	/**
	 * Returns false only when the plist can't be opened; a frame whose rect fails to parse is
	 * logged and skipped while the rest still load.
	 */
	public static boolean LoadAtlas(Activity activity, String atlasName, String extension) {
		String name = new String(atlasName);
		SingleDictionary <Object> data = null;
		try {
			// Low-memory devices read low/NAME.plist, otherwise Normal/NAME.plist when m_bNormal
			// is set, else NAME.plist at the asset root.
			data = PListLoader.ReadPList(GetActivity.activity.getResources().getAssets()
					.open((Director.sharedDirector().isLowMemoryDevice) ? "low/" + atlasName+ ".plist" :
						(GetActivity.m_bNormal) ? "Normal/" + atlasName+ ".plist" :  atlasName + ".plist"));
		} catch (IOException e) {e.printStackTrace();
			return false;
		}			
		// An atlas already cached is left as it is, and the method still returns true.
		if (false == m_Manager.containsKey(atlasName)) {
			// The texture file is atlasName + extension, so "ui" and ".png" give "ui.png".
			AtlasSpriteManager spriteManager = new AtlasSpriteManager(atlasName + extension);
			m_Manager.put(name, spriteManager);
			SingleDictionary<Object> frames = (SingleDictionary<Object>) data.ObjectWithKey("frames");
	        for(int i = 0; i < frames.Size(); ++i)
	        {
	        	String frameName = frames.KeyWithID(i);
				AtlasSprite sprite = null;
				// frame rect is stored as "{{x, y}, {w, h}}"
				String rectStr = ((String) ((SingleDictionary <Object>) frames.ObjectWithID(i)).ObjectWithKey("frame")).replace('{', ' ').replace('}', ' ');
				// Example: "{{2, 4}, {30, 40}}" becomes "  2, 4 ,  30, 40  ", which splits and
				// trims to x=2, y=4, w=30, h=40.
				String[] temp = rectStr.split(",");
				for(int j = 0; j < temp.length; ++j) {
					temp[j] = temp[j].trim();
				}
				try {
					sprite = AtlasSprite.sprite(CCRect.make(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]), Integer.parseInt(temp[3])), spriteManager);
					// Each frame is added to the manager hidden, so nothing draws until a caller
					// makes it visible.
					sprite.setVisible(false);
					spriteManager.addChild(sprite);
					m_ImageData.put(frameName, sprite);	
				} catch (Exception e) {
					e.printStackTrace();
					Log.e("AtlasLoader", "This is what broke: " + frameName); 
				}
	        }
		}
		return true;
	}
	
	/**
	 * Unlike LoadAtlas it always runs: it puts the texture back into the passed manager's atlas,
	 * registers that manager under atlasName and replaces each frame's cached sprite.
	 */
	public static boolean ReloadAtlas(Activity activity, String atlasName, String extension, AtlasSpriteManager mgr) {
		SingleDictionary <Object> data = null;
		synchronized (GetActivity.activity) {
			try {
				data = PListLoader.ReadPList(GetActivity.activity.getResources().getAssets()
						.open((Director.sharedDirector().isLowMemoryDevice) ? "low/" + atlasName+ ".plist" :
							(GetActivity.m_bNormal) ? "Normal/" + atlasName+ ".plist" :  atlasName + ".plist"));
			} catch (IOException e) {e.printStackTrace();
				return false;
			}
		}
		
		// The texture must be added again before the frames are rebuilt on this manager.
		mgr.atlas().setTexture(TextureManager.sharedTextureManager().addImage(atlasName + extension));
		m_Manager.put(atlasName, mgr);
		
		SingleDictionary<Object> frames = (SingleDictionary<Object>) data.ObjectWithKey("frames");

        for(int i = 0; i < frames.Size(); ++i)
        {
        	String frameName = frames.KeyWithID(i);
			AtlasSprite sprite = null;
			String rectStr = ((String) ((SingleDictionary <Object>) frames.ObjectWithID(i)).ObjectWithKey("frame")).replace('{', ' ').replace('}', ' ');
			String[] temp = rectStr.split(",");
			for(int j = 0; j < temp.length; ++j) {
				temp[j] = temp[j].trim();
			}
			try{
				sprite = AtlasSprite.sprite(CCRect.make(Integer.parseInt(temp[0]), Integer.parseInt(temp[1]), Integer.parseInt(temp[2]), Integer.parseInt(temp[3])), mgr);
				sprite.setVisible(false);
				mgr.addChild(sprite);
				m_ImageData.remove(frameName);
				m_ImageData.put(frameName, sprite);	
			}
			catch (Exception e) {
				e.printStackTrace();
				Log.e("AtlasLoader", "This is what broke: " + frameName); 
			}
			
        }
		return true;
	}
	
	/**
	 * Drops the atlas texture and manager entry only; frame sprites from that atlas stay in
	 * m_ImageData.
	 */
	public static void removeAtlas(String str, String ext) {
		if(m_Manager.containsKey(str)) {			
			TextureManager.sharedTextureManager().removeTexture(str + ext);
			m_Manager.remove(str);		
		}
	}
	
	/**
	 * Uses the frame name as the texture key in TextureManager, then forgets the cached sprite.
	 */
	public static void removeTexture(String str) {
		if(m_ImageData.containsKey(str)) {
			TextureManager.sharedTextureManager().removeTexture(str);
			m_ImageData.remove(str);
		}
	}
}
