/*
 * Holds the phone player state shown on the band and packs it into 3 bytes with getPacket; nothing
 * here reads state back from the band.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * The phone's player as the band shows it: player open (1), playing (1), volume percent.
 */
public class ApplicationLayerMusicPlayerPacket {
    private boolean playerToggle;
    private boolean playStatus;
    /**
     * Sent as a single byte.
     */
    private int volumePercent;

    public boolean isPlayerToggle() {
        return playerToggle;
    }

    public void setPlayerToggle(boolean playerToggle) {
        this.playerToggle = playerToggle;
    }

    public boolean isPlayStatus() {
        return playStatus;
    }

    public void setPlayStatus(boolean playStatus) {
        this.playStatus = playStatus;
    }

    public int getVolumePercent() {
        return volumePercent;
    }

    public void setVolumePercent(int volumePercent) {
        this.volumePercent = volumePercent;
    }

    public byte[] getPacket() {
        // Booleans become 1 or 0; the volume is cast to a byte without a range check, so only
        // 0-255 arrives unchanged, e.g. 100 stays 100.
        return new byte[]{(byte) (playerToggle ? 1 : 0), (byte) (playStatus ? 1 : 0), (byte) volumePercent};
    }

    @Override
    public String toString() {
        return "ApplicationLayerMusicPlayerPacket{playerToggle=" + playerToggle + ", playStatus=" + playStatus + ", volumePercent=" + volumePercent + '}';
    }
}
