/*
 * Shows a privacy prompt in a FullDialog whose cancel button, confirm button and privacy text get
 * their click handlers from callers through three setters.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvovik.android.R;

public class PrivacyDialog extends FullDialog {

    private final TextView tv_tip;
    private final TextView tv_privacy;
    private final Button btn_cancel;
    private final Button btn_sure;

    public PrivacyDialog(Context context) {
        super(context);

        LayoutInflater inflaterDl = LayoutInflater.from(context);
        View dl_service_view = inflaterDl.inflate(R.layout.view_privacy_dialog, null);
        tv_tip = dl_service_view.findViewById(R.id.tv_content);
        tv_privacy = dl_service_view.findViewById(R.id.tv_privacy);
        btn_cancel = dl_service_view.findViewById(R.id.btn_cancel);
        btn_sure = dl_service_view.findViewById(R.id.btn_sure);
        setContentView(dl_service_view);
        // With cancel disabled, the back key and outside touches do not close the dialog, so the
        // caller's button handlers are the way out.
        setCancelable(false);
    }

    /**
     * A null listener is ignored rather than clearing the handler, so an earlier handler stays in
     * place; the same holds for setOpt and setPrivacy.
     */
    public void setNegOpt(View.OnClickListener listener) {
        if (btn_cancel != null && listener != null) {
            btn_cancel.setOnClickListener(listener);
        }
    }

    public void setOpt(View.OnClickListener listener) {
        if (btn_sure != null && listener != null) {
            btn_sure.setOnClickListener(listener);
        }
    }

    public void setPrivacy(View.OnClickListener listener) {
        if (tv_privacy != null && listener != null) {
            tv_privacy.setOnClickListener(listener);
        }
    }
}
