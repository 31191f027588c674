package com.dalvovik.android.device.model;

/**
 * Posted on EventBus to the screens: a type number (the connection states of ConnectService, the
 * scan result of ScanDeviceActivity, ...) and an optional text.
 */
public class EventMessage {

    private final int type;
    private final String message;

    public EventMessage(int type, String message) {
        this.type = type;
        this.message = message;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "EventMessage{" +
                "type=" + type +
                ", message='" + message + '\'' +
                '}';
    }
}
