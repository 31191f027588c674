package com.dalvovik.android.widget;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog whose window covers the whole screen, untitled and see-through: the content view draws
 * its own dimmed background and its panel (the pickers, tips and confirmations of the app).
 */
public class FullDialog extends Dialog {

    public FullDialog(Context context) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
    }
}
