/*
 * Collects a feedback form (name, number, text, chosen type buttons and optional gallery pictures)
 * and posts it through HttpUtil. Picked pictures go into pics, a list shared with the grid
 * adapter, along with their path and orientation. On send, the form is checked first. With
 * pictures, a background thread starts one upload thread per picture and waits on a
 * CountDownLatch; each upload adds its returned URL to results and counts down. When the latch
 * opens, a message to MyHandler runs sendFeed on the main thread, which joins the URLs into one
 * string and sends the form.
 */
package com.dalvovik.android.user.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.network.BaseResult;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.network.UploadFile;
import com.dalvovik.android.network.UploadFileResult;
import com.dalvovik.android.user.adapter.FeedPicAdapter;
import com.dalvovik.android.user.model.FeedbackPic;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.BitmapUtil;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

/**
 * Screen that gathers feedback, uploads its pictures first when there are any, then submits the
 * form and closes on success.
 */
public class FeedBackActivity extends BaseActivity {

    private String tag = FeedBackActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rcy_pic)
    RecyclerView rcy_pic;
    @BindView(R.id.cb_type1)
    RadioButton cb_type1;
    @BindView(R.id.cb_type2)
    RadioButton cb_type2;
    @BindView(R.id.cb_type3)
    RadioButton cb_type3;
    @BindView(R.id.cb_type4)
    RadioButton cb_type4;
    @BindView(R.id.cb_type5)
    RadioButton cb_type5;
    @BindView(R.id.cb_type6)
    RadioButton cb_type6;
    @BindView(R.id.cb_type7)
    RadioButton cb_type7;
    @BindView(R.id.cb_type8)
    RadioButton cb_type8;
    @BindView(R.id.rg_1)
    RadioGroup rg_1;
    @BindView(R.id.rg_2)
    RadioGroup rg_2;
    @BindView(R.id.rg_3)
    RadioGroup rg_3;
    @BindView(R.id.rg_4)
    RadioGroup rg_4;

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.et_content)
    EditText et_content;

    /**
     * Photo path read when a result with request code 1 arrives; if it is null that result is
     * ignored.
     */
    private File file;
    private FeedPicAdapter adapter;
    /**
     * Same list instance the adapter draws from, so every change here is followed by
     * notifyDataSetChanged.
     */
    private List<FeedbackPic> pics;
    /**
     * URLs of uploaded pictures; created on the first send with pictures and cleared on each later
     * one; stays null when no picture was ever sent.
     */
    private List<String> results;

    /**
     * Digits of the checked type buttons, e.g. "5"; it and the three trimmed fields below are
     * saved at send time because sendFeed may run later, after the uploads.
     */
    private String type;
    private String name;
    private String number;
    private String content;

    /**
     * Created in initData before any send can post to it; upload completion reaches the main
     * thread through it.
     */
    private Handler handler;

    /**
     * Holds the activity weakly, so a pending message doesn't keep a finished screen alive; it is
     * built on the main thread, so handleMessage runs there.
     */
    private static class MyHandler extends Handler {

        private WeakReference<FeedBackActivity> reference;

        public MyHandler(FeedBackActivity activity) {
            reference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            FeedBackActivity activity = reference.get();
            // The screen is already gone, so the message is dropped and nothing is sent.
            if (null == activity) {
                return;
            }
            switch (msg.what) {
                // Posted by sendFeedbackWithPic once every upload has reported back.
                case 1:
                    activity.sendFeed();
                    break;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feed_back);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FeedBackActivity.this.finish();
            }
        });
        handler = new MyHandler(this);
        pics = new ArrayList<>();
        adapter = new FeedPicAdapter(this, pics);
        // Picked pictures are laid out three per row.
        rcy_pic.setLayoutManager(new GridLayoutManager(this, 3));
        rcy_pic.setAdapter(adapter);
        adapter.setListener(new FeedPicAdapter.FeedPicListener() {
            @Override
            public void onAdd() {
                FeedBackActivity.this.showPhotoDialog();
            }

            @Override
            public void onItemDelete(int position) {
                if (null == pics) {
                    return;
                }
                // Positions at or past the end of the list are ignored, so a stale index can't
                // throw.
                if (position < pics.size()) {
                    pics.remove(position);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onItemClick(int position) {

            }
        });
    }

    /**
     * On API 23 and above, the picker opens only when both storage permissions are already held;
     * otherwise they are requested with code 2 and the picker isn't opened by this call. Below 23
     * it opens at once.
     */
    private void showPhotoDialog() {
        int noBigVersion = Build.VERSION.SDK_INT;
        if (noBigVersion >= 23) {
            int selfPermission1 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int selfPermission2 = ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
            if (selfPermission1 != PackageManager.PERMISSION_GRANTED || selfPermission2 != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
            } else {
                choosePic(2);
            }
        } else {
            choosePic(2);
        }
    }

    /**
     * The request code selects the branch of onActivityResult; 2 is the gallery branch that
     * resolves the picked image to a file path.
     */
    private void choosePic(int requestCode) {
        Log.i(tag, "choose pic");
        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, requestCode);
    }

    /**
     * Waiting runs on its own thread so latch.await never blocks the main thread while the uploads
     * run.
     */
    private void sendFeedbackWithPic() {
        showProgress("");
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The count is read once, so with three pictures the latch starts at 3 and each
                // upload callback takes it down by one.
                int length = pics.size();
                // Wait until every picture upload has finished before sending the feedback
                CountDownLatch latch = new CountDownLatch(length);
                for (int i = 0; i < length; i++) {
                    uploadFile(pics.get(i).getPath(), i, latch);
                }
                try {
                    latch.await();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Sent from finally, so the feedback still goes out, with whatever URLs were
                    // collected, even if the wait is interrupted.
                    handler.sendEmptyMessage(1);
                }
            }
        }).start();
    }

    /**
     * Each picture gets its own thread; it writes a compressed copy of the original and uploads
     * that copy rather than the original file.
     */
    private void uploadFile(final String file, final int index, final CountDownLatch latch) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                String sdpath = Environment.getExternalStorageDirectory().getPath();
                String dirPath = sdpath + "/WoFit/feeback/" + index + "/";
                // The copy keeps the name after the last "/", in a folder of its own for each
                // picture of the send, so pictures of the same name don't share one copy. For
                // example, the first picture /a/b/IMG_1.jpg becomes
                // <external storage>/WoFit/feeback/0/IMG_1.jpg.
                String f = file.substring(file.lastIndexOf("/") + 1);
                String filePath = dirPath + f;
                File dirFile = new File(dirPath);
                if (!dirFile.exists()) {
                    dirFile.mkdirs();
                }
                File outFile = new File(filePath);
                // A copy left from an earlier send is removed so the upload uses a fresh
                // compression.
                if (outFile.exists()) {
                    outFile.delete();
                }
                // Writes the compressed image from the original path to filePath, with 256 * 1024
                // as the size argument.
                BitmapUtil.compressBitmap(getApplicationContext(), file, filePath, 256 * 1024, false);
                HttpUtil.getInstance().uploadFile(filePath, new HttpCallBack() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(String response) {
                        Log.i(tag, "response = " + response);
                        if (null != response) {
                            UploadFileResult result = new Gson().fromJson(response, UploadFileResult.class);
                            if (null != result) {
                                UploadFile ufile = result.getData();
                                if (null != ufile) {
                                    String url = ufile.getUrl();
                                    if (null != url) {
                                        results.add("http://media.example/" + url);
                                    }
                                }
                            }
                        }
                        // Counted down after the URL is stored, so the waiting thread sees it once
                        // it wakes.
                        latch.countDown();
                    }

                    @Override
                    public void onFail(String error) {
                        Log.i(tag, "upload file fail");
                        latch.countDown();
                    }

                    @Override
                    public void onNetWorkError() {
                        Log.i(tag, "upload file net error");
                        latch.countDown();
                    }
                });
            }
        }).start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Uri selectedImage;
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {
                if (null == file) {
                    return;
                }
                String photoPath = file.getPath();
                if (null != photoPath) {
                    FeedbackPic pic = new FeedbackPic();
                    pic.setPath(photoPath);
                    pic.setDirection(0);
                    pics.add(pic);
                    adapter.notifyDataSetChanged();
                }
            } else if (requestCode == 2) {
                selectedImage = data.getData();
                if (null != selectedImage) {
                    Log.i(tag, "selectedImage not null");
                    // Resolves the content Uri to a file path through the MediaStore DATA column;
                    // if there's no row, no such column or an empty path, no picture is added.
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    Cursor cursor = getContentResolver().query(selectedImage, filePathColumns, null, null, null);
                    if (null != cursor) {
                        Log.i(tag, "cursor not null");
                        int columnIndex = cursor.getColumnIndex(filePathColumns[0]);
                        String picturePath = cursor.moveToFirst() && columnIndex >= 0 ? cursor.getString(columnIndex) : null;
                        cursor.close();
                        if (null != picturePath && !picturePath.isEmpty()) {
                            Log.i(tag, "picturePath = " + picturePath);
                            FeedbackPic pic = new FeedbackPic();
                            File file = new File(picturePath);
                            // A file Uri built from the path is what BitmapUtil.getOrientation
                            // reads; the degrees it returns are stored as the picture's direction.
                            selectedImage = Uri.fromFile(file);
                            if (null != selectedImage) {
                                int degrees = BitmapUtil.getOrientation(FeedBackActivity.this, selectedImage);
                                Log.i(tag, "degrees = " + degrees);
                                pic.setDirection(degrees);
                            }

                            pic.setPath(picturePath);
                            pics.add(pic);
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        }
    }

    @OnClick({R.id.btn_send})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_send:
                name = et_name.getText().toString().trim();
                number = et_number.getText().toString().trim();
                content = et_content.getText().toString().trim();
                // Digits are appended in button order 1 to 8, so checking only cb_type5 gives "5".
                StringBuffer sb = new StringBuffer();
                if (cb_type1.isChecked()) {
                    sb.append("1");
                }
                if (cb_type2.isChecked()) {
                    sb.append("2");
                }
                if (cb_type3.isChecked()) {
                    sb.append("3");
                }
                if (cb_type4.isChecked()) {
                    sb.append("4");
                }
                if (cb_type5.isChecked()) {
                    sb.append("5");
                }
                if (cb_type6.isChecked()) {
                    sb.append("6");
                }
                if (cb_type7.isChecked()) {
                    sb.append("7");
                }
                if (cb_type8.isChecked()) {
                    sb.append("8");
                }
                type = sb.toString();

                if (null == name || name.isEmpty()) {
                    showToast(R.string.app_input_name);
                    return;
                }
                if (null == number || number.isEmpty()) {
                    showToast(R.string.app_input_num);
                    return;
                }
                // Empty content is accepted when a type is chosen, e.g. content "" with type "3"
                // passes.
                if (null == content || (content.isEmpty() && type.isEmpty())) {
                    showToast(R.string.app_input_content);
                    return;
                }
                if (null != pics && pics.size() > 0) {
                    // URLs from an earlier send are dropped so they don't get attached again.
                    if (null == results) {
                        results = new ArrayList<>();
                    } else {
                        results.clear();
                    }
                    // With pictures, uploads run first and sendFeed follows through the handler;
                    // without them the form is sent at once.
                    sendFeedbackWithPic();
                } else {
                    sendFeed();
                }
                break;
        }
    }

    // The type buttons sit in four radio groups; only one group may hold a selection at a time
    @OnCheckedChanged({R.id.cb_type1, R.id.cb_type2, R.id.cb_type3, R.id.cb_type4,
            R.id.cb_type5, R.id.cb_type6, R.id.cb_type7, R.id.cb_type8})
    public void OnCheckedChangeListener(CompoundButton button, boolean checked) {
        // A change on any button clears the three groups it isn't in; e.g. cb_type3 or cb_type4
        // clears rg_1, rg_3 and rg_4. The checked flag isn't read.
        switch (button.getId()) {
            case R.id.cb_type1:
            case R.id.cb_type2:
                rg_2.clearCheck();
                rg_3.clearCheck();
                rg_4.clearCheck();
                break;
            case R.id.cb_type3:
            case R.id.cb_type4:
                rg_1.clearCheck();
                rg_3.clearCheck();
                rg_4.clearCheck();
                break;
            case R.id.cb_type5:
            case R.id.cb_type6:
                rg_1.clearCheck();
                rg_2.clearCheck();
                rg_4.clearCheck();
                break;
            case R.id.cb_type7:
            case R.id.cb_type8:
                rg_1.clearCheck();
                rg_2.clearCheck();
                rg_3.clearCheck();
                break;
        }
    }

    /**
     * Runs on the main thread, either straight from onClick or from MyHandler. The URL list is
     * joined by List.toString, so two URLs give "[u1, u2]"; with none, pic is empty. The user ID
     * is sent when DataManager holds a user, else an empty string.
     */
    private void sendFeed() {
        UserInfo info = DataManager.getInstance().getUserInfo();
        if (null != info) {
            String pic = "";
            if (null != results && results.size() > 0) {
                pic = results.toString();
            }
            this.sendFeedBack(info.getUserID() + "", this.type, this.name, this.number, pic, "", this.content, "", "", "", "");
        } else {
            String pic = "";
            if (null != results && results.size() > 0) {
                pic = results.toString();
            }
            this.sendFeedBack("", this.type, this.name, this.number, pic, "", this.content, "", "", "", "");
        }
    }

    /**
     * The progress shown at start is dismissed in each of the three outcomes. Success needs a
     * parsed result with code 1 and then closes the screen. Another code or an unparsed reply
     * shows the send-failed toast, and a network error shows its own toast.
     */
    private void sendFeedBack(String userid, String type, String name, String num, String pic, String openid,
                              String content, String code, String code_name, String phone_style, String vsersion) {
        HttpUtil.getInstance().sendFeedBack(userid, type, name, num, pic, openid, content, code, code_name, phone_style, vsersion, new HttpCallBack() {
            @Override
            public void onStart() {
                FeedBackActivity.this.showProgress("");
            }

            @Override
            public void onSuccess(String response) {
                FeedBackActivity.this.dismissProgress();
                BaseResult result = new Gson().fromJson(response, BaseResult.class);
                if (null != result && result.getCode() == 1) {
                    FeedBackActivity.this.showToast(R.string.app_send_success);
                    FeedBackActivity.this.finish();
                } else {
                    FeedBackActivity.this.showToast(R.string.app_send_fail);
                }
            }

            @Override
            public void onFail(String error) {
                FeedBackActivity.this.dismissProgress();
                FeedBackActivity.this.showToast(R.string.app_send_fail);
            }

            @Override
            public void onNetWorkError() {
                FeedBackActivity.this.dismissProgress();
                FeedBackActivity.this.showToast(R.string.app_net_work);
            }
        });
    }
}
