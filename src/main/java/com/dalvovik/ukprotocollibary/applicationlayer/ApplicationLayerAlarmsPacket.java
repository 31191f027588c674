/*
 * Packs and unpacks a list of alarms as back-to-back 7-byte entries, handing each entry to the
 * single-alarm class. add, parseData and getAlarms all work on one list, and getAlarms returns
 * that live list itself.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import java.util.ArrayList;
import java.util.List;

/**
 * The band's alarm list: the alarms' 7-byte entries one after another, no count.
 */
public class ApplicationLayerAlarmsPacket {
    private final List<ApplicationLayerAlarmPacket> alarms = new ArrayList<>();

    public void add(List<ApplicationLayerAlarmPacket> packets) {
        alarms.addAll(packets);
    }

    public int size() {
        return alarms.size();
    }

    public List<ApplicationLayerAlarmPacket> getAlarms() {
        return alarms;
    }

    public byte[] getPacket() {
        // Sizes the buffer as count times 7, so 3 alarms give 21 bytes and an empty list gives an
        // empty array.
        byte[] packet = new byte[alarms.size() * ApplicationLayerAlarmPacket.LENGTH];
        for (int i = 0; i < alarms.size(); i++) {
            System.arraycopy(alarms.get(i).getPacket(), 0, packet, i * ApplicationLayerAlarmPacket.LENGTH, ApplicationLayerAlarmPacket.LENGTH);
        }
        return packet;
    }

    public boolean parseData(byte[] data) {
        alarms.clear();
        // Trailing bytes too few for a full entry are skipped, so 16 bytes give 2 alarms.
        for (int offset = 0; offset + ApplicationLayerAlarmPacket.LENGTH <= data.length; offset += ApplicationLayerAlarmPacket.LENGTH) {
            ApplicationLayerAlarmPacket alarm = new ApplicationLayerAlarmPacket();
            alarm.parseData(data, offset);
            alarms.add(alarm);
        }
        return true;
    }
}
