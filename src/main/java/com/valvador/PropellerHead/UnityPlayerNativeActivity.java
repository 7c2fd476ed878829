/*
 * Connects Unity's scripts to Google Play games. onCreate creates the PlayGamesClient with this
 * activity as its listener, so every other call needs onCreate to have run first. Scores and the
 * leaderboard screen go through the client only while it reports a signed-in player, and the
 * rating call opens the store page directly. Sign-in results come back through the listener
 * methods and reach Unity only after registerCallbacksToUnity; results that arrive earlier are
 * discarded, not held.
 */
package com.valvador.PropellerHead;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.games.PlayGamesClient;
import com.unity3d.player.UnityPlayer;

/**
 * The game's activity: Unity's activity joined to Google Play games, whose sign-in results go to Unity's
 * OnlineGameManager once registerCallbacksToUnity has been called.
 */
public class UnityPlayerNativeActivity extends com.unity3d.player.UnityPlayerNativeActivity
        implements PlayGamesClient.Listener {
    /**
     * One id serves both submitting and showing, so the board shown is the one the scores went to.
     */
    private static final String LEADERBOARD_ID = "PropellerHeadHighScores";
    private static final int REQUEST_LEADERBOARD = 1;

    private PlayGamesClient _gamesClient = null;
    private boolean _callbacksRegistered = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _gamesClient = new PlayGamesClient(this);
    }

    public void registerCallbacksToUnity() {
        _callbacksRegistered = true;
    }

    public void signIn() {
        _gamesClient.beginUserInitiatedSignIn();
    }

    public void reportScore(int score) {
        if (_gamesClient.isSignedIn()) {
            _gamesClient.submitScore(LEADERBOARD_ID, score);
        }
    }

    public void showLeaderBoard() {
        if (_gamesClient.isSignedIn()) {
            startActivityForResult(_gamesClient.getLeaderboardIntent(LEADERBOARD_ID), REQUEST_LEADERBOARD);
        }
    }

    public void showRating() {
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
    }

    @Override
    public void onSignInSucceeded() {
        sendToUnity("OnSignInSucceeded");
    }

    @Override
    public void onSignInFailed() {
        sendToUnity("OnSignInFailed");
    }

    private void sendToUnity(String method) {
        if (_callbacksRegistered) {
            UnityPlayer.UnitySendMessage("OnlineGameManager", method, "");
        }
    }
}
