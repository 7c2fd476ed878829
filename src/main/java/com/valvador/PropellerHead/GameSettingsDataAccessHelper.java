/*
 * Moves the GameSettings table row to and from a JSON string. Reads go from the cursor through a
 * GameSettings object to fastjson, and writes go the other way. Each method opens the database
 * with the inherited open and closes it when done.
 */
package com.valvador.PropellerHead;

import android.database.Cursor;
import android.util.Log;

import com.alibaba.fastjson.JSON;

public class GameSettingsDataAccessHelper extends DataAccessHelper {

    
    /**
     * Returns an empty string when the table has no rows or any step throws, so callers must treat
     * empty as no settings.
     */
    public String getGameSettingsFromDb() {
        String result = "";
        
        try {
            openDatabase();
            
            String query = "SELECT * FROM GameSettings";
            Cursor resultCursor = executeQuery(query, new String[] {} );
            
            // Only the first row is read; any further rows are ignored.
            if (resultCursor.getCount() > 0) {
                resultCursor.moveToFirst();
                
                GameSettings settings = new GameSettings();
                
                settings.setMusicVolume(resultCursor.getFloat(resultCursor.getColumnIndex("musicVolume")));
                settings.setSfxVolume(resultCursor.getFloat(resultCursor.getColumnIndex("sfxVolume")));
                settings.setGraphicsQuality(resultCursor.getInt(resultCursor.getColumnIndex("graphicsQuality")));
                settings.setLanguage(resultCursor.getString(resultCursor.getColumnIndex("language")));
                
                result = JSON.toJSONString(settings);
            }
            resultCursor.close();
            
            closeDatabase();
        }
        catch(Exception e) {
			Log.d("GameSettingsDataAccessHelper", e.toString());
        }
        
        return result;
    }
    
    public void saveGameSettingsToDb(String gameSettingsJson) {
        try {
            GameSettings settings = JSON.parseObject(gameSettingsJson, GameSettings.class);
			
			openDatabase();
            
            // With no WHERE clause the update changes every row, and on an empty table it changes
            // nothing, since UPDATE never inserts.
            String query = "UPDATE GameSettings SET musicVolume = ?, sfxVolume = ?, graphicsQuality = ?, language = ?";
            // Values are bound as strings, e.g. volume 0.5f becomes "0.5" and quality 2 becomes
            // "2".
            String[] tokens = {Float.toString(settings.getMusicVolume()), 
                               Float.toString(settings.getSfxVolume()),
							   Integer.toString(settings.getGraphicsQuality()), 
                               settings.getLanguage()};
            
            executeCommand(query, tokens);
            
            closeDatabase();
		}
		catch(Exception e) {
			Log.d("GameSettingsDataAccessHelper", e.toString());
        }
    }
}
