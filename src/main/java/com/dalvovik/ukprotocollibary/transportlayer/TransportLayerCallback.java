package com.dalvovik.ukprotocollibary.transportlayer;

/**
 * What TransportLayer reports to the layer above it. Calls come on its dispatch thread.
 */
public abstract class TransportLayerCallback {
    /** status: the link came up or went down cleanly; newState: it is up and ready for data. */
    public void onConnectionStateChange(boolean status, boolean newState) {}

    /** The band's GATT device name, read by getDeviceName. */
    public void onNameReceive(String name) {}

    /** An application packet sent: status is true when the band acknowledged its frame. */
    public void onDataSend(boolean status, byte[] data) {}

    /** A whole application packet from the band, its frame checked and acknowledged. */
    public void onDataReceive(byte[] data) {}
}
