// Stand-in for OpenFeint achievements: with no player signed in the list cannot be had.
package com.openfeint.api.resource;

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

	public String title;
	public boolean isUnlocked;
	String resourceID;

	public String resourceID() {
		return resourceID;
	}

	public static void list(ListCB cb) {
		cb.onFailure("User not logged in");
	}

	public void unlock(UnlockCB cb) {
		cb.onFailure("User not logged in");
	}
}
