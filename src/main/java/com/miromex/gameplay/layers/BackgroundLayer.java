package com.miromex.gameplay.layers;

import android.app.Activity;
import android.util.Log;

import com.miromex.GetActivity;
import com.miromex.PlayerSettings;
import com.miromex.SettingsManager;
import com.miromex.gameplay.Game;
import com.miromex.tools.AchievementManager;

import java.util.ArrayList;

import org.cocos2d.layers.Layer;
import org.cocos2d.nodes.Director;
import org.cocos2d.nodes.Sprite;
import org.cocos2d.nodes.TextureManager;
import org.cocos2d.opengl.Texture2D;
import org.cocos2d.types.CCPoint;

/**
 * Loads background images three per atlas. The atlas number counts down from maxBGAtlas to
 * minBGAtlas and then wraps back up.
 */
public class BackgroundLayer extends Layer {
	ArrayList<String> bgFrames; //list of all loaded frames
	ArrayList<Sprite> backgrounds; //list of all backgrounds (sprites)
	Game game;
	Activity m_Owner;
	boolean m_bFirst = true;
	int bgBase;
	public float bgHeight;
	public float bgScale; //float to adjust bookkeeping for the relative scaling
	int bgCount; // number of backgrounds
	int curIndex;
	int curLevel = 0;
	int currentBGAtlas = 0;
	int maxBGAtlas;
	int minBGAtlas = 0;
	public int bgPerAtlas;
	int bgHeightPerAtlas;
	boolean infiniteAchievementUnlocked = false;
	
	static boolean bDrawBackgroundStuff = true;
	int nStartingLevel = 0;
	
	CCPoint pos = CCPoint.zero();
	CCPoint myPos = CCPoint.zero();
	
	public int curLevelIndex() {
		return curLevel-1;
	}
	
	public float GetBGScale() {
		return bgScale;
	}
	
	public BackgroundLayer(Activity _owner) {
		m_Owner = _owner;
		
		curIndex = 0;
		backgrounds = new ArrayList<Sprite>();
		bgFrames = new ArrayList<String>();
		
		bgHeight = GetActivity.m_bNormal ? 512 : 768;
		bgScale = 0.0125f;
		
		// minBGAtlas is the lowest background you can have loaded,
		// maxBGAtlas is the highest background you can have loaded
		// bgPerAtlas is the number of backgrounds per atlas.
		minBGAtlas = 1; //last set of backgrounds in the game
		maxBGAtlas = 10; // first set of backgrounds in the game
		bgPerAtlas = 3; // number of backgrounds in each Atlas
		
		// This gives 512 * 3 = 1536, or 768 * 3 = 2304.
		bgHeightPerAtlas = (int)(bgHeight * bgPerAtlas);
		
		nStartingLevel = PlayerSettings.sharedInstance().selectedStage;
	}
	
	void loadNextAtlas ()
	{
		Log.w("BackgroundLayer", "loadNextAtlas starting");
		
		
		if (!bDrawBackgroundStuff)
			return;
		
		// Unloading first leaves the two newest sprites, so with the three added below at most
		// five stay loaded.
		unloadOldAtlas();
		
		if(currentBGAtlas <= maxBGAtlas) {
			if (currentBGAtlas < 0 ) // just in case the camera backs up to starting a stage below what's loaded
				currentBGAtlas = currentBGAtlas * -1; 
			
			Texture2D.setAliasTexParameters();
			
			// Walks three image numbers downward from currentBGAtlas * bgPerAtlas. For example,
			// atlas 10 gives 30, 29, 28 and atlas 1 gives 3, 2, 1.
			for(int i = currentBGAtlas * bgPerAtlas, j = 0; i > currentBGAtlas * bgPerAtlas - bgPerAtlas; i--, j++)
			{   
				// With bgCount 30, atlas 10 gives count 0, 1, 2, so the higher-numbered image sits
				// lower.
				int count = bgCount - i;

				String currentBG; // the double height backgrounds are png files
				if(i == 30 || i == 29 || i == 28)
				{
					currentBG = "Backgrounds/background_" + i + "_" + i + ".png";
				}
				else
				{
					currentBG = "Backgrounds/background_" + i + "_" + i + ".jpg";
				}
				
				bgFrames.add(currentBG); // replaced below by the fallback if sprite creation fails
				
				Sprite bg = null;
				
				try {
					Log.i("BackgroundLayer", "Not broken yet!");
					bg = Sprite.sprite(currentBG);
				} catch (Exception e) {
					Log.i("BackgroundLayer", "It broke!");
					// we remove this as the file doesn't exist, and list the fallback in its place
					bgFrames.remove(currentBG);
					currentBG = "background-pixel.png";
					bgFrames.add(currentBG);
					bg = Sprite.sprite(currentBG);
				} finally {
					// the bookkeeping for the backgrounds' positions is based on the height and count
					addChild(bg, i);

					float height = bgHeight;
					// Each image sits one height above the last, pulled down one unit per step,
					// and 128 lower when m_bNormal is false. Example with height 512 and bgBase 0:
					// count 1 gives 256 + 512 - 1 = 767.
					bg.setPosition((16), (height/2 + count * height + bgBase) + (GetActivity.m_bNormal ? 0 : -128) - count);
					
					backgrounds.add(bg);
					
					Log.w("BackgroundLayer", "count: " + count);
					Log.w("BackgroundLayer", "bg height: " + height);
					Log.w("BackgroundLayer", "bg position: " + bg.getPosition());
				}
			}
			
			if (infiniteAchievementUnlocked) {
				AchievementManager.getInstance().unlock(AchievementManager.INFINITE);
				infiniteAchievementUnlocked = false;
			}
		}
		
		currentBGAtlas--;
		Log.w("BackgroundLayer", "currentBGAtlas: " + currentBGAtlas);
		
		// After atlas 1 the counter returns to 10, and bgBase moves up by the run of thirty images
		// less 32. That is 512 * 3 * 10 - 32 = 15328, or 23008 for height 768. The flag makes the
		// next load unlock INFINITE.
		if(currentBGAtlas < minBGAtlas)
		{
			bgBase += bgHeight * bgPerAtlas * maxBGAtlas - 32;
			Log.w("BackgroundLayer", "bgBase: " + bgBase);
			Log.w("BackgroundLayer", "maxBGAtlas: " + maxBGAtlas);
			currentBGAtlas += maxBGAtlas;
			Log.w("BackgroundLayer", "currentBGAtlas: " + currentBGAtlas);
			infiniteAchievementUnlocked = true;
		}
	}

	public void loadNextStage() {
		loadNextAtlas();
		game.finishLoadingStage();
	}
	
	public int realCurLevelIndex() {
		return PlayerSettings.sharedInstance().selectedStage - 1;
	}
	
	public void resetLayer() {

		if (PlayerSettings.sharedInstance().selectedStage <= 0)
			PlayerSettings.sharedInstance().selectedStage = 1;
		
		nStartingLevel = PlayerSettings.sharedInstance().selectedStage;
		
		curLevel = PlayerSettings.sharedInstance().selectedStage;
		curIndex = curLevel -1;
		
		// Stages above 10 reuse the atlas mapping of stages 1 to 10: stages 1 and 11 both give
		// atlas 10, and stages 5 and 15 give 6. bgBase places the chosen stage at the start, so
		// stage 3 with height 512 gives -2 * 1536 = -3072.
		if (curLevel > 10) {
			currentBGAtlas = maxBGAtlas - (curLevel - 11);
			
			if (m_bFirst)
				bgBase = -(curIndex-10) * (int)(bgHeight * 3.0f); 
		} else {
			currentBGAtlas = maxBGAtlas - (curLevel - 1);
			
			if (m_bFirst)
				bgBase = -curIndex * (int)(bgHeight * 3.0f); 
		}

		bgCount = maxBGAtlas * bgPerAtlas;

		// the backgrounds are reloaded on the GL thread
		Director.sharedDirector().RunOnGLThread(new Runnable(){
			@Override
			public void run() {
				unloadAllBackgrounds();
				loadNextAtlas();
				game.backgroundLoadingFinished();		
			}
		});
	}
	
    public void setGame(Game g) { 
        game = g; 
    }
	
	// before a new stage starts, all the backgrounds must be released.
	void unloadAllBackgrounds() {
		while(backgrounds.size() > 0) {
			Sprite bg = backgrounds.get(0);
			backgrounds.remove(0);
			
			removeChild(bg, true);
			bgFrames.remove(0);
			
			TextureManager.sharedTextureManager().removeTexture(bg.getTexture());
			bg.setTexture(null);
		}
	}

	/**
	 * Sprites are appended in load order, so removing from the front drops the oldest.
	 */
	void unloadOldAtlas() {
		// keep at most two backgrounds loaded
		while(backgrounds.size() > 2)
		{
			Sprite bg = backgrounds.get(0);
			backgrounds.remove(0);
			
			removeChild(bg, true);
			bgFrames.remove(0);
			
			TextureManager.sharedTextureManager().removeTexture(bg.getTexture());
			bg.setTexture(null);
		}
	}
	
	public void updateBackground() {
		
		// Measures the scroll height in atlas units, offset by the starting stage and by 1.1 image
		// heights. Example with height 512, starting stage 1 and layer y -1000: (1000 + 563.2) /
		// 1536 = 1.02, giving index 1.
		double fIndex = ((-getPositionY() + bgHeight * 1.1 + bgHeight * (nStartingLevel-1) * 3.0f) / bgHeightPerAtlas);
		
		int index = (int)Math.floor(fIndex);
		
		if(index > curIndex)
		{
			curIndex = index;
			index++; // stage numbers start at 1
			
			if (index > 20) // wrap around after the last stage art
				index -= 20 ;

			// The last load already decremented currentBGAtlas, so 11 - currentBGAtlas is the
			// stage now being entered. Once past the first ten, 10 is added again.
			if (curLevel >= 10) {
				curLevel = maxBGAtlas + 1 - currentBGAtlas;
				curLevel += 10;
			} else {
				curLevel = maxBGAtlas + 1 - currentBGAtlas;		
			}
			
			Log.i("BackgroundLayer", "curLevel: " + curLevel + "\nindex: " + index + "\nmaxBGAtlas: " + maxBGAtlas + "\ncurrentBGAtlas: " + currentBGAtlas);
			
			// load new next level
			String levelID  = "com.getsetgames.megajump.stage." + index + "_owned";
			
			// A stage is marked owned the first time it is reached. The game receives whether it
			// was owned before.
			boolean levelUnlocked = SettingsManager.sharedSettingsManager().getBoolean(levelID);
			
			if (!levelUnlocked)	{
				
				SettingsManager.sharedSettingsManager().setValue( levelID, true);
			}
			
			game.startLoadNextStage(levelUnlocked);
			
		}
		
        // every backdrop is kept visible, also when it is off screen
        for (int i=0; i<backgrounds.size(); i++) {
            Sprite bg = backgrounds.get(i);

            pos.set(bg.position_);
            myPos.set(position_);
            
            float h = bg.contentSize_.height * bg.getScaleY() / 2; 
            float y_upper = pos.y + h + myPos.y;
            float y_lower = pos.y - h + myPos.y;

            bg.setVisible(true);

            // below the screen
            if (y_upper < 0) {
                bg.setVisible(true);
            }
            // above the screen
            else if (y_lower > 800) {
                bg.setVisible(true); 
            }
               
        }
	}
}
