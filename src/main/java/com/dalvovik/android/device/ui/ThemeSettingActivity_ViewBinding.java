/*
 * ButterKnife binder for ThemeSettingActivity. It fills the toolbar and rcy_theme fields from a
 * root view and sends btn_more_theme clicks to the activity's onClick. unbind undoes both.
 */
package com.dalvovik.android.device.ui;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

public class ThemeSettingActivity_ViewBinding implements Unbinder {
    private ThemeSettingActivity target;

    private View view7f08004e;

    public ThemeSettingActivity_ViewBinding(ThemeSettingActivity target) {
        // Uses the window's decor view as the root, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ThemeSettingActivity_ViewBinding(final ThemeSettingActivity target, View source) {
        this.target = target;

        View view;
        // Utils throws with the quoted description if the id is missing or the view has another
        // type, so a layout mismatch fails at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rcy_theme = Utils.findRequiredViewAsType(source, R.id.rcy_theme, "field 'rcy_theme'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.btn_more_theme, "method 'onClick'");
        // Kept so that unbind can detach the listener after the activity's fields are gone.
        view7f08004e = view;
        // The debouncing listener swallows rapid repeat clicks before they reach onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ThemeSettingActivity target = this.target;
        if (target == null) { throw new IllegalStateException("Bindings already cleared."); }
        // Clearing target first makes any second unbind call hit the exception above.
        this.target = null;

        target.toolbar = null;
        target.rcy_theme = null;

        // Detaching the listener stops the button from holding the activity through the captured
        // target.
        view7f08004e.setOnClickListener(null);
        view7f08004e = null;
    }
}
