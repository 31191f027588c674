/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: the update engine's
 * base and the callback through which it reports to the screen.
 */
package com.realsil.sdk.dfu.utils;

import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

public abstract class DfuAdapter {

    /** States: 258 engine ready, 527 band connected. Process state 524: image sent. */
    protected static final int STATE_INIT_OK = 258;
    protected static final int STATE_CONNECTED = 527;
    protected static final int PROCESS_STATE_OTA_SUCCESS = 524;
    /** Error types: 1 the band could not be reached, 2 the image could not be read. */
    protected static final int ERROR_TYPE_CONNECT = 1;
    protected static final int ERROR_TYPE_PROCESS = 2;

    /** Every report comes on the engine's own thread. */
    public abstract static class DfuHelperCallback {
        public void onStateChanged(int state) {
        }

        public void onTargetInfoChanged(OtaDeviceInfo info) {
        }

        public void onError(int type, int code) {
        }

        public void onProcessStateChanged(int state, Throughput throughput) {
        }

        public void onProgressChanged(DfuProgressInfo progressInfo) {
        }
    }
}
