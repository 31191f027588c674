package com.dalvovik.android.device.model;

/**
 * One row of an alarm's repeat list: the string resource of the day's name and whether it is ticked.
 */
public class WeekDay {

    private final int name;
    private boolean selected;

    public WeekDay(int name, boolean selected) {
        this.name = name;
        this.selected = selected;
    }

    public int getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
