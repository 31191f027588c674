/*
 * Binds QrCodeActivity's toolbar, QR image and snapshot layout by ID, and sends clicks on ib_add
 * to the activity's onClick through a DebouncingOnClickListener. The ib_add view is held in
 * addView so that unbind can detach that listener. unbind clears the three fields, and it throws
 * if called a second time because the first call nulls target.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class QrCodeActivity_ViewBinding implements Unbinder {
    private QrCodeActivity target;

    private View addView;

    public QrCodeActivity_ViewBinding(QrCodeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listener captures it.
     */
    public QrCodeActivity_ViewBinding(final QrCodeActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_qr = Utils.findRequiredViewAsType(source, R.id.iv_qr, "field 'iv_qr'", ImageView.class);
        target.rl_qr_code = Utils.findRequiredViewAsType(source, R.id.rl_qr_code, "field 'rl_qr_code'", RelativeLayout.class);
        // Fails with an error naming onClick if ib_add is missing from the layout.
        view = Utils.findRequiredView(source, R.id.ib_add, "method 'onClick'");
        addView = view;
        // Debouncing drops a quick second tap, so a double tap starts one share rather than two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        QrCodeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.iv_qr = null;
        target.rl_qr_code = null;

        // Detaching the listener keeps a late tap from reaching an activity whose fields are
        // already cleared.
        addView.setOnClickListener(null);
        addView = null;
    }
}
