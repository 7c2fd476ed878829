/*
 * Robolectric tests of OnlineGameManager against the game activity that startGame creates. Results
 * are read in two ways: Unity messages, which UnityPlayer.UnitySendMessage writes to the log under
 * tag Unity, and intents the activity started, taken from its Robolectric shadow. Together they
 * check that sign-in results reach Unity only after registration and that scores and the
 * leaderboard wait for sign-in.
 */
package com.valvador.PropellerHead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class OnlineGameManagerTest {
    private UnityPlayerNativeActivity activity;
    /**
     * It is built with the test instance, before startGame runs, so constructing it needs no
     * activity.
     */
    private final OnlineGameManager manager = new OnlineGameManager();

    @Before
    public void startGame() {
        activity = Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get();
    }

    private String unityMessages() {
        StringBuilder messages = new StringBuilder();
        // There is one line per message in log order, so an empty string means none was sent.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity")) {
            messages.append(item.msg).append('\n');
        }
        return messages.toString();
    }

    @Test
    public void sendsSignInResultsToUnityOnlyOnceRegistered() {
        manager.authenticateLocalUser();
        assertEquals("", unityMessages());
        manager.registerGooglePlayCallbacks();
        manager.authenticateLocalUser();
        // There is only one line, because the sign-in before registration sent nothing.
        assertEquals("OnlineGameManager.OnSignInSucceeded()\n", unityMessages());
    }

    @Test
    public void reportsHighScoreToLeaderboard() {
        manager.authenticateLocalUser();
        manager.reportScore("{\"highScore\":900,\"isSynced\":false}");
        manager.showLeaderBoard();
        // The client keeps the best score for each board and puts it in the bestScore extra.
        assertEquals(900, shadowOf(activity).getNextStartedActivity().getIntExtra("bestScore", -1));
    }

    @Test
    public void showsLeaderboard() {
        manager.authenticateLocalUser();
        manager.showLeaderBoard();
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals("PropellerHeadHighScores", intent.getStringExtra("leaderboardId"));
    }

    @Test
    public void signsPlayerInBeforeScoresAndLeaderboard() {
        manager.reportScore("{\"highScore\":900,\"isSynced\":false}");
        manager.showLeaderBoard();
        assertNull(shadowOf(activity).getNextStartedActivity());
        manager.authenticateLocalUser();
        manager.showLeaderBoard();
        // Nothing was recorded while signed out, so bestScore holds no number and getIntExtra
        // returns its default of -1.
        assertEquals(-1, shadowOf(activity).getNextStartedActivity().getIntExtra("bestScore", -1));
    }

    @Test
    public void showsStoreRatingPage() {
        manager.showRatingScreen();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.valvador.PropellerHead", intent.getDataString());
    }
}
