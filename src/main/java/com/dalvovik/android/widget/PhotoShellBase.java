package com.dalvovik.android.widget;

import android.content.Context;

/**
 * What PhotoShellDialog and PhotoShellDialog2 share: the bottom sheet and its listener. The dismiss,
 * take photo, choose photo and cancel click listeners take this type, so each dialog's clicks reach
 * that dialog and its own listener.
 */
public abstract class PhotoShellBase<L extends PhotoShellDialog2.PhotoShellListener> extends FullDialog {

    /**
     * May stay null or be set later. Every handler reads it at click time and checks it before
     * calling back.
     */
    L listener;

    PhotoShellBase(Context context) {
        super(context);
    }
}
