/*
 * Callback interface; success carries an HrDetect model object, failure carries nothing.
 */
package com.dalvovik.android.deviceopt.listener;

import com.dalvovik.android.deviceopt.model.HrDetect;

public interface HrDetectListener {

    void onSuccess(HrDetect hrDetect);

    void onFail();
}
