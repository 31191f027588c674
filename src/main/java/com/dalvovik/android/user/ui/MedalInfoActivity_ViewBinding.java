/*
 * Binds MedalInfoActivity's four view fields to views found by ID under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as that root.
 * Each lookup fails with an error that names the field if the view is missing or has another type.
 * unbind works once; a second call throws because target is already null.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class MedalInfoActivity_ViewBinding implements Unbinder {
    private MedalInfoActivity target;

    public MedalInfoActivity_ViewBinding(MedalInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MedalInfoActivity_ViewBinding(MedalInfoActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.iv_medal = Utils.findRequiredViewAsType(source, R.id.iv_medal, "field 'iv_medal'", ImageView.class);
        target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
        target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    }

    @Override
    public void unbind() {
        MedalInfoActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before clearing the fields makes any repeated unbind fail at the check
        // above.
        this.target = null;

        target.toolbar = null;
        target.iv_medal = null;
        target.tv_time = null;
        target.tv_title = null;
    }
}
