package com.dalvovik.android.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Attaches the views of one FollowAdapter.DeviceHolder row and detaches them again. The
 * constructor looks up five ids in source and stores the typed views on target. unbind clears
 * target first and then nulls each field, so it works only once.
 */
public class FollowAdapter$DeviceHolder_ViewBinding implements Unbinder {
    private FollowAdapter.DeviceHolder target;

    public FollowAdapter$DeviceHolder_ViewBinding(FollowAdapter.DeviceHolder target, View source) {
        this.target = target;

        target.rl_item = Utils.findRequiredViewAsType(source, R.id.rl_item, "field 'rl_item'", RelativeLayout.class);
        target.btn_delete = Utils.findRequiredViewAsType(source, R.id.btn_delete, "field 'btn_delete'", Button.class);
        // The view with id iv_avatar must be a CircleImageView. Otherwise the lookup throws.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", CircleImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_mobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tv_mobile'", TextView.class);
    }

    @Override
    public void unbind() {
        FollowAdapter.DeviceHolder target = this.target;
        // Once unbind has run, target is null, so a repeated call throws rather than clearing
        // fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_item = null;
        target.btn_delete = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_mobile = null;
    }
}
