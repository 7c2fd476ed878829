/*
 * Plain holder for four user settings. The settings data helper fills it from a database row, and
 * fastjson turns it to and from JSON through these public getters and setters, since the fields
 * are private.
 */
package com.valvador.PropellerHead;

public class GameSettings {
    public float getSfxVolume() {
        return _sfxVolume;
    }
    public void setSfxVolume(float _sfxVolume) {
        this._sfxVolume = _sfxVolume;
    }
    private float _sfxVolume;
    
    public float getMusicVolume() {
        return _musicVolume;
    }
    public void setMusicVolume(float _musicVolume) {
        this._musicVolume = _musicVolume;
    }
    private float _musicVolume;
    
    public int getGraphicsQuality() {
        return _graphicsQuality;
    }
    public void setGraphicsQuality(int _graphicsQuality) {
        this._graphicsQuality = _graphicsQuality;
    }
    private int _graphicsQuality;
    
    public String getLanguage() {
        return _language;
    }
    public void setLanguage(String _language) {
        this._language = _language;
    }
    /**
     * Can be null when the language column is NULL, as the cursor's getString returns null for it.
     */
    private String _language;
    
}
