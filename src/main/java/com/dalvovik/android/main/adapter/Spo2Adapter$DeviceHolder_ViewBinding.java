/*
 * Fills the four view fields of a Spo2Adapter.DeviceHolder from a row view and clears them again
 * on unbind.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class Spo2Adapter$DeviceHolder_ViewBinding implements Unbinder
{
    /**
     * Non-null while bound. unbind sets it to null so a second call can be detected.
     */
    private Spo2Adapter.DeviceHolder target;
    
    public Spo2Adapter$DeviceHolder_ViewBinding(final Spo2Adapter.DeviceHolder target, final View view) {
        this.target = target;
        // Each lookup throws if the id is missing from the row view or the view has another type,
        // so the row layout must contain all four ids.
        target.rl_item = Utils.findRequiredViewAsType(view, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(view, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(view, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(view, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    }
    
    @Override
    public void unbind() {
        final Spo2Adapter.DeviceHolder target = this.target;
        // A second unbind fails here rather than clearing fields that are already null.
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
