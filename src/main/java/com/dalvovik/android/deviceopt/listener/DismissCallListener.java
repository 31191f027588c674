/*
 * Callback interface with success and failure methods that carry no data, and nothing else.
 */
package com.dalvovik.android.deviceopt.listener;

public interface DismissCallListener {

    void onDismissSuccess();

    void onDismissFail();
}
