package com.dalvovik.android.device.model;

/**
 * State of one active media session: the player app, whether it plays, the music volume on a 0 to
 * 10 scale, and the title.
 */
public class MusicInfo {
    private String appName;
    private String pkgName;
    private boolean musicState;
    private int volume;
    private String title;

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getPkgName() {
        return pkgName;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public boolean isMusicState() {
        return musicState;
    }

    public void setMusicState(boolean musicState) {
        this.musicState = musicState;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
