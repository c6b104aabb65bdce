package com.miromex.store.products;

import android.app.WallpaperManager;
import android.graphics.BitmapFactory;
import android.widget.Toast;

import com.miromex.GetActivity;

import java.io.InputStream;

/**
 * A wallpaper image. The store shows its thumbnail frame; once owned, saveProduct sets the full
 * image from the assets as the phone's wallpaper.
 */
public class WallpaperProduct extends StoreProduct {

	public static WallpaperProduct productWithID(String pID, int _price, String thumbFrame, String _name, String _description1, String _description2, String _description3, String _saveFile) {
		WallpaperProduct __temp = new WallpaperProduct();
		__temp.initWithID(pID, "Wallpaper", false, _price, thumbFrame, null, _name, _description1, _description2, _description3, false, true, false, _saveFile, null);
		return __temp;
	}

	/**
	 * Only an owned wallpaper can be saved.
	 */
	@Override
	public void saveProduct() {
		if (!isOwned)
			return;

		GetActivity.activity.runOnUiThread(new Runnable() {
			public void run() {
				String message = "壁纸设置成功!";
				try {
					InputStream in = GetActivity.activity.getAssets().open("Wallpapers/" + saveFile);
					WallpaperManager.getInstance(GetActivity.activity).setBitmap(BitmapFactory.decodeStream(in));
					in.close();
				} catch (Exception e) {
					message = "壁纸设置失败!";
				}
				Toast.makeText(GetActivity.activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
