/*
 * Stand-in for com.hyb.aspectlibrary.Aspect (the click aspect library, not served by any registry).
 * Written from the app's own calls: FitApplication configures the click delay and the listener once.
 */
package com.hyb.aspectlibrary;

/**
 * Holds the settings that AspectListener applies to every click. init() returns the one settings
 * object, so the setters can be chained as FitApplication does.
 */
public class Aspect {
    private static final Aspect INSTANCE = new Aspect();

    private int clickDelayTime;
    private OnAspectListener onAspectListener;

    private Aspect() {
    }

    public static Aspect init() {
        return INSTANCE;
    }

    /**
     * A click that comes less than this many milliseconds after the last click that went through
     * is dropped. 0, the value before any call, drops nothing.
     */
    public Aspect setClickDelayTime(int clickDelayTime) {
        this.clickDelayTime = clickDelayTime;
        return this;
    }

    public Aspect setOnAspectListener(OnAspectListener onAspectListener) {
        this.onAspectListener = onAspectListener;
        return this;
    }

    static int getClickDelayTime() {
        return INSTANCE.clickDelayTime;
    }

    static OnAspectListener getOnAspectListener() {
        return INSTANCE.onAspectListener;
    }
}
