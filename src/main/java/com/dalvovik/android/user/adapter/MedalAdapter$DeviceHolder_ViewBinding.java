/*
 * Connects the fields of MedalAdapter.DeviceHolder to views of an inflated row and clears them
 * again. The constructor looks up each of the four ids in source and assigns the view to the
 * matching holder field. unbind nulls those fields and the stored target.
 */
package com.dalvovik.android.user.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class MedalAdapter$DeviceHolder_ViewBinding implements Unbinder {
    private MedalAdapter.DeviceHolder target;

    public MedalAdapter$DeviceHolder_ViewBinding(MedalAdapter.DeviceHolder target, View source) {
        this.target = target;
        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class, and uses the quoted field name in its message.
        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.iv_sport = Utils.findRequiredViewAsType(source, R.id.iv_sport, "field 'iv_sport'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    }

    public void unbind() {
        // After a first unbind the target is null, so a second call skips the clearing and throws
        // IllegalStateException.
        MedalAdapter.DeviceHolder target = this.target;
        if (target != null) {
            this.target = null;
            target.rl_item = null;
            target.iv_sport = null;
            target.tv_name = null;
            target.tv_time = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
