/*
 * Looks up the four child views of a medal row by resource id and stores them in a DeviceHolder's
 * fields, then clears those fields again on unbind.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class MedalTypeAdapter$DeviceHolder_ViewBinding implements Unbinder {
    private MedalTypeAdapter.DeviceHolder target;

    public MedalTypeAdapter$DeviceHolder_ViewBinding(MedalTypeAdapter.DeviceHolder target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent from the row or the view has another type, naming
        // the field in the message, so a layout change surfaces here at holder creation.
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    public void unbind() {
        MedalTypeAdapter.DeviceHolder target = this.target;
        // unbind works only once: a second call finds target null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the holder is dropped even if later lines fail, and to mark
        // the bindings as gone.
        this.target = null;

        target.rl_item = null;
        target.iv_medal = null;
        target.tv_num = null;
        target.tv_name = null;
    }
}
