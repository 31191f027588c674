/*
 * Callback interface; one method receives a single state code, the other two int values.
 */
package com.dalvovik.android.deviceopt.listener;

public interface BatteryListener {
    void onBatteryChargeState(int state);

    void onBatteryChange(int chargePercent, int charged);
}
