package com.dalvovik.ukprotocollibary.applicationlayer;

/**
 * Parameters of continuous heart-rate sampling as WristbandManagerCallback.onHrpParams reports
 * them. No key of ApplicationLayer carries them, so nothing fills this packet yet.
 */
public class ApplicationLayerHrpParamsPacket {
}
