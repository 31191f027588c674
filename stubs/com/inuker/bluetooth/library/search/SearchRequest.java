/*
 * Stand-in for BluetoothKit (com.inuker.bluetooth.library), which no registry here serves: a
 * search made of classic Bluetooth discovery rounds, each of a given length in milliseconds.
 */
package com.inuker.bluetooth.library.search;

import java.util.ArrayList;
import java.util.List;

public class SearchRequest {
    private final List<Integer> classicDurations;

    private SearchRequest(List<Integer> classicDurations) {
        this.classicDurations = classicDurations;
    }

    /** Lengths in milliseconds of the discovery rounds, run one after the other. */
    public List<Integer> getClassicDurations() {
        return classicDurations;
    }

    public static class Builder {
        private final List<Integer> classicDurations = new ArrayList<>();

        /** Adds times rounds of classic discovery, each lasting duration milliseconds. */
        public Builder searchBluetoothClassicDevice(int duration, int times) {
            for (int i = 0; i < times; i++) {
                classicDurations.add(duration);
            }
            return this;
        }

        public SearchRequest build() {
            return new SearchRequest(new ArrayList<>(classicDurations));
        }
    }
}
