/*
 * Callbacks reporting a download's start, its current length, the saved local path, or a failure
 * message.
 */
package com.dalvovik.android.network;

public interface DownloadListener {
    void onStart();

    void onProgress(int currentLength);

    void onFinish(String localPath);

    void onFail(String errorInfo);
}
