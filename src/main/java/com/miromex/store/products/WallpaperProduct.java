package com.miromex.store.products;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import com.miromex.GetActivity;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * A wallpaper image. The store shows its thumbnail frame; once owned, saveProduct copies the full
 * image from the assets into the phone's pictures, where it can be set as wallpaper or shared.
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
				String message = "图片已保存!";
				try {
					ContentResolver resolver = GetActivity.activity.getContentResolver();
					ContentValues values = new ContentValues();
					values.put(MediaStore.Images.Media.DISPLAY_NAME, saveFile);
					values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
					Uri uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

					InputStream in = GetActivity.activity.getAssets().open(saveFile);
					OutputStream out = resolver.openOutputStream(uri);
					byte[] buffer = new byte[8192];
					for (int n = in.read(buffer); n > 0; n = in.read(buffer))
						out.write(buffer, 0, n);
					out.close();
					in.close();
				} catch (Exception e) {
					message = "图片保存失败!";
				}
				Toast.makeText(GetActivity.activity, message, Toast.LENGTH_SHORT).show();
			}
		});
	}
}
