package com.valvador.PropellerHead;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: the host's part, under Robolectric. Android starts the game's activity, then the calls that
 * Unity's scripts make follow in order, each result printed. Run it as the README says, with -Dsettings=
 * and -Dstats= holding the JSON to save.
 */
@RunWith(RobolectricTestRunner.class)
public class UnityHostExample {
    @Test
    public void run() {
        // Log output goes to standard output, so the Unity messages such as the sign-in result
        // print among the other lines.
        ShadowLog.stream = System.out;
        ShadowActivity activity = shadowOf(Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup().get());

        GameSettingsDataAccessHelper settings = new GameSettingsDataAccessHelper();
        System.out.println("game settings: " + settings.getGameSettingsFromDb());
        // The JSON comes from -Dsettings=; the prints before and after show whether it was stored.
        settings.saveGameSettingsToDb(System.getProperty("settings"));
        System.out.println("game settings after saving: " + settings.getGameSettingsFromDb());

        PlayerStatsDataAccessHelper stats = new PlayerStatsDataAccessHelper();
        System.out.println("player stats: " + stats.getPlayerStatsFromDb());
        stats.savePlayerStatsToDb(System.getProperty("stats"));
        // The stats are read back from the database rather than taken from the property, so the
        // score reported below is the stored one.
        String playerStats = stats.getPlayerStatsFromDb();
        System.out.println("player stats after saving: " + playerStats);

        OnlineGameManager onlineGameManager = new OnlineGameManager();
        // Registering must come before sign-in, or the sign-in result is never sent to Unity.
        onlineGameManager.registerGooglePlayCallbacks();
        onlineGameManager.authenticateLocalUser();
        onlineGameManager.reportScore(playerStats);
        onlineGameManager.showLeaderBoard();
        System.out.println("leaderboard: " + nextStarted(activity));
        onlineGameManager.showRatingScreen();
        System.out.println("rating: " + nextStarted(activity));
    }

    private static String nextStarted(ShadowActivity activity) {
        Intent intent = activity.getNextStartedActivity();
        // A null intent means nothing was started, e.g. the leaderboard when no one is signed in.
        return intent == null ? "nothing started" : intent.toUri(0);
    }
}
