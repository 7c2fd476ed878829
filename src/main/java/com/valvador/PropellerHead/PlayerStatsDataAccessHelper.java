/*
 * Reads and writes the PlayerStats table row as JSON, opening the database for each call and
 * closing it when done. The sync flag is kept as an integer column.
 */
package com.valvador.PropellerHead;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class PlayerStatsDataAccessHelper extends DataAccessHelper {
    
    /**
     * Returns an empty string when the table is empty or any step throws.
     */
    public String getPlayerStatsFromDb() {
        String result = "";
        
        try {
            openDatabase();
            
            String query = "SELECT * FROM PlayerStats";
            Cursor resultCursor = executeQuery(query, new String[] {} );
            
            if (resultCursor.getCount() > 0) {
                resultCursor.moveToFirst();
                
                PlayerStats stats = new PlayerStats();
                
                stats.setHighScore(resultCursor.getInt(resultCursor.getColumnIndex("highScore")));
                // Any nonzero value reads as true, so both 1 and 2 give synced.
                stats.setIsSynced(resultCursor.getInt(resultCursor.getColumnIndex("isSynced")) != 0);
                                
                result = JSON.toJSONString(stats);
            }
            resultCursor.close();
            
            closeDatabase();
        }
        catch(Exception e) {
			Log.d("PlayerStatsDataAccessHelper", e.toString());
        }
        
        return result;
    }
    
    public void savePlayerStatsToDb(String playerStatsJson) {
        try {
		    PlayerStats stats = JSON.parseObject(playerStatsJson, PlayerStats.class);
			
			openDatabase();
            
            // With no WHERE clause every row is set, and an empty table stays empty.
            String query = "UPDATE PlayerStats SET highScore = ?, isSynced = ?";
            // For high score 1200 and synced true, the tokens are "1200" and "1".
            String[] tokens = {Integer.toString(stats.getHighScore()),
                               Integer.toString(stats.getIsSynced() ? 1 : 0)};
					
            executeCommand(query, tokens);
            
            closeDatabase();
		}
		catch(Exception e) {
			Log.d("PlayerStatsDataAccessHelper", e.toString());
        }
    }
}
