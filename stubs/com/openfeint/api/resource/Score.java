// Stand-in for an OpenFeint score: with no player signed in, a submitted score is kept in the
// board's pending list and the submit reports failure.
package com.openfeint.api.resource;

public class Score {
	public abstract static class SubmitToCB {
		public abstract void onSuccess(boolean newHighScore);

		public void onFailure(String exceptionMessage) {
		}
	}

	public final long score;
	public final String displayText;

	public Score(long score, String displayText) {
		this.score = score;
		this.displayText = displayText;
	}

	public void submitTo(Leaderboard leaderboard, SubmitToCB cb) {
		leaderboard.pending.add(this);
		cb.onFailure("User not logged in");
	}
}
