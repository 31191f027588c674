/*
 * Binds a DaySportAdapter.DeviceHolder's row container, date text and nested RecyclerView to views
 * in its row, and clears them on unbind. Each lookup fails at once if the id is absent from
 * view_day_sport or the view has another type. unbind nulls the stored target before the fields,
 * so any later call throws the guard's exception.
 */
package com.dalvovik.android.main.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class DaySportAdapter$DeviceHolder_ViewBinding implements Unbinder {
    private DaySportAdapter.DeviceHolder target;

    @UiThread
    public DaySportAdapter$DeviceHolder_ViewBinding(DaySportAdapter.DeviceHolder target, View source) {
        this.target = target;
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
        target.rcy_sport = Utils.findRequiredViewAsType(source, R.id.rcy_sport, "field 'rcy_sport'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DaySportAdapter.DeviceHolder target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.rl_item = null;
        target.tv_date = null;
        target.rcy_sport = null;
    }
}
