/*
 * Holds the player's high score and sync flag, which fastjson serializes to and from JSON and the
 * stats helper stores.
 */
package com.valvador.PropellerHead;

public class PlayerStats {
    public int getHighScore() {
        return _highScore;
    }
    public void setHighScore(int _highScore) {
        this._highScore = _highScore;
    }
    private int _highScore;
    
    public boolean getIsSynced() {
        return _isSynced;
    }
    public void setIsSynced(boolean _isSynced) {
        this._isSynced = _isSynced;
    }
    private boolean _isSynced;
}
