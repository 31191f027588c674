/*
 * Connects CustomUIActivity's view fields to views found in a layout and sends clicks on seven
 * views to the activity's onCLick method, then undoes all of it on unbind. The constructor looks
 * up each view by id and assigns it to the activity field where one exists. It also keeps each
 * clickable view in a field of its own, so unbind can remove the listener after the activity's
 * fields are cleared. A binding can be cleared once; a second unbind throws.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class CustomUIActivity_ViewBinding implements Unbinder {
    /**
     * Non-null while bound. Setting it to null in unbind marks the binding as cleared.
     */
    private CustomUIActivity target;

    /**
     * These view fields keep every click target so unbind can detach the listeners. For rl_bg,
     * rl_black and rl_white they are the only references, since the activity has no fields for
     * them.
     */
    private View view7f0800d9;
    private View view7f0800da;
    private View view7f0800db;
    private View view7f080057;
    private View view7f08014b;
    private View view7f08014e;
    private View view7f0801b3;

    public CustomUIActivity_ViewBinding(CustomUIActivity target) {
        // With no explicit root, lookups search the window's decor view. The activity's content
        // view must therefore already be set, or the required lookups throw.
        this(target, target.getWindow().getDecorView());
    }

    public CustomUIActivity_ViewBinding(final CustomUIActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing from the layout or the view has
        // another type. The quoted text only names the field in that error.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.rl_bg2 = Utils.findRequiredViewAsType(source, R.id.rl_bg2, "field 'rl_bg2'", RelativeLayout.class);
        target.civ_bg2 = Utils.findRequiredViewAsType(source, R.id.civ_bg2, "field 'civ_bg2'", CircleImageView.class);
        target.rl_preview = Utils.findRequiredViewAsType(source, R.id.rl_preview, "field 'rl_preview'", RelativeLayout.class);
        target.civ_bg = Utils.findRequiredViewAsType(source, R.id.civ_bg, "field 'civ_bg'", CircleImageView.class);
        target.iv_date = Utils.findRequiredViewAsType(source, R.id.iv_date, "field 'iv_date'", ImageView.class);
        // Views that are both a field and a click target are looked up once, cast into the field,
        // and then given a listener.
        view = Utils.findRequiredView(source, R.id.iv_pos1, "field 'iv_pos1' and method 'onCLick'");
        target.iv_pos1 = Utils.castView(view, R.id.iv_pos1, "field 'iv_pos1'", ImageView.class);
        view7f0800d9 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, so a rapid
        // double tap reaches onCLick once. The clicked view is passed on so onCLick can tell which
        // of the seven views fired.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pos2, "field 'iv_pos2' and method 'onCLick'");
        target.iv_pos2 = Utils.castView(view, R.id.iv_pos2, "field 'iv_pos2'", ImageView.class);
        view7f0800da = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_pos3, "field 'iv_pos3' and method 'onCLick'");
        target.iv_pos3 = Utils.castView(view, R.id.iv_pos3, "field 'iv_pos3'", ImageView.class);
        view7f0800db = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        target.iv_black2 = Utils.findRequiredViewAsType(source, R.id.iv_black2, "field 'iv_black2'", ImageView.class);
        target.iv_white2 = Utils.findRequiredViewAsType(source, R.id.iv_white2, "field 'iv_white2'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.btn_set, "field 'btn_set' and method 'onCLick'");
        target.btn_set = Utils.castView(view, R.id.btn_set, "field 'btn_set'", Button.class);
        view7f080057 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        // rl_bg, rl_black and rl_white only take clicks, so they are looked up without a cast and
        // are not stored on the activity.
        view = Utils.findRequiredView(source, R.id.rl_bg, "method 'onCLick'");
        view7f08014b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_black, "method 'onCLick'");
        view7f08014e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_white, "method 'onCLick'");
        view7f0801b3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCLick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CustomUIActivity target = this.target;
        // Calling unbind twice fails loudly instead of doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The reference is cleared before the fields, so any later unbind hits the check above.
        this.target = null;

        // Nulling the activity's fields stops it from holding the views after they are gone.
        target.toolbar = null;
        target.rl_bg2 = null;
        target.civ_bg2 = null;
        target.rl_preview = null;
        target.civ_bg = null;
        target.iv_date = null;
        target.iv_pos1 = null;
        target.iv_pos2 = null;
        target.iv_pos3 = null;
        target.iv_black2 = null;
        target.iv_white2 = null;
        target.btn_set = null;

        // Removing each listener drops the anonymous listener that captures the activity, so the
        // views no longer keep the activity reachable through it.
        view7f0800d9.setOnClickListener(null);
        view7f0800d9 = null;
        view7f0800da.setOnClickListener(null);
        view7f0800da = null;
        view7f0800db.setOnClickListener(null);
        view7f0800db = null;
        view7f080057.setOnClickListener(null);
        view7f080057 = null;
        view7f08014b.setOnClickListener(null);
        view7f08014b = null;
        view7f08014e.setOnClickListener(null);
        view7f08014e = null;
        view7f0801b3.setOnClickListener(null);
        view7f0801b3 = null;
    }
}
