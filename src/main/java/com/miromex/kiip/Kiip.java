/*
 * Holds a lazily created process-wide instance whose only state is a public leaderboard name, and
 * treats any non-null name as activated.
 */
package com.miromex.kiip;

public class Kiip {

	private static class SingletonHolder {
		public static final Kiip instance = new Kiip();
	}

	public static Kiip getInstance() {
		return SingletonHolder.instance;
	}

	public String swarmLeaderboard = null;

	private Kiip() {

	}

	public boolean isSwarmActivated() {

		return swarmLeaderboard != null;
	}

}
