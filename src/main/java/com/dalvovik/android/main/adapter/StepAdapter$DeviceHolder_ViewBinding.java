/*
 * Holds references to the four views of one StepAdapter.DeviceHolder row: the constructor finds
 * each view by id and stores it in the holder, and unbind sets those fields back to null. Unbind
 * can succeed only once per instance.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class StepAdapter$DeviceHolder_ViewBinding implements Unbinder {
    private StepAdapter.DeviceHolder target;

    /**
     * A missing or wrongly typed view fails right here, when the holder is created.
     */
    public StepAdapter$DeviceHolder_ViewBinding(StepAdapter.DeviceHolder target, View source) {
        this.target = target;

        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_value = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tv_value'", TextView.class);
        target.tv_unit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tv_unit'", TextView.class);
    }

    @Override
    public void unbind() {
        StepAdapter.DeviceHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first makes a repeated unbind throw IllegalStateException.
        this.target = null;

        target.rl_item = null;
        target.tv_time = null;
        target.tv_value = null;
        target.tv_unit = null;
    }
}
