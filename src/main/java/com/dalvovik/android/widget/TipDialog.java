/*
 * Shows a modal tip with a message and one button, built from view_tip_dialog on top of
 * FullDialog. Callers fill it through setContent and setOpt before showing it.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvovik.android.R;

public class TipDialog extends FullDialog {

    private final TextView tv_tip;
    private final Button btn_sure;

    public TipDialog(Context context) {
        super(context);
        View dialogView = LayoutInflater.from(context).inflate(R.layout.view_tip_dialog,null);
        tv_tip = (TextView) dialogView.findViewById(R.id.tv_content);
        btn_sure = (Button) dialogView.findViewById(R.id.btn_sure);
        setContentView(dialogView);
        // Back press and outside taps do not dismiss it, so the button's listener has to close it.
        setCancelable(false);
    }

    public void setContent(String content) {
        if(tv_tip == null)
            return;

        // A null message leaves the current text unchanged.
        if (content != null) {
            tv_tip.setText(content);
        }
    }

    /**
     * 设置回调监听器
     */
    public void setOpt(String content, View.OnClickListener onClickListener) {
        if(btn_sure == null)
            return;
        // The listener is attached only together with a non-null label, so a null label skips both
        // the label and the listener.
        if (content != null) {
            btn_sure.setText(content);
            if (onClickListener != null) {
                btn_sure.setOnClickListener(onClickListener);
            }
        }
    }
}
