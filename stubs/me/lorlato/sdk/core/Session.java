// Stand-in for the reward (ad) service client: answers in-process, later, on the main Handler.
package me.lorlato.sdk.core;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import me.lorlato.api.KPSettings;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Session {
	/** Achievement and leaderboard ids that a session start lists (none unless a test adds them). */
	public static final List<String> achievements = new ArrayList<String>();
	public static final List<String> leaderboards = new ArrayList<String>();
	/** Set by a test: the next saveLeaderboard or unlockAchievement answer carries it as "reward". */
	public static JSONObject pendingReward;

	public abstract static class Callback {
		public abstract void onSuccess(JSONObject response);
		public abstract void onFailure(ResponseError<JSONObject> e);
	}

	public static class ResponseError<T> {
		private final int code;
		private final T body;

		public ResponseError(int code, T body) {
			this.code = code;
			this.body = body;
		}

		public int getCode() {
			return code;
		}

		public T getBody() {
			return body;
		}
	}

	public String sessionToken;
	public String orientation;
	private final Handler handler = new Handler(Looper.getMainLooper());

	public Session(Context context, KPSettings settings) {
	}

	public Session setUserAgent(String userAgent) {
		return this;
	}

	public void startSession(Callback cb, String... tags) {
		JSONObject response = new JSONObject();
		try {
			response.put("session_token", UUID.randomUUID().toString());
			response.put("achievements", list(achievements, "unlocked"));
			response.put("leaderboards", list(leaderboards, "completed"));
		} catch (JSONException e) {
		}
		answer(cb, response);
	}

	public void endSession(Callback cb) {
		answer(cb, new JSONObject());
	}

	public void setLocation(Location location, Callback cb) {
		answer(cb, new JSONObject());
	}

	public void setUserInfo(Map<String, String> info) {
	}

	public void unlockAchievement(String id, Callback cb, String... tags) {
		answer(cb, rewardAnswer());
	}

	public void saveLeaderboard(String id, int score, Callback cb, String... tags) {
		answer(cb, rewardAnswer());
	}

	public void getActivePromos(Callback cb) {
		JSONObject response = new JSONObject();
		try {
			response.put("promos", new JSONArray());
		} catch (JSONException e) {
		}
		answer(cb, response);
	}

	public void requestNotification(final Callback cb) {
		handler.post(new Runnable() {
			public void run() {
				JSONObject body = new JSONObject();
				try {
					body.put("message", "No notification");
				} catch (JSONException e) {
				}
				cb.onFailure(new ResponseError<JSONObject>(404, body));
			}
		});
	}

	private static JSONArray list(List<String> ids, String flag) throws JSONException {
		JSONArray array = new JSONArray();
		for (String id : ids) array.put(new JSONObject().put("id", id).put(flag, false));
		return array;
	}

	private static JSONObject rewardAnswer() {
		JSONObject response = new JSONObject();
		if (pendingReward != null) {
			try {
				response.put("reward", pendingReward);
			} catch (JSONException e) {
			}
			pendingReward = null;
		}
		return response;
	}

	private void answer(final Callback cb, final JSONObject response) {
		if (cb == null) return;
		handler.post(new Runnable() {
			public void run() {
				cb.onSuccess(response);
			}
		});
	}
}
