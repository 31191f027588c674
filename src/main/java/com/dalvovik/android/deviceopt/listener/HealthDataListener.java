/*
 * Callback interface for a transfer of several kinds of data: sleep, step, sport, SpO2 and BP each
 * pair a data method, taking one item or a list, with a completion method that carries no data.
 * Rate data arrives as a list, while the Hr completion method stands alone. Three more methods
 * cover data loss, overall completion and overall failure.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSpo2Packet;

import java.util.List;

public interface HealthDataListener {
    void onSleepDataChange(SleepInfo sleepInfo);

    void onSleepDataComplete();

    void onStepData(StepInfo stepInfo);

    void onStepDataComplete();

    void onHrComplete();

    void onSportData(SportInfo sportInfo);

    void onSportComplete();

    void onSpo2Complete();

    void onSpo2List(List<ApplicationLayerSpo2Packet> applicationLayerSpo2PacketList);

    void onRateDataList(List<RateInfo> rateInfoList);

    void onBpDataList(List<BpInfo> bpInfoList);

    void onBpComplete();

    void onDataLost();

    void onHealthDataComplete();

    void onHealthDataFail();
}
