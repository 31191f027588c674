/*
 * Fills the three view fields of a ContractAdapter.DeviceHolder by looking up each id in the row's
 * root view, and nulls them again on unbind. Each lookup uses ButterKnife's required-view helper,
 * which fails if the id is missing or the view is not of the expected class. An instance can be
 * unbound only once.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ContractAdapter$DeviceHolder_ViewBinding implements Unbinder {
    /**
     * Held only until unbind; null afterwards is what marks the bindings as cleared.
     */
    private ContractAdapter.DeviceHolder target;

    @UiThread
    public ContractAdapter$DeviceHolder_ViewBinding(ContractAdapter.DeviceHolder target, View source) {
        this.target = target;

        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_number = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'tv_number'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractAdapter.DeviceHolder target = this.target;
        // A second unbind throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_item = null;
        target.tv_name = null;
        target.tv_number = null;
    }
}
