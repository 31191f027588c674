/*
 * Binds the views of a notification settings screen to fields of NotifySettingActivity and routes
 * their events back to it, as a Butter Knife Unbinder. The constructor looks up a toolbar,
 * eighteen switches and an add button by id in a root view, and stores each one in the activity's
 * public fields. Every switch forwards check changes to one shared activity method, and the add
 * button forwards debounced clicks to another. The binding keeps its own references to each view
 * that got a listener, so unbind() can detach those listeners after the activity's fields have
 * been nulled. unbind() may run only once per binding.
 */
package com.dalvovik.android.device.ui;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dalvovik.android.R;

/**
 * Holds the activity while bound; the activity owns the view fields, and this object owns the
 * listener registrations.
 */
public class NotifySettingActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind(); a null value means the bindings are already
     * cleared and is the only guard against a second unbind().
     */
    private NotifySettingActivity target;

    /**
     * Each of these holds a view that got a listener, so unbind() can detach it. The toolbar gets
     * no listener and so has no holder here.
     */
    private View view8f2;
    private View view5d6;
    private View view114;
    private View view438;
    private View viewa9c;
    private View viewdd7;
    private View viewac6;
    private View view7a0;
    private View view9ad;
    private View viewd2;
    private View view9b;
    private View view415;
    private View view280;
    private View viewec8;
    private View viewc66;
    private View viewa81;
    private View viewc1;
    /**
     * Holder for the ib_add button, whose click listener is removed in unbind(); sw_other's holder
     * is the next field, not this one.
     */
    private View viewa8b;
    private View viewa8c;

    /**
     * Binds against the window's decor view, so the activity must already have its content view
     * set, or the required lookups below fail.
     */
    public NotifySettingActivity_ViewBinding(NotifySettingActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source is the root that every id is searched under; the activity is also the callback target
     * for every listener set here.
     */
    public NotifySettingActivity_ViewBinding(final NotifySettingActivity target, View source) {
        this.target = target;

        View view;
        // A required lookup throws IllegalStateException if the id is absent or the view is not a
        // Toolbar; the quoted description names the field in that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Each switch goes through two steps: findRequiredView fails if the id is missing, then
        // castView fails if the view is not a Switch; both use the description to name the field
        // and method.
        view = Utils.findRequiredView(source, R.id.sw_call, "field 'sw_call' and method 'OnCheckedChangeListener'");
        target.sw_call = Utils.castView(view, R.id.sw_call, "field 'sw_call'", Switch.class);
        // Kept here as well as in target.sw_call because unbind() nulls the activity field before
        // it detaches this listener.
        view8f2 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // All eighteen switches call this same activity method, so it must tell them apart
                // by buttonView; isChecked is the new state after the toggle.
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        // Same find, cast, hold and listen sequence as sw_call; only the id, field and holder
        // change.
        view = Utils.findRequiredView(source, R.id.sw_sms, "field 'sw_sms' and method 'OnCheckedChangeListener'");
        target.sw_sms = Utils.castView(view, R.id.sw_sms, "field 'sw_sms'", Switch.class);
        view5d6 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_wechat, "field 'sw_wechat' and method 'OnCheckedChangeListener'");
        target.sw_wechat = Utils.castView(view, R.id.sw_wechat, "field 'sw_wechat'", Switch.class);
        view114 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_qq, "field 'sw_qq' and method 'OnCheckedChangeListener'");
        target.sw_qq = Utils.castView(view, R.id.sw_qq, "field 'sw_qq'", Switch.class);
        view438 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_ding, "field 'sw_ding' and method 'OnCheckedChangeListener'");
        target.sw_ding = Utils.castView(view, R.id.sw_ding, "field 'sw_ding'", Switch.class);
        viewa9c = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        // sw_work_wechat has its own id and field, distinct from sw_wechat, although both report
        // to the same handler.
        view = Utils.findRequiredView(source, R.id.sw_work_wechat, "field 'sw_work_wechat' and method 'OnCheckedChangeListener'");
        target.sw_work_wechat = Utils.castView(view, R.id.sw_work_wechat, "field 'sw_work_wechat'", Switch.class);
        viewdd7 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_line, "field 'sw_line' and method 'OnCheckedChangeListener'");
        target.sw_line = Utils.castView(view, R.id.sw_line, "field 'sw_line'", Switch.class);
        viewac6 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_twitter, "field 'sw_twitter' and method 'OnCheckedChangeListener'");
        target.sw_twitter = Utils.castView(view, R.id.sw_twitter, "field 'sw_twitter'", Switch.class);
        view7a0 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_facebook, "field 'sw_facebook' and method 'OnCheckedChangeListener'");
        target.sw_facebook = Utils.castView(view, R.id.sw_facebook, "field 'sw_facebook'", Switch.class);
        view9ad = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        // Same pattern again; any new switch added to the layout needs all four steps here plus
        // the matching nulling and detach in unbind().
        view = Utils.findRequiredView(source, R.id.sw_message, "field 'sw_message' and method 'OnCheckedChangeListener'");
        target.sw_message = Utils.castView(view, R.id.sw_message, "field 'sw_message'", Switch.class);
        viewd2 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_whatsapp, "field 'sw_whatsapp' and method 'OnCheckedChangeListener'");
        target.sw_whatsapp = Utils.castView(view, R.id.sw_whatsapp, "field 'sw_whatsapp'", Switch.class);
        view9b = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_gmail, "field 'sw_gmail' and method 'OnCheckedChangeListener'");
        target.sw_gmail = Utils.castView(view, R.id.sw_gmail, "field 'sw_gmail'", Switch.class);
        view415 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_linkedin, "field 'sw_linkedin' and method 'OnCheckedChangeListener'");
        target.sw_linkedin = Utils.castView(view, R.id.sw_linkedin, "field 'sw_linkedin'", Switch.class);
        view280 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_skype, "field 'sw_skype' and method 'OnCheckedChangeListener'");
        target.sw_skype = Utils.castView(view, R.id.sw_skype, "field 'sw_skype'", Switch.class);
        viewec8 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_viber, "field 'sw_viber' and method 'OnCheckedChangeListener'");
        target.sw_viber = Utils.castView(view, R.id.sw_viber, "field 'sw_viber'", Switch.class);
        viewc66 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_kakaotalk, "field 'sw_kakaotalk' and method 'OnCheckedChangeListener'");
        target.sw_kakaotalk = Utils.castView(view, R.id.sw_kakaotalk, "field 'sw_kakaotalk'", Switch.class);
        viewa81 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        view = Utils.findRequiredView(source, R.id.sw_vkontakte, "field 'sw_vkontakte' and method 'OnCheckedChangeListener'");
        target.sw_vkontakte = Utils.castView(view, R.id.sw_vkontakte, "field 'sw_vkontakte'", Switch.class);
        viewc1 = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        // sw_other's holder is viewa8c; keeping holders paired with the right views matters, since
        // unbind() casts each holder to CompoundButton.
        view = Utils.findRequiredView(source, R.id.sw_other, "field 'sw_other' and method 'OnCheckedChangeListener'");
        target.sw_other = Utils.castView(view, R.id.sw_other, "field 'sw_other'", Switch.class);
        viewa8c = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                target.OnCheckedChangeListener(buttonView, isChecked);
            }
        });
        // The button has no activity field, only a handler, so only a holder keeps it; a missing
        // ib_add still throws like the switches.
        view = Utils.findRequiredView(source, R.id.ib_add, "method 'onClick'");
        viewa8b = view;
        // Butter Knife's DebouncingOnClickListener drops further clicks until the re-enable it
        // posts to the main thread runs, so a quick double tap reaches the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed through, which lets one onClick method serve more
                // than one button.
                target.onClick(clicked);
            }
        });
    }

    /**
     * Must be called once, after the views are no longer needed, so the activity stops holding
     * them and the views stop calling back into the activity.
     */
    @Override
    public void unbind() {
        // Read into a local first so the field can be cleared before the work below begins.
        NotifySettingActivity target = this.target;
        // A second call finds target already null and throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the loops so a failure partway through still leaves this binding marked
        // as used.
        this.target = null;

        // The toolbar is nulled like the other fields, but it has no listener to remove because it
        // never got one.
        target.toolbar = null;
        target.sw_call = null;
        target.sw_sms = null;
        target.sw_wechat = null;
        target.sw_qq = null;
        target.sw_ding = null;
        target.sw_work_wechat = null;
        target.sw_line = null;
        target.sw_twitter = null;
        target.sw_facebook = null;
        target.sw_message = null;
        target.sw_whatsapp = null;
        target.sw_gmail = null;
        target.sw_linkedin = null;
        target.sw_skype = null;
        target.sw_viber = null;
        target.sw_kakaotalk = null;
        target.sw_vkontakte = null;
        target.sw_other = null;

        ((CompoundButton) view8f2).setOnCheckedChangeListener(null);
        // Each switch holder is cast back to CompoundButton to remove the check listener and then
        // dropped; this order needs the holder, since the activity fields are already null.
        view8f2 = null;
        ((CompoundButton) view5d6).setOnCheckedChangeListener(null);
        view5d6 = null;
        ((CompoundButton) view114).setOnCheckedChangeListener(null);
        view114 = null;
        ((CompoundButton) view438).setOnCheckedChangeListener(null);
        view438 = null;
        ((CompoundButton) viewa9c).setOnCheckedChangeListener(null);
        viewa9c = null;
        ((CompoundButton) viewdd7).setOnCheckedChangeListener(null);
        viewdd7 = null;
        ((CompoundButton) viewac6).setOnCheckedChangeListener(null);
        viewac6 = null;
        ((CompoundButton) view7a0).setOnCheckedChangeListener(null);
        view7a0 = null;
        ((CompoundButton) view9ad).setOnCheckedChangeListener(null);
        view9ad = null;
        ((CompoundButton) viewd2).setOnCheckedChangeListener(null);
        viewd2 = null;
        ((CompoundButton) view9b).setOnCheckedChangeListener(null);
        view9b = null;
        ((CompoundButton) view415).setOnCheckedChangeListener(null);
        view415 = null;
        ((CompoundButton) view280).setOnCheckedChangeListener(null);
        view280 = null;
        ((CompoundButton) viewec8).setOnCheckedChangeListener(null);
        viewec8 = null;
        ((CompoundButton) viewc66).setOnCheckedChangeListener(null);
        viewc66 = null;
        ((CompoundButton) viewa81).setOnCheckedChangeListener(null);
        viewa81 = null;
        ((CompoundButton) viewc1).setOnCheckedChangeListener(null);
        viewc1 = null;
        ((CompoundButton) viewa8c).setOnCheckedChangeListener(null);
        viewa8c = null;

        // The add button's click listener is removed through its holder, since the activity never
        // had a field for it.
        viewa8b.setOnClickListener(null);
        viewa8b = null;
    }
}
