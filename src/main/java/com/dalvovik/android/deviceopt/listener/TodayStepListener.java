/*
 * Callback interface whose only method receives an ApplicationLayerTodayAdjustPacket from the
 * protocol library.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodayAdjustPacket;

public interface TodayStepListener {

    void onTodayStep(ApplicationLayerTodayAdjustPacket applicationLayerTodayAdjustPacket);
}
