/*
 * Builds a confirmation dialog from the view_confirm_dialog layout, keeps its message view and two
 * buttons, and lets callers set their texts and click listeners. It is not cancelable, and nothing
 * here dismisses it, so closing rests with the caller or the listeners it passes in.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvovik.android.R;

public class ConfirmDialog extends FullDialog {

    private final TextView tv_tip;
    private final Button btn_cancel;
    private final Button btn_sure;

    public ConfirmDialog(Context context) {
        super(context);
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        View window = layoutInflater.inflate(R.layout.view_confirm_dialog, null);
        tv_tip = window.findViewById(R.id.tv_content);
        btn_cancel = window.findViewById(R.id.btn_cancel);
        btn_sure = window.findViewById(R.id.btn_sure);
        setContentView(window);
        setCancelable(false);
    }

    public void setContent(String content){
        // A null content keeps the text already in the layout.
        if(tv_tip != null) {
            if(content != null){
                tv_tip.setText(content);
            }
        }
    }

    public void setNegOpt(String content, View.OnClickListener listener){
        // The listener is attached only when content is non-null. A null listener leaves any
        // earlier one in place.
        if(btn_cancel != null) {
            if(content != null){
                btn_cancel.setText(content);
                if(listener != null){
                    btn_cancel.setOnClickListener(listener);
                }
            }
        }
    }

    public void setOpt(String content, View.OnClickListener listener){
        // Follows the same rules as setNegOpt, for the confirm button.
        if(btn_sure != null) {
            if(content != null){
                btn_sure.setText(content);
                if(listener != null){
                    btn_sure.setOnClickListener(listener);
                }
            }
        }
    }


}
