/*
 * Shows the signed-in user's QR code and shares a snapshot of it as a PNG. initData draws the code
 * from DataManager's user info. A click on ib_add shares at once when storage access is already
 * granted; otherwise it asks for access, and onRequestPermissionsResult resumes sharing for the
 * same request code 2. shareFile copies the rl_qr_code layout's drawing cache, writes it to
 * photo/QrCode.png under external storage, and opens a share chooser. From Android N it shares a
 * content URI, and before that a file URI.
 */
package com.dalvovik.android.user.ui;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.PermissionUtils;
import com.king.zxing.util.CodeUtils;

import java.io.File;
import java.io.FileOutputStream;

public class QrCodeActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.iv_qr)
    ImageView iv_qr;

    @BindView(R.id.rl_qr_code)
    RelativeLayout rl_qr_code;

    /**
     * Copy of the layout snapshot, replaced on every shareFile call.
     */
    private Bitmap contentBitmap;

    /**
     * Full path of the PNG, set again on every shareFile call.
     */
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Back navigation finishes this activity through QrCodeBackClickListener's advice path.
        toolbar.setNavigationOnClickListener(new QrCodeBackClickListener(this));
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            // Payload is the fixed prefix plus the user ID, e.g. user 42 gives
            // "com.dalvovik.fit*#uID*#42", drawn 400 pixels across. With no user info the image
            // stays empty.
            Bitmap bitmap = CodeUtils.createQRCode("com.dalvovik.fit*#uID*#" + userInfo.getUserID(), 400, null);
            iv_qr.setImageBitmap(bitmap);
        }
    }

    @OnClick({R.id.ib_add})
    void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ib_add) {
            // When access is missing, sharing waits for the answer to arrive in
            // onRequestPermissionsResult.
            if (PermissionUtils.isStorageEnabled(this)) {
                shareFile();
            } else {
                requestStoragePermission(2);
            }
        }
    }

    /**
     * Asks for write and read storage together. The request code comes back unchanged in
     * onRequestPermissionsResult.
     */
    private void requestStoragePermission(int requestCode) {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 2) {
            // Only the first result, write storage, is checked, and 0 is
            // PackageManager.PERMISSION_GRANTED. An empty array, as after an interrupted request,
            // shares nothing.
            if (grantResults.length > 0 && grantResults[0] == 0) {
                shareFile();
            }
        }
    }

    private void shareFile() {
        String sdCardPath = Environment.getExternalStorageDirectory().getAbsolutePath();
        String path = sdCardPath + "/photo/";    //文件夹路径
        fileName = path + "QrCode.png";      //图片路径
        File parentFile = new File(path);
        // If the directory still does not exist, opening the stream below throws and the save
        // counts as failed.
        if (!parentFile.exists()) {
            parentFile.mkdirs();
        }
        File file = new File(fileName);
        // Enabling the cache makes getDrawingCache render the layout. The result can be null, for
        // example for a layout of zero size.
        rl_qr_code.setDrawingCacheEnabled(true);
        contentBitmap = rl_qr_code.getDrawingCache();
        if (contentBitmap != null) {
            // Copied because the cache bitmap belongs to the view and is released when the cache
            // is turned off on the next line.
            contentBitmap = Bitmap.createBitmap(contentBitmap);
        }
        rl_qr_code.setDrawingCacheEnabled(false);

        boolean saveSuccess = false;
        if (contentBitmap != null) {
            FileOutputStream fout = null;
            try {
                fout = new FileOutputStream(fileName);
                // PNG is lossless, so the quality of 100 has no effect. Any exception leaves
                // saveSuccess false, which leads to the failure toast.
                saveSuccess = contentBitmap.compress(Bitmap.CompressFormat.PNG, 100, fout);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    fout.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        // The chooser opens only after a successful write, so it never offers a missing or partial
        // file.
        if (saveSuccess) {
            Intent shareIntent = new Intent();
            Uri contentUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                String authority = getString(R.string.app_file_provider);
                contentUri = FileProvider.getUriForFile(this, authority, file);
                shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                contentUri = Uri.fromFile(file);
            }
            shareIntent.setAction(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, getString(R.string.app_share_qr)));
        } else {
            showInfoToast(getString(R.string.app_save_qr_code_fail));
        }
    }
}
