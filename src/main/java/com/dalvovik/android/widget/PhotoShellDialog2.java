/*
 * Dialog offering take photo, choose photo and cancel, built from the view_photo_shell2 layout.
 * The constructor inflates the layout, attaches one click listener per view and sets the result as
 * content. The view_photo listener only dismisses. Each of the others dismisses and then calls the
 * matching PhotoShellListener method. setListener may be called after construction because the
 * listeners read dialog.listener at click time.
 */
package com.dalvovik.android.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.dalvovik.android.R;

public class PhotoShellDialog2 extends PhotoShellBase<PhotoShellDialog2.PhotoShellListener> {

    /**
     * Sets the listener field inherited from PhotoShellBase. With null, clicks still dismiss but
     * fire no callback.
     */
    public void setListener(PhotoShellDialog2.PhotoShellListener listener) {
        this.listener = listener;
    }

    public PhotoShellDialog2(Context context) {
        super(context);
        Context ctx = context;
        View rootView = LayoutInflater.from(ctx).inflate(R.layout.view_photo_shell2, null);
        View viewPhoto = rootView.findViewById(R.id.view_photo);
        TextView tvTakePhoto = rootView.findViewById(R.id.tv_take_photo);
        TextView tvChoosePhoto = rootView.findViewById(R.id.tv_choose_photo);
        Button cancelButton = rootView.findViewById(R.id.btn_photo_cancel);
        // 关闭dialog
        viewPhoto.setOnClickListener(new DismissClickListener(this));
        // 拍照
        tvTakePhoto.setOnClickListener(new TakePhotoClickListener(this));
        tvChoosePhoto.setOnClickListener(new ChoosePhotoClickListener(this));
        //取消按钮
        cancelButton.setOnClickListener(new CancelClickListener(this));
        setContentView(rootView);
    }

    /**
     * Each method is called after the dialog has already been dismissed.
     */
    public interface PhotoShellListener {
        //拍照
        void onTakePhoto();

        //相册
        void onChoosePhoto();

        //取消
        void onCancel();
    }
}
