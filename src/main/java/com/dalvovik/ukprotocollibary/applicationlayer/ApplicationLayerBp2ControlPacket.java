package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Whether the band measures blood pressure on its own.
 */
public class ApplicationLayerBp2ControlPacket {
    private boolean open;

    public boolean isOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    @Override
    public String toString() {
        return "ApplicationLayerBp2ControlPacket{open=" + open + '}';
    }
}
