/*
 * Builds a photo-action dialog from an inflated layout and wires its backdrop, three option rows
 * and cancel button to click-listener classes that each keep a reference to this dialog. Those
 * listeners read the dialog's listener field when a click happens: ReviewClickListener, for
 * instance, dismisses first and then calls onReview only if a listener is set.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvovik.android.R;

public class PhotoShellDialog extends PhotoShellBase<PhotoShellDialog.PhotoShellListener> {
    /**
     * Can be called after construction, because the click listeners look the field up on each
     * click rather than when they are created.
     */
    public void setListener(PhotoShellListener listener) {
        this.listener = listener;
    }


    public PhotoShellDialog(Context context) {
        super(context);

        LayoutInflater inflaterDl = LayoutInflater.from(context);
        View  contentView = inflaterDl.inflate(R.layout.view_photo_shell, null);
        View view_photo = contentView.findViewById(R.id.view_photo);
        TextView tv_take_photo = contentView.findViewById(R.id.tv_take_photo);
        TextView tv_choose_photo = contentView.findViewById(R.id.tv_choose_photo);
        TextView tv_review = contentView.findViewById(R.id.tv_review);
        Button btn_photo_cancel = contentView.findViewById(R.id.btn_photo_cancel);

        view_photo.setOnClickListener(new DismissClickListener(this));
        tv_take_photo.setOnClickListener(new TakePhotoClickListener(this));
        tv_choose_photo.setOnClickListener(new ChoosePhotoClickListener(this));
        tv_review.setOnClickListener(new ReviewClickListener(this));
        btn_photo_cancel.setOnClickListener(new CancelClickListener(this));


        setContentView(contentView);
    }

    public interface  PhotoShellListener extends PhotoShellDialog2.PhotoShellListener {
        void onTakePhoto();
        void onChoosePhoto();
        void onReview();
        void onCancel();
    }

}
