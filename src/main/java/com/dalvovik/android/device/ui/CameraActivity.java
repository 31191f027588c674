/*
 * Runs a camera screen with the legacy android.hardware.Camera API: it opens the back or front
 * camera on resume, places a preview and a focus overlay in the layout, and releases both on
 * pause. A shot can start from the shutter button or from a listener registered with
 * DeviceOptManager. The isTakePhoto flag blocks another shot until savePhoto has written the JPEG
 * to the photo folder on external storage, rotated it, added it to the media store and restarted
 * the preview. A touch asks for focus at that point, with a three-second timeout that is cancelled
 * when focus completes. A background scan of the same folder picks the last .jpg listed for the
 * thumbnail.
 */
package com.dalvovik.android.device.ui;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.camera.AnimSpring;
import com.dalvovik.android.camera.CameraPreview;
import com.dalvovik.android.camera.OverCameraView;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.TakePhotoListener;
import com.dalvovik.android.util.AvatarUtil;
import com.dalvovik.android.util.BitmapUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CameraActivity extends BaseActivity {
    //聚焦相关
    OverCameraView mOverCameraView;
    /**
     * Blocks new focus requests while one is pending; cleared by autoFocusCallback or by the
     * timeout runnable.
     */
    private boolean isFoucing;
    private Handler mHandler = new Handler();
    /**
     * The pending focus timeout, kept so autoFocusCallback can cancel it.
     */
    private Runnable mRunnable;

    @BindView(R.id.iv_photo)
    ImageView iv_photo;

    @BindView(R.id.iv_switch)
    ImageView iv_switch;

    /**
     * Set to null after each release in onPause and switchCamera; reopened by initCamera.
     */
    Camera mCamera;
    /**
     * 捕捉拍照得到的图片
     */
    private byte[] imageData;

    private boolean isFlashing;
    /**
     * True from takePicture until savePhoto finishes or onPause runs, so the button, the device
     * listener and touch focus do nothing while a capture is being handled.
     */
    private boolean isTakePhoto;

    @BindView(R.id.flash_button)
    ImageView mFlashButton;

    @BindView(R.id.camera_preview_layout)
    FrameLayout mPreviewLayout;

    /**
     * Same folder savePhoto writes to; scanned for the thumbnail.
     */
    private String basePath;
    private String tag = CameraActivity.class.getSimpleName();

    /**
     * Absolute paths of .jpg files in basePath, rebuilt by scanPic on a worker thread and read by
     * showPic on the main thread.
     */
    private List<String> pics;
    /**
     * Chooses which camera initCamera opens; toggled by switchCamera.
     */
    private boolean isFront = false;

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Must match the directory savePhoto uses so the thumbnail comes from saved photos.
        basePath = Environment.getExternalStorageDirectory().getPath() + "/photo";
        scanPic();
    }

    @OnClick({R.id.flash_button, R.id.take_photo_button, R.id.cancle_button, R.id.iv_photo, R.id.iv_switch})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.flash_button:// 点击闪光灯
                switchFlash();
                break;

            case R.id.take_photo_button:// 点击拍照
                // Ignored while no camera is open or a capture is still being saved.
                if (mCamera != null && !isTakePhoto) {
                    takePhoto();
                }
                break;

            case R.id.cancle_button:
                finish();
                break;
            case R.id.iv_photo:
                // Opens a viewer on the media store's image collection; a failure, such as no app
                // handling the intent, is only logged.
                try {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case R.id.iv_switch:// 切换前置和后置
                switchCamera();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Registers the device listener, then initCamera opens the camera and re-adds the preview
        // views that onPause removed.
        startCamera();
        initCamera();
    }

    private void initCamera() {
        if (!isFront) {
            // Camera.open fails while the camera is still held, so onPause and switchCamera
            // release it before this runs again.
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } else {
            mCamera = Camera.open(Camera.CameraInfo.CAMERA_FACING_FRONT);
        }
        CameraPreview mCameraPreview = new CameraPreview(this, mCamera);

        mOverCameraView = new OverCameraView(this);

        // The overlay is added second so it draws above the preview.
        mPreviewLayout.addView(mCameraPreview);
        mPreviewLayout.addView(mOverCameraView);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the device listener before the release, so a remote shot cannot reach a
        // camera being closed.
        stopCamera();
        if (mCamera != null) {
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            // Removed after the release, so the preview's surfaceDestroyed finds it released.
            mPreviewLayout.removeAllViews();
            // A released camera delivers no picture, so a shot in progress is over.
            isTakePhoto = false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a press starts focusing, and only when no focus is pending; other touch actions go
        // straight to the superclass.
        if (event.getAction() == MotionEvent.ACTION_DOWN && !isFoucing) {
            float x = event.getX();
            float y = event.getY();
            isFoucing = true;
            // Without a camera the flag is still set and the timeout still posted, so isFoucing is
            // cleared by the timeout 3 seconds later.
            if (mCamera != null && !isTakePhoto) {
                mOverCameraView.setTouchFoucusRect(mCamera, autoFocusCallback, x, y);
            }
            // 设置聚焦超时
            mRunnable = () -> {
                //聚焦超时
                Toast.makeText(CameraActivity.this, "自动聚焦超时,请调整合适的位置拍摄！", Toast.LENGTH_SHORT).show();
                isFoucing = false;
                mOverCameraView.setFoucuing(false);
                mOverCameraView.disDrawTouchFocusRect();
            };
            // 3000 ms: if autoFocusCallback has not run by then, the runnable shows a hint and
            // resets the focus state and overlay.
            mHandler.postDelayed(mRunnable, 3000);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Created with the main thread's looper when the activity is built, so scanPic's worker hands
     * its result to the UI thread as message 1.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                showPic();
            }
        }
    };

    private void showPic() {
        // Shows the last path in pics, which follows listFiles order rather than file date;
        // nothing happens for a folder with no .jpg.
        if (pics != null && pics.size() > 0) {
            Log.i(tag, "show Pic"+pics.get(pics.size() - 1));
            AvatarUtil.loadLocal(getApplication(), pics.get(pics.size() - 1), iv_photo);
        }
    }

    private void scanPic() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Creates the list on the first scan and clears it on later ones.
                if (pics == null) {
                    pics = new ArrayList<>();
                } else {
                    pics.clear();
                }
                File imageBase = new File(basePath);
                // When the folder does not exist yet no message is sent, so the thumbnail stays as
                // it is.
                if (imageBase.exists()) {
                    File[] files = imageBase.listFiles();
                    if (files != null && files.length > 0) {
                        String filename;
                        for (File f : files) {
                            Log.i(tag, "filename" + f.getAbsolutePath());
                            filename = f.getAbsolutePath();
                            if (filename.endsWith(".jpg")) {
                                pics.add(filename);
                                Log.i(tag, "added");
                            }
                        }
                    }
                    // Sent even when no .jpg was found; showPic then does nothing.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * 拍照
     */
    private void takePhoto() {
        // Set before takePicture so a second request in the meantime is ignored.
        isTakePhoto = true;
        // Only the JPEG callback is given; the shutter, raw and postview callbacks are null. The
        // preview stops while the file is saved, and savePhoto restarts it.
        mCamera.takePicture(null, null, null, (imageData, camera) -> {
            this.imageData = imageData;
            mCamera.stopPreview();
            savePhoto();
        });
    }

    /**
     * 提供闪光灯动画和打开与关闭的逻辑处理
     */
    private void switchFlash() {
        // TORCH keeps the light on continuously rather than only at capture; any exception from
        // the parameter calls, including one from a null camera, is reported as no flash support.
        isFlashing = !isFlashing;

        mFlashButton.setImageResource(isFlashing ? R.mipmap.flash_open
                : R.mipmap.flash_close);

        AnimSpring.getInstance(mFlashButton).startRotateAnim(120, 360);// 调用背景动画

        try {
            Camera.Parameters parameters = mCamera.getParameters();
            parameters
                    .setFlashMode(isFlashing ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(parameters);
        } catch (Exception e) {
            Toast.makeText(this, "该设备不支持闪光灯", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 切换前置/后置摄像头
     */
    private void switchCamera() {
        // The camera must be released before initCamera opens the other one; the old views are
        // removed so initCamera can add fresh ones bound to the new camera.
        mCamera.stopPreview();
        mCamera.release();
        mCamera = null;
        mPreviewLayout.removeAllViews();

        isFront = !isFront;
        initCamera();
    }

    /**
     * 将拍照得到的图片按摄像头方向旋转后保存到相册，并恢复预览。
     */
    private void savePhoto() {
        String saveDir = Environment.getExternalStorageDirectory().getPath() + "/photo";
        File dir = new File(saveDir);
        if (!dir.exists()) {
            dir.mkdirs(); // create目录
        }

        // The name is IMG_ followed by the yyyyMMdd_HHmmss timestamp and .jpg, so two shots within
        // the same second get the same path.
        SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyyMMdd_HHmmss");
        String date = sDateFormat.format(new Date());
        String photoFileName = date + ".jpg";
        String photoFilePath = dir.getAbsolutePath() + File.separator + "IMG_" + photoFileName;

        FileOutputStream fos = null;
        File jpgFile = new File(photoFilePath);
        // Records whether the raw JPEG bytes reached the file; rotation, thumbnail and media store
        // steps all depend on it.
        boolean written = false;
        try {
            fos = new FileOutputStream(jpgFile);
            fos.write(imageData);
            written = true;
        } catch (Exception error) {
            error.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                    // The rotated image is saved back over the same file. This runs only when the
                    // photo was written.
                    if (written) {
                        Bitmap bitmap = BitmapFactory.decodeFile(photoFilePath);
                        Log.i(tag, "isFront = " + isFront);

                        Bitmap finalBitmap = null;
                        if (!isFront) {
                            // The first argument is 0 for the back camera and 1 for the front, the
                            // only input that differs between the two branches.
                            finalBitmap = BitmapUtils.setTakePicktrueOrientation(
                                    0, bitmap);
                        } else {
                            finalBitmap = BitmapUtils.setTakePicktrueOrientation(
                                    1, bitmap);
                        }

                        BitmapUtils.saveBitmap(finalBitmap, photoFilePath);
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (written) {
                AvatarUtil.loadLocal(CameraActivity.this, photoFilePath, iv_photo);

                try {
                    MediaStore.Images.Media
                            .insertImage(getContentResolver(), photoFilePath, photoFileName, null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }

            // Runs in finally so the preview resumes and shooting is allowed again even when
            // writing failed.
            mCamera.startPreview();
            isTakePhoto = false;
        }
    }

    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Runs whether or not focus succeeded; it clears the pending state and cancels the
            // timeout so the hint does not appear.
            isFoucing = false;
            mOverCameraView.setFoucuing(false);
            mOverCameraView.disDrawTouchFocusRect();
            mHandler.removeCallbacks(mRunnable);
        }
    };

    private void startCamera() {
        // Lets DeviceOptManager trigger a shot with the same guards as the shutter button;
        // onCanTakePhoto does nothing here.
        DeviceOptManager.getInstance(this).addTakePhotoListener(new TakePhotoListener() {
            @Override
            public void onTakePhoto() {
                if (mCamera != null && !isTakePhoto) {
                    takePhoto();
                }
            }

            @Override
            public void onCanTakePhoto() {

            }
        });
    }

    private void stopCamera() {
        // Removes the listener registered in startCamera; called from onPause.
        DeviceOptManager.getInstance(this).removeTakePhotoListener();
    }
}
