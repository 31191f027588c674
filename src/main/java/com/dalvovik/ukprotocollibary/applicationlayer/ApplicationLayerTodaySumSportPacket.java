package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Today's totals the band sends at the end of a history sync, in the same 12 bytes as the
 * today-adjust answer.
 */
public class ApplicationLayerTodaySumSportPacket extends ApplicationLayerTodayAdjustPacket {
}
