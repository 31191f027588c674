/*
 * Callback interface of two methods with no arguments, one for success and one for failure.
 */
package com.dalvovik.android.deviceopt.listener;

/**
 * Dfu类
 */
public interface DfuListener {
    void enterDfuSuccess(); //进入DFU模式的回调

    void enterDfuFail();
}
