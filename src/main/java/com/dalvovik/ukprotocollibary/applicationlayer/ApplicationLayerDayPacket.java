package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * A day's records as the band sends them in a history sync: year from 2000, month, day, item
 * count, then the fixed-size items. Items that the data cuts short are left out.
 */
public abstract class ApplicationLayerDayPacket<T> {
    private int year;
    private int month;
    private int day;
    protected final List<T> items = new ArrayList<>();

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public boolean parseData(byte[] data) {
        items.clear();
        year = data[0] & 0xff;
        month = data[1] & 0xff;
        day = data[2] & 0xff;
        int count = data[3] & 0xff;
        for (int i = 0, at = 4; i < count && at + itemLength() <= data.length; i++, at += itemLength()) {
            items.add(item(data, at));
        }
        return true;
    }

    protected abstract int itemLength();

    protected abstract T item(byte[] data, int at);

    @Override
    public String toString() {
        return getClass().getSimpleName() + "{" + (year + 2000) + "-" + month + "-" + day + ", items=" + items + '}';
    }
}
