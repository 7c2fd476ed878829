/*
 * A thin bridge that forwards game-service requests to the current Unity activity, cast to
 * UnityPlayerNativeActivity, which does the work. Each cast throws ClassCastException if the
 * current activity is of another type.
 */
package com.valvador.PropellerHead;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;

public class OnlineGameManager {
    
    public void registerGooglePlayCallbacks()
    {
        UnityPlayerNativeActivity activity = (UnityPlayerNativeActivity) UnityPlayer.currentActivity;
        activity.registerCallbacksToUnity();
    }
    
    public void authenticateLocalUser()
    {
        UnityPlayerNativeActivity activity = (UnityPlayerNativeActivity) UnityPlayer.currentActivity;
        activity.signIn();
    }
    
    /**
     * Only the high score from the JSON stats is reported; the sync flag is parsed but not used
     * here.
     */
    public void reportScore(String jsonPlayerStats) {
        PlayerStats stats = JSON.parseObject(jsonPlayerStats, PlayerStats.class);
        UnityPlayerNativeActivity activity = (UnityPlayerNativeActivity) UnityPlayer.currentActivity;
        activity.reportScore(stats.getHighScore());
    }
    
    public void showLeaderBoard() {
        UnityPlayerNativeActivity activity = (UnityPlayerNativeActivity) UnityPlayer.currentActivity;
        activity.showLeaderBoard();
    }
    
    public void showRatingScreen() {
        UnityPlayerNativeActivity activity = (UnityPlayerNativeActivity) UnityPlayer.currentActivity;
        activity.showRating();
    }
}
