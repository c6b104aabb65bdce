/*
 * Posts scores to OpenFeint leaderboards and, for the two score boards, to Kiip as well. init
 * fetches the OpenFeint leaderboard list asynchronously, and postScore uses each constant as a
 * position in that list, so the list's order must match HARDCORE_SCORE through CASUAL_COINS. Kiip
 * scores go to a fixed board for the same index and, when Swarm is active, also to its board,
 * whose ID is cleared after that post.
 */
package com.miromex.tools;

import com.miromex.kiip.Kiip;
import com.openfeint.api.resource.Leaderboard;
import com.openfeint.api.resource.Score;

import java.util.List;

import me.lorlato.api.KPManager;
import me.lorlato.api.KPResource;

public class LeaderboardManager {
	public static final boolean m_off	= false; // DEBUG

	private static LeaderboardManager m_instance = null;
	
	public static final int HARDCORE_SCORE = 0;
	public static final int HARDCORE_ALTITUDE = 1;
	public static final int HARDCORE_COINS = 2;
	public static final int CASUAL_SCORE = 3;
	public static final int CASUAL_ALTITUDE = 4;
	public static final int CASUAL_COINS = 5;
	
	// KiipVita
	private static final String KP_HARDCORE_SCORE = "385873";
	private static final String KP_HARDCORE_ALTITUDE = "385883";
	private static final String KP_HARDCORE_COINS = "385893";
	private static final String KP_CASUAL_SCORE = "405903";
	private static final String KP_CASUAL_ALTITUDE = "405913";
	private static final String KP_CASUAL_COINS = "405923";
	
	/**
	 * Indexed by the leaderboard constants, so the entries must stay in the order 0 to 5.
	 */
	private static final String[] KP_LEADERBOARDS = { KP_HARDCORE_SCORE,
														KP_HARDCORE_ALTITUDE,
														KP_HARDCORE_COINS,
														KP_CASUAL_SCORE,
														KP_CASUAL_ALTITUDE,
														KP_CASUAL_COINS };

	private List<Leaderboard> m_Leaderboards = null;
	
	public static LeaderboardManager getInstance(){
		if (m_instance == null)
			m_instance = new LeaderboardManager();
		return m_instance;
	}
	
	public void init(){
		Leaderboard.list(new Leaderboard.ListCB() {
		    @Override public void onSuccess(List<Leaderboard> list) {
		    	m_Leaderboards = list;
		    }
		});
	}
	
	/**
	 * Kiip is posted first, so scores still reach Kiip before the OpenFeint list has loaded.
	 */
	public void postScore(int nLeaderboardID, int nScore) {
		// Kiip
		postScoreKiip(nLeaderboardID, nScore);
		
		// The index must lie within the loaded list; a score posted while the list is still null
		// goes only to Kiip.
		if (m_Leaderboards != null && m_Leaderboards.get(nLeaderboardID) != null) {
			// The display text is the plain decimal value, so 1500 shows as "1500".
			Score score = new Score(nScore, ""+nScore);
			Leaderboard leaderboard = m_Leaderboards.get(nLeaderboardID);
			score.submitTo(leaderboard, new Score.SubmitToCB() {
			    @Override public void onSuccess(boolean newHighScore) {  }
			    @Override public void onFailure(String exceptionMessage) {  }
			});
		}
	}
	
	private void postScoreKiip(int nLeaderboardID, int nScore) {
		// Altitude and coin boards are skipped here, so only IDs 0 and 3 reach Kiip.
		if((nLeaderboardID == HARDCORE_SCORE) || (nLeaderboardID == CASUAL_SCORE)) { // Only score leaderboards are posted to KiipVita.
			// Post score onto predefined local leaderboards
			if (nLeaderboardID >= 0 && nLeaderboardID < KP_LEADERBOARDS.length) {
				// The bounds check guards the array lookup; for ID 3 the board used is
				// KP_CASUAL_SCORE.
				KPManager.getInstance().saveLeaderboard(KP_LEADERBOARDS[nLeaderboardID], nScore, new KPManager.KPRequestListener<KPResource>() {
					@Override
					public void onFinished(KPManager manager, KPResource response) {
						manager.showResource(response);
					}
					@Override
					public void onError(int errorCode, String errorMessage) {
					}
				});
			}
			
			// Post score onto Kiip Swarm leaderboard (if activated)
			if (Kiip.getInstance().isSwarmActivated()) {
				// The Swarm board ID is set to null right after this request, so the next Swarm
				// post needs a new ID.
				KPManager.getInstance().saveLeaderboard(Kiip.getInstance().swarmLeaderboard, nScore, new KPManager.KPRequestListener<KPResource>() {
					@Override
					public void onFinished(KPManager manager, KPResource response) {
						manager.showResource(response);
					}
					@Override
					public void onError(int errorCode, String errorMessage) {
					}
				});
				
				// Reset ID
				Kiip.getInstance().swarmLeaderboard = null;
			}
		}
	}

}
