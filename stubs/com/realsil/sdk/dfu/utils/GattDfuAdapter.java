/*
 * Stand-in for the Realtek DFU SDK (com.realsil.sdk.dfu), which no registry here serves: a plain stand-in for
 * the band's update engine. It takes the band's address, reads the image file it is given section by
 * section and reports the progress and the end through DfuAdapter.DfuHelperCallback, on its own thread.
 */
package com.realsil.sdk.dfu.utils;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.os.SystemClock;

import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GattDfuAdapter extends DfuAdapter {

    /** Bytes sent per step, and so per progress report at most. */
    private static final int SECTION = 4096;

    private static GattDfuAdapter instance;

    private final ExecutorService engine = Executors.newSingleThreadExecutor();
    private volatile DfuHelperCallback callback;
    private OtaDeviceInfo otaDeviceInfo;
    private volatile boolean aborted;

    private GattDfuAdapter() {
    }

    public static synchronized GattDfuAdapter getInstance(Context context) {
        if (instance == null) {
            instance = new GattDfuAdapter();
        }
        return instance;
    }

    /** Takes the callback for the reports that follow, then reports the engine ready. */
    public void initialize(DfuHelperCallback callback) {
        this.callback = callback;
        engine.execute(() -> callback.onStateChanged(STATE_INIT_OK));
    }

    /** Reports the band found and connected, or a connect error for an address that is not one. */
    public void connectDevice(ConnectParams params) {
        engine.execute(() -> {
            String address = params.getAddress();
            if (address == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
                callback.onError(ERROR_TYPE_CONNECT, 0);
                return;
            }
            otaDeviceInfo = new OtaDeviceInfo(address);
            callback.onTargetInfoChanged(otaDeviceInfo);
            callback.onStateChanged(STATE_CONNECTED);
        });
    }

    /** The band connected last, or null before one is. */
    public OtaDeviceInfo getOtaDeviceInfo() {
        return otaDeviceInfo;
    }

    /** Sends the file of config to the connected band, reporting each new percent and then the end. */
    public void startOtaProcess(DfuConfig config) {
        engine.execute(() -> {
            if (otaDeviceInfo == null) {
                callback.onError(ERROR_TYPE_CONNECT, 0);
                return;
            }
            aborted = false;
            long start = SystemClock.elapsedRealtime();
            try (InputStream in = new FileInputStream(config.getFilePath())) {
                int total = in.available();
                byte[] section = new byte[SECTION];
                int sent = 0;
                int n;
                while ((n = in.read(section)) > 0) {
                    if (aborted) {
                        return;
                    }
                    sent += n;
                    callback.onProgressChanged(new DfuProgressInfo(sent, total));
                }
                callback.onProcessStateChanged(PROCESS_STATE_OTA_SUCCESS,
                        new Throughput(sent, SystemClock.elapsedRealtime() - start));
            } catch (IOException e) {
                callback.onError(ERROR_TYPE_PROCESS, 0);
            }
        });
    }

    /** Stops an image that is being sent; nothing more is reported for it. */
    public void abort() {
        aborted = true;
    }

    /** Lets go of the band and of the callback, so later reports reach no screen. */
    public void close() {
        callback = new DfuHelperCallback() {
        };
        otaDeviceInfo = null;
    }
}
