// Stand-in for OpenFeint achievements: the achievements a test's own register call puts on the
// service, which a signed-in player can list and unlock. With no player signed in both fail.
package com.openfeint.api.resource;

import com.openfeint.api.OpenFeint;

import java.util.ArrayList;
import java.util.List;

public class Achievement {
	public abstract static class ListCB {
		public abstract void onSuccess(List<Achievement> list);

		public void onFailure(String exceptionMessage) {
		}
	}

	public abstract static class UnlockCB {
		public abstract void onSuccess(boolean newUnlock);

		public void onFailure(String exceptionMessage) {
		}
	}

	private static final List<Achievement> HELD = new ArrayList<Achievement>();
	/** Every unlock the service took, in order. */
	public static final List<Achievement> unlocks = new ArrayList<Achievement>();

	public String title;
	public boolean isUnlocked;
	String resourceID;

	/** A test's call: the service holds a locked achievement under this resource ID. */
	public static Achievement register(String resourceID, String title) {
		Achievement a = new Achievement();
		a.resourceID = resourceID;
		a.title = title;
		HELD.add(a);
		return a;
	}

	public String resourceID() {
		return resourceID;
	}

	public static void list(ListCB cb) {
		if (OpenFeint.isUserLoggedIn())
			cb.onSuccess(new ArrayList<Achievement>(HELD));
		else
			cb.onFailure("User not logged in");
	}

	public void unlock(UnlockCB cb) {
		if (!OpenFeint.isUserLoggedIn()) {
			cb.onFailure("User not logged in");
			return;
		}
		boolean newUnlock = !isUnlocked;
		isUnlocked = true;
		unlocks.add(this);
		cb.onSuccess(newUnlock);
	}
}
