/*
 * Binds NameEditActivity's toolbar and name field by ID, routes clicks on the save view to the
 * activity's onClick, and undoes all of this on unbind. The save view is held in a field so that
 * unbind can remove its listener. Clicks pass through a DebouncingOnClickListener, which drops
 * repeat taps that arrive before it re-enables itself.
 */
package com.dalvovik.android.user.ui;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class NameEditActivity_ViewBinding implements Unbinder {
    private NameEditActivity target;

    private View saveView;

    public NameEditActivity_ViewBinding(NameEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * target is final because the anonymous click listener below captures it.
     */
    public NameEditActivity_ViewBinding(final NameEditActivity target, View source) {
        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
        // Only the click handler needs this view, so it is looked up untyped; the description
        // names the method in the error text if the view is missing.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
        saveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        NameEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.et_name = null;

        // Removing the listener stops a late tap from calling onClick on an activity whose fields
        // are already null.
        saveView.setOnClickListener(null);
        saveView = null;
    }
}
