package com.valvador.PropellerHead;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

/**
 * Each instance copies the bundled database into the app's data directory on first use, then opens
 * and closes it around every operation; callers must call openDatabase before executeQuery or
 * executeCommand.
 */
public class DataAccessHelper {
    private String _dbPath = null;
    private static final String DB_NAME = "PropellerHead.rdb";
    
    private Context _context = null;
    private SQLiteDatabase _database = null;
    
    private static final float LATEST_DB_VERSION= 1.0f;
    
    public DataAccessHelper()
    {
        // Requires a running Unity activity; constructing this before UnityPlayer.currentActivity
        // is set fails before any database work.
        _context = UnityPlayer.currentActivity;
        _dbPath = _context.getApplicationInfo().dataDir + "/";
        try {
            updateDatabaseIfNeeded();
        }
        catch (Exception e) {
            // Failures during the version check are only logged, so construction never throws for
            // database errors.
            Log.v("BG", e.getMessage());
        }
    }
    
    private void copyDataBase() throws IOException {

		// Open the bundled db asset as the input stream
		InputStream myInput = _context.getAssets().open("db/" + DB_NAME);

		// Path of the db in the app's data directory
		String outFileName = _dbPath + DB_NAME;
		String tmpFileName = outFileName + ".tmp";

		// Open a temporary file beside the target db as the output stream; it is renamed to the
		// target only once the copy is complete
		OutputStream myOutput = new FileOutputStream(tmpFileName);

		//transfer bytes from the inputfile to the outputfile
		byte[] buffer = new byte[1024];
		int length;
		// A read returning 0 or -1 ends the copy; the buffer is 1024 bytes per chunk.
		while ((length = myInput.read(buffer)) > 0) {
			myOutput.write(buffer, 0, length);
		}

		//Close the streams
		myOutput.flush();
		// Streams are not closed if a read or write throws; a partly written file then stays under
		// the temporary name and is overwritten by the next copy.
		myOutput.close();
		myInput.close();
		new File(tmpFileName).renameTo(new File(outFileName));
	}
    
    protected void openDatabase() throws Exception 
	{
	    File dbFile = new File(_dbPath+DB_NAME);
	    // The asset is copied only when no file exists, so an existing database is never
	    // overwritten by a newer bundled copy.
	    if(!dbFile.exists())
		{
			try {
				copyDataBase();
			} catch (IOException e) {
				throw new Exception("Error copying database: " + e.getMessage());
			}
	    }
	    
	    try {
	        _database = SQLiteDatabase.openDatabase(_dbPath + DB_NAME, null, SQLiteDatabase.OPEN_READWRITE);
	    }
	    catch (SQLiteException e){
	        throw new Exception("Error opening database: " + e.getMessage());
	    }
    }
    
    protected void closeDatabase() {
        // Throws if openDatabase never succeeded, because _database is still null.
        _database.close();
    }
    
    public Cursor executeQuery(String query, String[] tokens) {
        return _database.rawQuery(query, tokens);
    }
    
    public void executeCommand(String query, String[] tokens) {
        _database.execSQL(query, tokens);
    }
    
    protected boolean stringToBool(String boolString)
    {
        // Only "true" in any case, with surrounding spaces, maps to true; anything else, including
        // "1", is false. Null input throws.
        return boolString.trim().toUpperCase(Locale.getDefault()).compareTo("TRUE") == 0;
    }
    
    protected String boolToString(boolean boolValue)
    {
        return boolValue ? "TRUE" : "FALSE";
    }
    
    public void updateDatabaseIfNeeded() throws Exception {
        try {
            openDatabase();
            
            String versionCheckQuery = "SELECT version FROM Version";
            Cursor result = executeQuery(versionCheckQuery, new String[] {} );
            
            // A missing row is treated as the latest version, so an empty Version table triggers
            // no update.
            float dbVersion = LATEST_DB_VERSION;
            if (result.getCount() > 0) {
                result.moveToFirst();
                dbVersion = result.getFloat(result.getColumnIndex("version"));
            }
            result.close();
            
            // With LATEST_DB_VERSION at 1.0, only a stored version below 1.0, such as 0.9,
            // triggers updateDatabase.
            if (dbVersion < LATEST_DB_VERSION) {
                Log.v("BG", "Updating database");
                updateDatabase();
            }
        }
        catch(Exception e) {
            Log.v("BG", "Error upgrading database");
        }
        finally {
            // Runs even when opening failed, in which case closeDatabase itself throws from the
            // finally block.
            closeDatabase();
        }
    }  

    private void updateDatabase() throws Exception {
        // The transaction is ended without setTransactionSuccessful, so any work added here would
        // be rolled back.
        _database.beginTransaction();
        
        _database.endTransaction();
    }
}
