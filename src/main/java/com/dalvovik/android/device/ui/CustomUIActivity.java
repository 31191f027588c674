/*
 * Lets the user build a custom watch face from a cropped photo, a black or white date colour and
 * one of three date positions, then pushes it to the connected device. Photos come from the camera
 * or the gallery, pass through the system crop activity into a file, and are shown in two circle
 * views. The set button renders two preview layouts to bitmaps, packs them with headers into
 * merge.bin, and starts a chain of asynchronous device calls: read the silent OTA status, enter
 * silent mode, wait 3 seconds on MyHandler, confirm the mode, then connect and start the DFU
 * transfer. DFU callbacks post message codes to MyHandler, which runs on the main thread. After a
 * successful transfer the chosen colour and position go out as a custom UI packet, followed by a
 * home style switch.
 */
package com.dalvovik.android.device.ui;

import android.Manifest;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.ConnectService;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.CustomUiListener;
import com.dalvovik.android.deviceopt.listener.HomeStyleListener;
import com.dalvovik.android.deviceopt.listener.SilenceOtaStatusListener;
import com.dalvovik.android.deviceopt.listener.SilenceUpgradeListener;
import com.dalvovik.android.util.BitmapUtil;
import com.dalvovik.android.util.BitmapUtils;
import com.dalvovik.android.util.FileUtil;
import com.dalvovik.android.util.PermissionUtils;
import com.dalvovik.android.widget.PhotoShellDialog2;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerCustomUiPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerScreenStylePacket;
import com.dalvovik.ukprotocollibary.util.ImgHeadUtil;
import com.realsil.sdk.dfu.image.BinFactory;
import com.realsil.sdk.dfu.image.LoadParams;
import com.realsil.sdk.dfu.model.BinInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.nio.ByteBuffer;

public class CustomUIActivity extends BaseActivity {
    /**
     * Message codes handled by MyHandler. DFU and device callbacks post these codes instead of
     * touching views directly, so toasts, progress dialogs and button state change on the
     * handler's thread.
     */
    private static final int DELAY_CHECK = 5;
    private static final int RE_CONNECT_SUCCESS = 4;
    private static final int UPGRADE_FAIL = 3;
    private static final int UPGRADE_PERCENT = 1;
    private static final int UPGRADE_SUCCESS = 2;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.civ_bg)
    CircleImageView civ_bg;
    @BindView(R.id.btn_set)
    Button btn_set;
    @BindView(R.id.iv_black2)
    ImageView iv_black2;
    @BindView(R.id.iv_white2)
    ImageView iv_white2;
    @BindView(R.id.iv_pos1)
    ImageView iv_pos1;
    @BindView(R.id.iv_pos2)
    ImageView iv_pos2;
    @BindView(R.id.iv_pos3)
    ImageView iv_pos3;
    @BindView(R.id.iv_date)
    ImageView iv_date;
    @BindView(R.id.rl_preview)
    RelativeLayout rl_preview;
    @BindView(R.id.civ_bg2)
    CircleImageView civ_bg2;
    @BindView(R.id.rl_bg2)
    RelativeLayout rl_bg2;


    private String tag = "CustomUIActivity";
    private PhotoShellDialog2 photoDialog;
    /**
     * Output Uri handed to the camera in takePhoto. Request 1 in onActivityResult reads it back to
     * start the crop, so it must still hold the value when the camera returns.
     */
    private Uri photoShareUri;
    /**
     * Destination path of the crop, set just before startImageZoom; request 3 decodes outputFile
     * only when both fields are non-null.
     */
    private String avatarPath;
    private File outputFile;
    /**
     * Position code sent to setCustomConfig. The three position buttons set 2, 5 and 8, which
     * select the top, middle and bottom cases of the centre column there.
     */
    int pos = 2;
    /**
     * Date colour: 0 for black and 1 for white. setCustomConfig sends 0 for 0 and 0xffff for any
     * other value.
     */
    int color = 0;
    private DfuConfig dfuConfig;
    /**
     * Created lazily in initUkOta and reused afterwards; onDestroy aborts and closes it only if it
     * was ever created.
     */
    private GattDfuAdapter dfuHelper;
    private DfuAdapter.DfuHelperCallback dfuHelperCallback;
    /**
     * Path of the packed merge.bin, set by syncCustomUi and read by the DFU callback when it
     * reaches state 527.
     */
    private String filePath;
    Handler handler;
    /**
     * Upper-cased device address taken when the set button is pressed; connectDevice and
     * startUkCheck both use it.
     */
    String mac;
    /**
     * Captured from the adapter at state 527 and passed to LoadParams, so it must be set before
     * startUkCheck runs.
     */
    OtaDeviceInfo otaDeviceInfo;
    /**
     * Last progress value posted; onProgressChanged posts a message only when the value differs
     * from this one.
     */
    private int preProgress;
    /**
     * Set when a sync starts and cleared by otaFail and by each failure or busy branch of the
     * silent-mode checks.
     */
    private boolean upgradeFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound before initData because initData uses the toolbar.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_ui);
        ButterKnife.bind(this);
        initData();

    }

    @Override
    protected void onDestroy() {
        // Drops pending messages, including a queued 3 second DELAY_CHECK, so no handler code
        // reaches views after the activity is gone.
        handler.removeCallbacksAndMessages(null);
        if (dfuHelper != null) {
            dfuHelper.abort();
            dfuHelper.close();
        }
        super.onDestroy();
    }

    private void initData() {
        // Created on the main thread in onCreate, so its messages run there; it must exist before
        // any sync, because every callback posts to it.
        handler = new MyHandler();
        toolbar.setNavigationOnClickListener(new CustomUIActivityBackListener(this));
    }

    @OnClick({R.id.rl_bg, R.id.rl_black, R.id.rl_white, R.id.iv_pos1, R.id.iv_pos2, R.id.iv_pos3, R.id.btn_set})
    void onCLick(View view) {
        switch (view.getId()) {
            case R.id.btn_set:
                // Read at click time, so a sync always targets the device that is current when the
                // button is pressed.
                mac = DataManager.getInstance().getDeviceInfo().getDeviceMac().toUpperCase();
                syncCustomUi();
                break;
            case R.id.rl_bg:
                showPhotoDialog();
                break;
            case R.id.rl_black:
                color = 0;
                iv_date.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_date_black));
                iv_black2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_checked));
                iv_white2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_normal));
                break;
            case R.id.rl_white:
                color = 1;
                iv_date.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_date_white));
                iv_black2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_normal));
                iv_white2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_rb_checked));
                break;
            case R.id.iv_pos1:
                // Top position: setCustomConfig case 2 sends gravity 1 at x 51, y 30.
                pos = 2;
                iv_pos1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos1_select));
                iv_pos2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos2));
                iv_pos3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos3));
                // RelativeLayout keeps every rule that was added, so the other two vertical rules
                // are removed first; -1 is RelativeLayout.TRUE, which turns the new rule on.
                RelativeLayout.LayoutParams lp2 = (RelativeLayout.LayoutParams) iv_date.getLayoutParams();
                lp2.removeRule(RelativeLayout.CENTER_VERTICAL);
                lp2.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP, -1);
                iv_date.setLayoutParams(lp2);
                break;
            case R.id.iv_pos2:
                // Middle position: setCustomConfig case 5 sends gravity 1 at x 51, y 86.
                pos = 5;
                iv_pos1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos1));
                iv_pos2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos2_select));
                iv_pos3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos3));
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) iv_date.getLayoutParams();
                lp.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                lp.addRule(RelativeLayout.CENTER_VERTICAL, -1);
                iv_date.setLayoutParams(lp);
                break;
            case R.id.iv_pos3:
                // Bottom position: setCustomConfig case 8 sends gravity 1 at x 51, y 141.
                pos = 8;
                iv_pos1.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos1));
                iv_pos2.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos2));
                iv_pos3.setImageBitmap(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_pos3_select));
                RelativeLayout.LayoutParams lp3 = (RelativeLayout.LayoutParams) iv_date.getLayoutParams();
                lp3.removeRule(RelativeLayout.ALIGN_PARENT_TOP);
                lp3.removeRule(RelativeLayout.CENTER_VERTICAL);
                lp3.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
                iv_date.setLayoutParams(lp3);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(tag, "requestCode = " + requestCode + "resultCode = " + resultCode);
        // A cancelled camera, picker or crop returns here and changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:  //拍照
                if (photoShareUri != null) {
                    // Each crop gets a new millisecond-named jpg under the external theme folder,
                    // so earlier crops are not overwritten.
                    String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/theme/";
                    File targetFile = new File(basePath);
                    if (!targetFile.exists()) {
                        targetFile.mkdirs();
                    }
                    avatarPath = basePath + System.currentTimeMillis() + ".jpg";
                    outputFile = new File(avatarPath);
                    Uri uri = photoShareUri;
                    startImageZoom(uri, outputFile);
                }
                break;
            case 2:  //选图
                Log.i(tag, "choose pic result");
                Uri selectedImage = data.getData();
                if (selectedImage == null) {
                    break;
                }
                Log.i(tag, "selectedImage not null");
                // The picked content Uri is turned into a file path through the DATA column, and
                // the path is then turned back into a media content Uri by getImageContentUri.
                String[] filePathColumn = {MediaStore.Images.Media.DATA};
                Cursor cursor = getContentResolver().query(selectedImage, filePathColumn, null, null, null);
                if (cursor != null) {
                    Log.i(tag, "cursor not null");
                    int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                    // The path is null when the cursor has no row or no DATA column; the break
                    // below then leaves the preview unchanged.
                    String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                    cursor.close();
                    if (picturePath == null) {
                        break;
                    }
                    Uri uri = getImageContentUri(this, new File(picturePath));

                    if (uri != null) {
                        Log.i(tag, "trailPhotoUri not null");
                        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/theme/";
                        File targetFile = new File(basePath);
                        if (!targetFile.exists()) {
                            targetFile.mkdirs();
                        }
                        avatarPath = basePath + System.currentTimeMillis() + ".jpg";
                        outputFile = new File(avatarPath);
                        startImageZoom(uri, outputFile);
                    }
                }
                break;
            case 3://需要crop
                // The crop result is read from the file passed as EXTRA_OUTPUT, because
                // return-data is false. civ_bg2 sits inside rl_bg2, which syncCustomUi renders
                // later.
                if (outputFile != null && avatarPath != null) {
                    Uri uri = Uri.fromFile(outputFile);
                    Bitmap photo1 = BitmapUtils.decodeUriAsBitmap(this, uri);
                    if (photo1 != null) {
                        civ_bg.setImageBitmap(photo1);
                        civ_bg2.setImageBitmap(photo1);
                    }
                }
                break;
            default:
                break;
        }
    }

    //获取图片的URL
    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * The dialog and its listener are created once and reused on later taps.
     */
    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoShellDialog2(this);
            photoDialog.setListener(new PhotoShellDialog2.PhotoShellListener() {
                @Override
                public void onTakePhoto() {
                    // On API 23 and later the camera needs the camera permission first (request 1)
                    // and then storage (request 3). onRequestPermissionsResult continues the same
                    // chain when each grant arrives.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(
                                getApplicationContext(),
                                Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED) {

                            ActivityCompat.requestPermissions(
                                    CustomUIActivity.this,
                                    new String[]{Manifest.permission.CAMERA},
                                    1
                            );
                        } else {
                            if (PermissionUtils.isStorageEnabled2(CustomUIActivity.this)) {
                                takePhoto(1);
                            } else {
                                ActivityCompat.requestPermissions(
                                        CustomUIActivity.this,
                                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                        3
                                );
                            }
                        }
                    } else {
                        takePhoto(1);
                    }
                }

                @Override
                public void onChoosePhoto() {
                    if (Build.VERSION.SDK_INT >= 23) {
                        // Choosing a photo needs both storage permissions; if either is missing,
                        // both are requested under code 2.
                        if (ContextCompat.checkSelfPermission(
                                getApplicationContext(),
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                                getApplicationContext(),
                                Manifest.permission.READ_EXTERNAL_STORAGE
                        ) == PackageManager.PERMISSION_GRANTED) {
                            choosePic(2);
                        } else {
                            ActivityCompat.requestPermissions(
                                    CustomUIActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                                    2
                            );
                        }
                    } else {
                        choosePic(2);
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        }
        photoDialog.show();
    }

    /**
     * take picture
     */
    private void takePhoto(int requestCode) {
        String basePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photo/";
        File targetFile = new File(basePath);
        if (!targetFile.exists()) {
            targetFile.mkdirs();
        }
        String filePath = basePath + System.currentTimeMillis() + ".jpg";
        File file = new File(filePath);
        Intent intent = new Intent();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoShareUri = FileProvider.getUriForFile(this, getString(R.string.app_file_provider), file);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            photoShareUri = Uri.fromFile(file);
        }
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoShareUri);
        startActivityForResult(intent, requestCode);
    }

    /**
     * choose from local
     */
    private void choosePic(int requestCode) {
        // Opens the gallery picker; its result comes back to onActivityResult under the given
        // code, 2 from callers.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoPickerIntent, requestCode);
    }

    /**
     * Starts the system crop with a 1:1 aspect and 200x200 output, written as JPEG to outputFile.
     * Its result comes back as request 3.
     */
    private void startImageZoom(Uri uri, File outputFile) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪
        intent.putExtra("crop", true);
        // 剪裁比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪后的分辨率
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(outputFile));  //输出文件路径
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());  //输出格式
        intent.putExtra("noFaceDetection", true); // 关闭人脸识别
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 3);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtils.isStorageEnabled2(CustomUIActivity.this)) {
                    takePhoto(1);
                } else {
                    ActivityCompat.requestPermissions(
                            CustomUIActivity.this,
                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE},
                            3
                    );
                }
            } else {
                showToast(getString(R.string.app_camer_permission_not_granted));
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                choosePic(2);
            } else {
                showToast(getString(R.string.app_sotrage_permission_not_granted));
            }
        } else if (requestCode == 3) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                takePhoto(1);
            } else {
                showToast(getString(R.string.app_sotrage_permission_not_granted));
            }
        }

    }

    /**
     * Packs the watch face and starts the upload. Nothing happens if either view yields no drawing
     * cache.
     */
    private void syncCustomUi() {
        Bitmap rounderBitmap = getRounderBitmap();
        Bitmap previewBitmap = getPreviewBitmap();

        if (rounderBitmap != null && previewBitmap != null) {
            //原图转换
            rounderBitmap = BitmapUtil.transImage(rounderBitmap, 240, 240);
            rounderBitmap = BitmapUtil.compressBitmap565(rounderBitmap, 240, 240);
            int originBytes = rounderBitmap.getByteCount();
            if (originBytes % 4 > 0) {
                originBytes = (originBytes / 4 + 1) * 4;
            }
            Log.i(tag, "bytes = " + originBytes);
            // copyPixelsToBuffer needs a buffer at least as large as the pixel data; any padding
            // bytes stay zero.
            ByteBuffer originBB = ByteBuffer.allocate(originBytes);
            rounderBitmap.copyPixelsToBuffer(originBB);
            byte[] originArray = originBB.array();
            originArray = BitmapUtil.reverse(originArray);

            //预览图转换
            previewBitmap = BitmapUtil.transImage(previewBitmap, 158, 158);
            previewBitmap = BitmapUtil.compressBitmap565(previewBitmap, 158, 158);
            int previewBytes = previewBitmap.getByteCount();
            if (previewBytes % 4 > 0) {
                previewBytes = (previewBytes / 4 + 1) * 4;
            }
            Log.i(tag, "preViewBytes = " + previewBytes);
            ByteBuffer previewBB = ByteBuffer.allocate(previewBytes);
            previewBitmap.copyPixelsToBuffer(previewBB);
            byte[] previewArray = previewBB.array();
            previewArray = BitmapUtil.reverse(previewArray);

            //bitmap合并
            int originLen = originArray.length;
            int previewLen = previewArray.length;
            Log.i(tag, "originLen = " + originLen + "previewLen = " + previewLen);
            // The data block is the large image followed by the preview. The headers below are
            // computed from this combined array.
            byte[] bitmapByte = new byte[originLen + previewLen];
            System.arraycopy(originArray, 0, bitmapByte, 0, originLen);
            System.arraycopy(previewArray, 0, bitmapByte, originLen, previewLen);

            //生成头部
            byte[] imgHeadArray = ImgHeadUtil.getImgHeader(bitmapByte);
            int imgHead = imgHeadArray.length;

            byte[] mpHead = ImgHeadUtil.getMpHeader(bitmapByte);
            int mpNum = mpHead.length;

            //合并头部和数据
            int sendLen = imgHead + mpNum + bitmapByte.length;
            // The layout is mp header, then image header, then data. The total is rounded up to a
            // multiple of 4 with zero bytes; for example, 1001 becomes 1004.
            byte[] send = new byte[sendLen % 4 > 0 ? (sendLen / 4 + 1) * 4 : sendLen];
            System.arraycopy(mpHead, 0, send, 0, mpNum);
            System.arraycopy(imgHeadArray, 0, send, mpNum, imgHead);
            System.arraycopy(bitmapByte, 0, send, mpNum + imgHead, bitmapByte.length);

            FileUtil.saveFile(send, "merge.bin");

            // Builds the path that startUkCheck and startUkOta load, pointing at merge.bin in the
            // external photo folder.
            filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photo/" + "merge.bin";
            // Locks the UI and stops ConnectService scanning before the device calls begin. Mode 3
            // flows through checkSilenceOtaStatus into enterSilenceModel(3).
            showProgress("");
            btn_set.setEnabled(false);
            upgradeFlag = true;
            cancelAutoConnect();
            checkSilenceOtaStatus(3);

        }
    }

    /**
     * Copies the drawing cache before turning caching off, because disabling the cache destroys
     * the cached bitmap.
     */
    private Bitmap getPreviewBitmap() {
        rl_preview.setDrawingCacheEnabled(true);
        Bitmap bitmap = rl_preview.getDrawingCache();
        if (bitmap != null) {
            bitmap = Bitmap.createBitmap(bitmap);
        }
        rl_preview.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Same capture as getPreviewBitmap, but of rl_bg2, which holds civ_bg2.
     */
    private Bitmap getRounderBitmap() {
        rl_bg2.setDrawingCacheEnabled(true);
        Bitmap bitmap2 = rl_bg2.getDrawingCache();
        if (bitmap2 != null) {
            bitmap2 = Bitmap.createBitmap(bitmap2);
        }
        rl_bg2.setDrawingCacheEnabled(false);
        return bitmap2;

    }

    /**
     * 取消自动连接
     */
    private void cancelAutoConnect() {
        Intent intent = new Intent(this, ConnectService.class);
        intent.putExtra("cmd", "cancelScan");
        startService(intent);
    }

    /**
     * ukOta init
     */
    private void initUkOta(String mac, final int mode) {
        if (dfuHelper == null) {
            dfuHelper = GattDfuAdapter.getInstance(this);
        }
        if (dfuHelperCallback == null) {
            dfuHelperCallback = new DfuAdapter.DfuHelperCallback() {
                @Override
                public void onStateChanged(int newState) {
                    super.onStateChanged(newState);
                    Log.i(tag, "state = " + newState);
                    // State 258 triggers the connect. State 527 reads the device info, which
                    // startUkCheck then needs.
                    if (newState == 258) {
                        connectDevice();
                    } else if (newState == 527) {
                        otaDeviceInfo = dfuHelper.getOtaDeviceInfo();
                        if (mode == 4) {
                            startUkCheck(mac, filePath);
                        } else {
                            startUkCheck(mac, filePath);
                        }

                    }
                }

                @Override
                public void onTargetInfoChanged(OtaDeviceInfo info) {
                    super.onTargetInfoChanged(info);
                    Log.i(tag, "target info  = " + info.toString());
                }

                @Override
                public void onError(int type, int code) {
                    super.onError(type, code);
                    Log.i(tag, "on error type = " + type + "code = " + code);
                    // An error of type 65536 is reported to the user as success; every other error
                    // type fails the upgrade.
                    if (type == 65536) {
                        handler.sendEmptyMessage(UPGRADE_SUCCESS);
                    } else {
                        handler.sendEmptyMessage(UPGRADE_FAIL);
                    }
                }

                @Override
                public void onProcessStateChanged(int state, Throughput throughput) {
                    super.onProcessStateChanged(state, throughput);
                    Log.i(tag, "progress state = " + state);
                    // Process state 524 is the only process state that reports success.
                    if (state == 524) {
                        handler.sendEmptyMessage(UPGRADE_SUCCESS);
                    }
                }

                @Override
                public void onProgressChanged(DfuProgressInfo progressInfo) {
                    super.onProgressChanged(progressInfo);
                    Log.i(tag, "progress change = " + progressInfo.toString());
                    int progress = progressInfo.getProgress();
                    // Posts a message only when the percentage changes, which avoids flooding the
                    // handler with repeats.
                    if (progress != preProgress) {
                        Message message = new Message();
                        message.what = UPGRADE_PERCENT;
                        message.obj = progress;
                        handler.sendMessage(message);
                        preProgress = progress;
                    }
                }
            };
        }
        // Callbacks start only after initialize; the first one expected here is state 258, which
        // connects.
        dfuHelper.initialize(dfuHelperCallback);
    }

    /**
     * ukOta connect device
     */
    private void connectDevice() {
        Log.i(tag, "connect device");
        // The connect target is the mac field captured by the set button, not the mode argument of
        // initUkOta.
        ConnectParams connectParams = new ConnectParams.Builder()
                .address(mac)
                .build();
        dfuHelper.connectDevice(connectParams);
    }

    /**
     * check uk bin
     *
     * @param macAddress mac
     * @param filePath   filePath
     */
    private void startUkCheck(String macAddress, String filePath) {
        Log.i(tag, "check uk bin");
        // Loads merge.bin with IC, section size and version checks turned on. An empty
        // supportBinInputStreams list or any exception ends in UPGRADE_FAIL. A null list falls
        // through to startUkOta.
        try {
            LoadParams params = new LoadParams.Builder()
                    .setPrimaryIcType(3)
                    .setFilePath(filePath)
                    .setFileSuffix("bin")
                    .setOtaDeviceInfo(otaDeviceInfo)
                    .setIcCheckEnabled(true)  //检查ic
                    .setSectionSizeCheckEnabled(true)  //是否检查size
                    .setVersionCheckEnabled(true)  //是否检查版本类型(OTA、AB、secure)
                    .build();
            BinInfo binInfo = BinFactory.loadImageBinInfo(params);
            if (binInfo.supportBinInputStreams != null && binInfo.supportBinInputStreams.size() <= 0) {
                Log.i(tag, "uk bin file size error");
                handler.sendEmptyMessage(UPGRADE_FAIL);
            } else {
                Log.i(tag, "uk bin file right");
                startUkOta(macAddress, filePath);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.i(tag, "check uk file exception " + e.getMessage());
            handler.sendEmptyMessage(UPGRADE_FAIL);
        }
    }

    /**
     * Reuses one DfuConfig across runs and overwrites its path and address each time.
     * RE_CONNECT_SUCCESS is posted right after the start call, so the in-upgrade toast appears
     * before any progress. The result arrives later through the callbacks.
     */
    private void startUkOta(String macAddress, String filePath) {
        Log.i(tag, "start uk ota mac = " + macAddress + "filePath = " + filePath);
        if (dfuConfig == null) {
            dfuConfig = new DfuConfig();
        }
        dfuConfig.setFilePath(filePath);
        dfuConfig.setAddress(macAddress);
        dfuConfig.setOtaWorkMode(16);
        dfuConfig.setAutomaticActiveEnabled(true);
        dfuConfig.setFileIndicator(-1);
        dfuHelper.startOtaProcess(dfuConfig);
        handler.sendEmptyMessage(RE_CONNECT_SUCCESS);
    }

    void otaStart() {
        showToast(R.string.app_in_upgrade);
    }

    void otaPercent(int percent) {

    }

    /**
     * Undoes what syncCustomUi set up: hides the progress dialog, re-enables the button and clears
     * the flag.
     */
    void otaFail() {
        dismissProgress();
        btn_set.setEnabled(true);
        upgradeFlag = false;
        showToast(R.string.app_ota_fail);

    }

    /**
     * After the image transfer, sends the colour and position chosen on screen as a separate
     * packet.
     */
    void otaSuccess() {
        dismissProgress();
        showToast(R.string.app_ota_success);
        setCustomConfig(color, pos);
    }


    /**
     * 检测静默flag
     */
    private void checkSilenceModel() {
        DeviceOptManager.getInstance(this).readSilenceUpgradeModel(new SilenceUpgradeListener() {
            @Override
            public void onFail() {
                Log.i(tag, "check silence model fail");
                dismissProgress();
                btn_set.setEnabled(true);
                upgradeFlag = false;
                showInfoToast(getString(R.string.app_set_fail));
            }

            @Override
            public void onSuccess(int model) {
                Log.i(tag, "check silence model success" + model);
                if (model == 3) {
                    initUkOta(mac, 3);
                } else if (model == 4) {
                    initUkOta(mac, 4);
                } else {
                    showInfoToast(getString(R.string.app_device_busy));
                    dismissProgress();
                    btn_set.setEnabled(true);
                    upgradeFlag = false;
                }
            }
        });
    }

    /**
     * 检测静默ota状态
     */
    private void checkSilenceOtaStatus(final int mode) {
        DeviceOptManager.getInstance(this).readSilenceOtaStatus(new SilenceOtaStatusListener() {
            @Override
            public void onFail() {
                Log.i(tag, "check silence ota status fail");
                dismissProgress();
                btn_set.setEnabled(true);
                upgradeFlag = false;
                showInfoToast(getString(R.string.app_set_fail));
            }

            @Override
            public void onSuccess(int status) {
                Log.i(tag, "check silence ota status success" + status);
                if (status == 0) {
                    Log.i(tag, "status = " + status + "mode = " + mode);
                    if (mode == 4) {
                        enterSilenceModel(4);
                    } else {
                        enterSilenceModel(3);
                    }
                } else {
                    showInfoToast(getString(R.string.app_device_busy));
                    dismissProgress();
                    btn_set.setEnabled(true);
                    upgradeFlag = false;
                }
            }
        });
    }

    /**
     * 进入静默模式
     */
    private void enterSilenceModel(int mode) {
        DeviceOptManager.getInstance(this).setSilenceUpgradeModel(mode, new SilenceUpgradeListener() {
            @Override
            public void onFail() {
                Log.i(tag, "enter silence model fail");
                dismissProgress();
                btn_set.setEnabled(true);
                upgradeFlag = false;
                showInfoToast(getString(R.string.app_set_fail));
            }

            @Override
            public void onSuccess(int model) {
                Log.i(tag, "enter silence model success");
                handler.sendEmptyMessageDelayed(DELAY_CHECK, 3000);
            }
        });
    }

    /**
     * Dispatches the message codes to the OTA methods. DELAY_CHECK continues the silent-mode chain
     * after the 3 second wait.
     */
    private class MyHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case UPGRADE_PERCENT:
                    otaPercent((int) msg.obj);
                    break;
                case UPGRADE_SUCCESS:
                    otaSuccess();
                    break;
                case UPGRADE_FAIL:
                    otaFail();
                    break;
                case RE_CONNECT_SUCCESS:
                    otaStart();
                    break;
                case DELAY_CHECK:
                    checkSilenceModel();
                    break;
            }
        }
    }

    /**
     * Maps pos 1 to 9 onto a 3x3 grid. Columns use gravity 0, 1, 2 at x 15, 51, 86. Rows use y
     * 14/30, 85/86 and 157/141, where the second value of each pair is the centre column. A pos
     * outside 1 to 9 sends the packet's default position.
     */
    private void setCustomConfig(int color, int pos) {
        ApplicationLayerCustomUiPacket packet = new ApplicationLayerCustomUiPacket();
        packet.setTimeColor(color == 0 ? 0 : 0xffff);
        switch (pos) {
            case 1:
                packet.setGravity(0);
                packet.setxCoordinate(15);
                packet.setyCoordinate(14);
                break;
            case 2:
                packet.setGravity(1);
                packet.setxCoordinate(51);
                packet.setyCoordinate(30);
                break;
            case 3:
                packet.setGravity(2);
                packet.setxCoordinate(86);
                packet.setyCoordinate(14);
                break;
            case 4:
                packet.setGravity(0);
                packet.setxCoordinate(15);
                packet.setyCoordinate(85);
                break;
            case 5:
                packet.setGravity(1);
                packet.setxCoordinate(51);
                packet.setyCoordinate(86);
                break;
            case 6:
                packet.setGravity(2);
                packet.setxCoordinate(86);
                packet.setyCoordinate(85);
                break;
            case 7:
                packet.setGravity(0);
                packet.setxCoordinate(15);
                packet.setyCoordinate(157);
                break;
            case 8:
                packet.setGravity(1);
                packet.setxCoordinate(51);
                packet.setyCoordinate(141);
                break;
            case 9:
                packet.setGravity(2);
                packet.setxCoordinate(86);
                packet.setyCoordinate(157);
                break;
        }
        Log.i(tag, "packet = " + packet.toString());
        setCustomUiConfig(packet);
    }

    /**
     * On success, shows a toast and then switches the home style to index 6. A failure only shows
     * a toast.
     */
    private void setCustomUiConfig(ApplicationLayerCustomUiPacket packet) {
        DeviceOptManager.getInstance(this).setCustomUi(packet, new CustomUiListener() {
            @Override
            public void onSuccess() {
                showSuccessToast(getString(R.string.app_set_success));
                setUiStyle(6);
            }

            @Override
            public void onFail() {
                showInfoToast(getString(R.string.app_set_fail));
            }

            @Override
            public void onRead(ApplicationLayerCustomUiPacket packet) {

            }
        });
    }

    /**
     * Sends the home style index to the device and shows a toast for the result.
     */
    private void setUiStyle(int index) {
        Log.i(tag, "index = " + index);
        DeviceOptManager.getInstance(getApplicationContext()).setHomeStyle(index, new HomeStyleListener() {
            @Override
            public void onSuccess() {
                showSuccessToast(getString(R.string.app_set_success));
            }

            @Override
            public void onFail() {
                showInfoToast(getString(R.string.app_set_fail));
            }

            @Override
            public void onHomeStyle(ApplicationLayerScreenStylePacket packet) {

            }
        });
    }
}
