// Stand-in for Google Play games services (sign-in, scores, leaderboard screen), which are not rebuilt here:
// signing in always signs the local player in, and each leaderboard keeps the best score submitted to it.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class PlayGamesClient {
    public interface Listener {
        void onSignInSucceeded();
        void onSignInFailed();
    }

    private final Listener _listener;
    private final Map<String, Integer> _bestScores = new HashMap<>();
    private boolean _signedIn = false;

    public PlayGamesClient(Listener listener) {
        _listener = listener;
    }

    public void beginUserInitiatedSignIn() {
        _signedIn = true;
        _listener.onSignInSucceeded();
    }

    public boolean isSignedIn() {
        return _signedIn;
    }

    public void submitScore(String leaderboardId, int score) {
        _bestScores.merge(leaderboardId, score, Math::max);
    }

    public Intent getLeaderboardIntent(String leaderboardId) {
        return new Intent("com.google.android.gms.games.SHOW_LEADERBOARD")
                .putExtra("leaderboardId", leaderboardId)
                .putExtra("bestScore", _bestScores.get(leaderboardId));
    }
}
