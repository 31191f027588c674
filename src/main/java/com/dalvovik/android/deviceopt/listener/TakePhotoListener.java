/*
 * Callback interface with two methods that take no arguments, each signalled by the call alone.
 */
package com.dalvovik.android.deviceopt.listener;

public interface TakePhotoListener {

    void onTakePhoto();

    void onCanTakePhoto();
}
