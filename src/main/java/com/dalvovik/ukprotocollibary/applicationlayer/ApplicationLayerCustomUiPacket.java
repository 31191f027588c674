package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Layout of the time on a custom watch face: colour (RGB565), gravity (0 left, 1 centre, 2 right)
 * and the x and y of its anchor on the screen. Sent in 5 bytes: colour (2 bytes, high byte first),
 * gravity, x, y.
 */
public class ApplicationLayerCustomUiPacket {
    private int timeColor;
    private int gravity;
    private int xCoordinate;
    private int yCoordinate;

    public void setTimeColor(int timeColor) {
        this.timeColor = timeColor;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public void setxCoordinate(int xCoordinate) {
        this.xCoordinate = xCoordinate;
    }

    public void setyCoordinate(int yCoordinate) {
        this.yCoordinate = yCoordinate;
    }

    public byte[] getPacket() {
        return new byte[]{(byte) (timeColor >> 8), (byte) timeColor, (byte) gravity, (byte) xCoordinate, (byte) yCoordinate};
    }

    @Override
    public String toString() {
        return "ApplicationLayerCustomUiPacket{timeColor=" + timeColor + ", gravity=" + gravity + ", x=" + xCoordinate + ", y=" + yCoordinate + '}';
    }
}
