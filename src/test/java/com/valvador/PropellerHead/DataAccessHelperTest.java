/*
 * Robolectric tests of the settings and player-stats helpers; each test first creates the game
 * activity, which sets UnityPlayer.currentActivity, before any helper is constructed. They check
 * that constructing a helper installs a non-empty PropellerHead.rdb in the app's data directory,
 * that the bundled rows read back as the exact strings below, that saves round-trip, and that
 * malformed JSON leaves the stored row as it was.
 */
package com.valvador.PropellerHead;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.unity3d.player.UnityPlayer;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataAccessHelperTest {
    /**
     * These are compared as strings, so key order and number formatting such as 1.0 must match
     * exactly.
     */
    private static final String BUNDLED_SETTINGS =
            "{\"graphicsQuality\":2,\"language\":\"en\",\"musicVolume\":1.0,\"sfxVolume\":1.0}";
    private static final String BUNDLED_STATS = "{\"highScore\":0,\"isSynced\":false}";

    @Before
    public void startGame() {
        Robolectric.buildActivity(UnityPlayerNativeActivity.class).setup();
    }

    @Test
    public void installsBundledDatabaseOnFirstUse() {
        File db = new File(UnityPlayer.currentActivity.getApplicationInfo().dataDir, "PropellerHead.rdb");
        // Checking that the file is absent first shows that constructing the helper is what
        // creates it.
        assertFalse(db.exists());
        new PlayerStatsDataAccessHelper();
        assertTrue(db.length() > 0);
    }

    @Test
    public void loadsGameSettings() {
        assertEquals(BUNDLED_SETTINGS, new GameSettingsDataAccessHelper().getGameSettingsFromDb());
    }

    @Test
    public void savesGameSettings() {
        // Every field differs from the bundled row, so reading back the old data cannot pass.
        String json = "{\"graphicsQuality\":0,\"language\":\"de\",\"musicVolume\":0.25,\"sfxVolume\":0.5}";
        new GameSettingsDataAccessHelper().saveGameSettingsToDb(json);
        assertEquals(json, new GameSettingsDataAccessHelper().getGameSettingsFromDb());
    }

    @Test
    public void loadsPlayerStats() {
        assertEquals(BUNDLED_STATS, new PlayerStatsDataAccessHelper().getPlayerStatsFromDb());
    }

    @Test
    public void savesPlayerStats() {
        PlayerStatsDataAccessHelper helper = new PlayerStatsDataAccessHelper();
        helper.savePlayerStatsToDb("{\"highScore\":1234,\"isSynced\":true}");
        // The result is parsed rather than compared as a string, so only the values matter here.
        PlayerStats stats = JSON.parseObject(helper.getPlayerStatsFromDb(), PlayerStats.class);
        assertEquals(1234, stats.getHighScore());
        assertTrue(stats.getIsSynced());
    }

    @Test
    public void malformedJsonLeavesStoredValues() {
        GameSettingsDataAccessHelper settings = new GameSettingsDataAccessHelper();
        // This is truncated JSON, and the bundled settings must survive it unchanged.
        settings.saveGameSettingsToDb("{\"musicVolume\":");
        assertEquals(BUNDLED_SETTINGS, settings.getGameSettingsFromDb());
        PlayerStatsDataAccessHelper stats = new PlayerStatsDataAccessHelper();
        stats.savePlayerStatsToDb("not json");
        assertEquals(BUNDLED_STATS, stats.getPlayerStatsFromDb());
    }
}
