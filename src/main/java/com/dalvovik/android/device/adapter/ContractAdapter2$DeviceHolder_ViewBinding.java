/*
 * Fills the four view fields of a ContractAdapter2.DeviceHolder, including the selection icon, by
 * looking up each id in the row's root view, and nulls them on unbind. The required-view helper
 * fails if an id is absent or the view has the wrong class. An instance can be unbound only once.
 */
package com.dalvovik.android.device.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ContractAdapter2$DeviceHolder_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind sets it to null to record that the fields were cleared.
     */
    private ContractAdapter2.DeviceHolder target;

    @UiThread
    public ContractAdapter2$DeviceHolder_ViewBinding(ContractAdapter2.DeviceHolder target, View source) {
        this.target = target;

        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.iv_choose = Utils.findRequiredViewAsType(source, R.id.iv_choose, "field 'iv_choose'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContractAdapter2.DeviceHolder target = this.target;
        // Calling unbind twice throws instead of clearing an already cleared holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_item = null;
        target.iv_choose = null;
        target.tv_name = null;
        target.tv_phone = null;
    }
}
