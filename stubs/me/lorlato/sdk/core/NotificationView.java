// Stand-in for the reward service's notification view: a plain banner added on top of the activity.
package me.lorlato.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import me.lorlato.api.KPResource;
import me.lorlato.sdk.cache.FileCache;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationView {
	private static final long SHOW_TIME = 5000;

	public interface Listener {
		void onShown(KPResource resource);
		void onDismissed(KPResource resource, boolean clicked);
	}

	/** The cached custom look: its layout JSON and background, null when none is cached. */
	public static class Notification {
		public JSONObject layout;
		public Bitmap background;
	}

	private final Listener listener;
	private final Notification notification = new Notification();
	private Activity activity;
	private Handler handler;
	private TextView banner;
	private KPResource showing;
	private final Runnable timeout = new Runnable() {
		public void run() {
			dismiss(false);
		}
	};

	public NotificationView(Activity activity, Handler handler, Listener listener) {
		this.listener = listener;
		attach(activity, handler);
	}

	public Notification getNotification() {
		return notification;
	}

	public void attach(Context context, Handler handler) {
		this.activity = (Activity)context;
		this.handler = handler;
		reload();
	}

	public void detach() {
		dismiss(false);
		activity = null;
	}

	public void reload() {
		FileCache cache = FileCache.getInstance();
		String layout = cache.readString("notification_layout.json");
		try {
			notification.layout = layout != null ? new JSONObject(layout) : null;
		} catch (JSONException e) {
			notification.layout = null;
		}
		byte[] bg = cache.read("notification_bg.png");
		notification.background = bg != null ? BitmapFactory.decodeByteArray(bg, 0, bg.length) : null;
	}

	public boolean isShowing() {
		return showing != null;
	}

	public boolean show(KPResource resource) {
		if (resource == null || showing != null || activity == null) return false;
		showing = resource;
		banner = new TextView(activity);
		banner.setTag("kp_notification");
		banner.setText(resource.getTitle());
		banner.setTextColor(0xFFFFFFFF);
		banner.setGravity(Gravity.CENTER);
		banner.setPadding(8, 8, 8, 8);
		if (notification.background != null) {
			banner.setBackgroundDrawable(new BitmapDrawable(activity.getResources(), notification.background));
		} else {
			banner.setBackgroundColor(0xCC000000);
		}
		banner.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dismiss(true);
			}
		});
		activity.addContentView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
		handler.postDelayed(timeout, SHOW_TIME);
		listener.onShown(resource);
		return true;
	}

	private void dismiss(boolean clicked) {
		if (showing == null) return;
		handler.removeCallbacks(timeout);
		ViewGroup parent = (ViewGroup)banner.getParent();
		if (parent != null) parent.removeView(banner);
		KPResource resource = showing;
		showing = null;
		banner = null;
		listener.onDismissed(resource, clicked);
	}
}
