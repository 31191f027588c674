package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Today's sleep as TodaySleepListener receives it. No key of ApplicationLayer carries it, so it
 * has no fields yet.
 */
public class ApplicationLayerTodaySleepPacket {
}
