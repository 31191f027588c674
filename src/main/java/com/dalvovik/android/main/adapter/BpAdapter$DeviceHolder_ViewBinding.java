/*
 * Binds a BpAdapter.DeviceHolder's four view fields to children of its row view, and clears them
 * again on unbind. The constructor looks up each id in the source view through ButterKnife's
 * Utils, which fails at once if a view is absent or of the wrong type. unbind first drops the
 * stored target, so a second call finds null and throws instead of clearing twice.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class BpAdapter$DeviceHolder_ViewBinding implements Unbinder {
    private BpAdapter.DeviceHolder target;

    @UiThread
    public BpAdapter$DeviceHolder_ViewBinding(BpAdapter.DeviceHolder target, View source) {
        this.target = target;
        // Each lookup must match the layout inflated by BpAdapter; that layout has to contain
        // rl_item, tv_time, tv_value and tv_unit.
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BpAdapter.DeviceHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rl_item = null;
        target.tv_time = null;
        target.tv_value = null;
        target.tv_unit = null;
    }
}
