package com.dalvovik.android.user.model;

/**
 * A picture attached to the feedback: its file path and the rotation in degrees read from it.
 */
public class FeedbackPic {

    private String path;
    private int direction;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }
}
