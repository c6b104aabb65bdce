// Stand-in for OpenFeint leaderboards: the game's six boards, in the order LeaderboardManager
// indexes them. Scores submitted while no player is signed in wait in the board's pending list.
package com.openfeint.api.resource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class Leaderboard {
	public abstract static class ListCB {
		public abstract void onSuccess(List<Leaderboard> list);

		public void onFailure(String exceptionMessage) {
		}
	}

	private static final List<Leaderboard> BOARDS = Collections.unmodifiableList(Arrays.asList(
			new Leaderboard("Hardcore Score"), new Leaderboard("Hardcore Altitude"), new Leaderboard("Hardcore Coins"),
			new Leaderboard("Casual Score"), new Leaderboard("Casual Altitude"), new Leaderboard("Casual Coins")));

	public final String name;
	public final List<Score> pending = new ArrayList<Score>();

	Leaderboard(String name) {
		this.name = name;
	}

	public static void list(ListCB cb) {
		cb.onSuccess(BOARDS);
	}
}
