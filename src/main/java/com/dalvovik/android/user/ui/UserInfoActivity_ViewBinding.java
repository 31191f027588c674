/*
 * Connects UserInfoActivity's view fields and click handler to its layout. The constructor finds
 * seven views by ID and assigns them to the activity's fields. ButterKnife's required lookups fail
 * at once if a view is missing or of the wrong type. It also puts one click listener on each of
 * eight rows and buttons, each forwarding to target.onClick. unbind nulls those fields, removes
 * the listeners and clears target, so it can run only once.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class UserInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound; cleared in unbind so that a repeated call is caught.
     */
    private UserInfoActivity target;

    /**
     * The eight click views are held only so unbind can remove their listeners.
     */
    private View viewRlAvatar;
    private View viewRlName;
    private View viewRlGender;
    private View viewRlBirthday;
    private View viewRlHeight;
    private View viewRlWeight;
    private View viewRlQr;
    private View viewBtnSave;

    public UserInfoActivity_ViewBinding(UserInfoActivity target) {
        // Uses the window's decor view as the root, so the activity's content view must already be
        // set, or every required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Here the avatar is looked up as a plain ImageView, and the layout's view must be of that
        // type or a subclass.
        target.iv_avatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'iv_avatar'", ImageView.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
        target.tv_gender = Utils.findRequiredViewAsType(source, R.id.tv_gender, "field 'tv_gender'", TextView.class);
        target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
        target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
        target.tv_weight = Utils.findRequiredViewAsType(source, R.id.tv_weight, "field 'tv_weight'", TextView.class);
        viewRlAvatar = Utils.findRequiredView(source, R.id.rl_avatar, "method 'onClick'");
        // The debouncing listener ignores a click that follows another too quickly, so a fast
        // double tap on a row or on save acts once.
        viewRlAvatar.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every row passes the clicked view, and the activity's onClick decides what to do
                // from its ID.
                target.onClick(p0);
            }
        });
        viewRlName = Utils.findRequiredView(source, R.id.rl_name, "method 'onClick'");
        viewRlName.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlGender = Utils.findRequiredView(source, R.id.rl_gender, "method 'onClick'");
        viewRlGender.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlBirthday = Utils.findRequiredView(source, R.id.rl_birthday, "method 'onClick'");
        viewRlBirthday.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlHeight = Utils.findRequiredView(source, R.id.rl_height, "method 'onClick'");
        viewRlHeight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlWeight = Utils.findRequiredView(source, R.id.rl_weight, "method 'onClick'");
        viewRlWeight.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewRlQr = Utils.findRequiredView(source, R.id.rl_qr, "method 'onClick'");
        viewRlQr.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        viewBtnSave = Utils.findRequiredView(source, R.id.btn_save, "method 'onClick'");
        viewBtnSave.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserInfoActivity target = this.target;
        // Copying target first lets its fields be cleared after this.target is nulled, and a
        // second unbind throws IllegalStateException here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.iv_avatar = null;
        target.tv_name = null;
        target.tv_gender = null;
        target.tv_birthday = null;
        target.tv_height = null;
        target.tv_weight = null;

        // Each listener is removed before the view reference is dropped, so the views stop
        // pointing back at the activity.
        viewRlAvatar.setOnClickListener(null);
        viewRlAvatar = null;
        viewRlName.setOnClickListener(null);
        viewRlName = null;
        viewRlGender.setOnClickListener(null);
        viewRlGender = null;
        viewRlBirthday.setOnClickListener(null);
        viewRlBirthday = null;
        viewRlHeight.setOnClickListener(null);
        viewRlHeight = null;
        viewRlWeight.setOnClickListener(null);
        viewRlWeight = null;
        viewRlQr.setOnClickListener(null);
        viewRlQr = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
