/*
 * Shows and edits the user's profile: avatar, nickname, gender, birthday, height and weight. The
 * values are read from the DataManager singleton's UserInfo in onCreate and kept in activity
 * fields until save. Each row click opens either another activity or a FullDialog with
 * SlidePickerView wheels that is built on first use and then reused; its listeners fill the
 * select* fields and its confirm button copies them into isMale, birthDay, height or weight. The
 * avatar flow runs the camera or gallery, then the system crop intent, then an HTTP file upload
 * and an avatar update. Saving writes the fields back locally, syncs a connected device through
 * DeviceOptManager and sends two HTTP profile updates.
 */
package com.dalvovik.android.user.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.DeviceUserInfoListener;
import com.dalvovik.android.deviceopt.model.DeviceUserInfo;
import com.dalvovik.android.deviceopt.model.OptStatus;
import com.dalvovik.android.network.BaseResult;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.network.UploadFile;
import com.dalvovik.android.network.UploadFileResult;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.AvatarUtil;
import com.dalvovik.android.util.BitmapUtils;
import com.dalvovik.android.util.CalendarUtils;
import com.dalvovik.android.util.DateUtil;
import com.dalvovik.android.util.PermissionUtils;
import com.dalvovik.android.widget.FullDialog;
import com.dalvovik.android.widget.PhotoShellDialog;
import com.dalvovik.android.widget.SlidePickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * startActivityForResult request codes are 1 for both the camera and the name editor, 2 for the
 * gallery and 3 for the crop step. Permission requests reuse 1 (camera), 2 (storage before
 * picking) and 3 (storage before taking a photo), and onRequestPermissionsResult resolves them by
 * those meanings.
 */
public class UserInfoActivity extends BaseActivity {
    private String tag = UserInfoActivity.class.getSimpleName();
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Destination of the cropped image, set just before the crop intent starts and read when the
     * crop result (request 3) comes back.
     */
    private File outputFile;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    /**
     * Absolute path of outputFile, handed to uploadAvatar once the crop produced a decodable
     * bitmap.
     */
    private String avatarPath;
    private PhotoShellDialog photoDialog;
    /**
     * Uri given to the camera as EXTRA_OUTPUT: a FileProvider content Uri on API 24 and up,
     * otherwise a file Uri. The camera result branch later uses it as the crop source.
     */
    private Uri photoShareUri;
    /**
     * Nickname shown in tv_name; only the NameEditActivity result changes it, and save writes it
     * back.
     */
    private String name;

    @BindView(R.id.tv_name)
    TextView tv_name;

    @BindView(R.id.tv_gender)
    TextView tv_gender;

    @BindView(R.id.tv_birthday)
    TextView tv_birthday;

    @BindView(R.id.tv_height)
    TextView tv_height;

    @BindView(R.id.tv_weight)
    TextView tv_weight;

    private Dialog genderDialog;
    private SlidePickerView spv_gender;
    /**
     * Label currently shown on the gender wheel; on confirm it is compared with the male string to
     * set isMale.
     */
    String selectGender;

    private Dialog candlarDialog;
    private SlidePickerView spv_year,spv_month,spv_day;
    /**
     * Kept so later openings of the reused calendar dialog can call it directly and rebuild the
     * month and day lists for the preset year.
     */
    private SlidePickerView.onSelectListener yearSelectListener;
    /**
     * Wheel values as strings, with months and days padded to two digits, joined with hyphens on
     * confirm to form birthDay.
     */
    String selectYear,selectMonth,selectDay;

    private Dialog heightDialog;
    private SlidePickerView spv_height,spv_height2;
    /**
     * Whole part and ".d" fraction from the two height wheels, concatenated and parsed as a float
     * on confirm.
     */
    String selectHeight,selectHeight2;

    private Dialog weightDialog;
    private SlidePickerView spv_weight,spv_weight2;
    /**
     * Whole part and ".d" fraction from the two weight wheels, handled the same way as the height
     * pair.
     */
    String selectWeight,selectWeight2;

    /**
     * Working copies of the profile fields: the dialogs edit them, and they are persisted only by
     * save.
     */
    boolean isMale;
    String birthDay;
    float height;
    float weight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);
        // Binding has to happen before initData, because initData reads the injected toolbar and
        // text views.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Fills the views from the cached UserInfo. If there is none, every field keeps its Java
     * default (null birthDay, zero height and weight) and the views keep their layout text.
     */
    private void initData() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        DataManager dataManager=DataManager.getInstance();
        UserInfo userInfo=dataManager.getUserInfo();
        if(userInfo!=null) {
            name=userInfo.getNickName();
            String avatar=userInfo.getAvatar();
            if(avatar!=null&&!avatar.isEmpty()){
                AvatarUtil.loadAvatar(this,avatar,iv_avatar);
            }
            tv_name.setText(name);
            int genderNum=userInfo.getGender();
            // Any gender code other than 1, including 0, is treated as female.
            if(genderNum==1){
                isMale=true;
            }else{
                isMale=false;
            }
            tv_gender.setText(getString(isMale?R.string.app_male:R.string.app_female));
            birthDay=userInfo.getBirthday();
            // A missing birthday gets a fixed default, so the birthday row always holds three
            // hyphen-separated parts for the click handler to split.
            if(birthDay==null||birthDay.isEmpty()){
                birthDay="2000-01-01";
            }
            tv_birthday.setText(birthDay);
            height=userInfo.getHeight();
            // Floats are shown by string concatenation, so a stored 170 appears as 170.0.
            tv_height.setText(""+height);
            weight=userInfo.getWeight();
            tv_weight.setText(""+weight);
        }
    }

    /**
     * Butter Knife routes clicks on every listed row and on the save button to this one method,
     * which dispatches on the view id.
     */
    @OnClick({R.id.rl_avatar, R.id.rl_name, R.id.rl_qr, R.id.rl_gender, R.id.rl_birthday, R.id.rl_height, R.id.rl_weight, R.id.btn_save})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_avatar:
                showPhotoDialog();
                break;
            case R.id.rl_name:
                toEdit();
                break;
            case R.id.rl_qr:
                toQr();
                break;
            case R.id.rl_gender:
                // Passes the current value so the wheel opens on the saved gender rather than the
                // last one scrolled to.
                showGenderDialog(isMale);
                break;
            case R.id.rl_birthday:
                // birthDay is expected in year-month-day form; an empty value is first replaced
                // with today's date from DateUtil.
                if(birthDay.isEmpty()){
                    birthDay=DateUtil.getTodayDate();
                }
                // The split yields the year, month and day strings, which are passed on as the
                // preset wheel values.
                String[]arr=birthDay.split("-");
                showCandlarDialog(arr[0], arr[1],arr[2]);
                break;
            case R.id.rl_height:
                showHeightDialog(height);
                break;
            case R.id.rl_weight:
                showWeightDialog(weight);
                break;
            case R.id.btn_save:
                // save persists locally and shows its own toast. The device sync and the two
                // network calls below then run independently, and each reports its outcome with
                // another toast.
                save();
                //同步设备信息
                DeviceInfo deviceInfo=DataManager.getInstance().getDeviceInfo();
                // The device is updated only when its connect status equals 2. Height and weight
                // are truncated to whole numbers for it, so 175.9 becomes 175, and the age is
                // computed from birthDay.
                if(deviceInfo!=null&&deviceInfo.getConnectStatus()==2){
                    DeviceUserInfo deviceUserInfo=new DeviceUserInfo();
                    deviceUserInfo.setMale(isMale);
                    deviceUserInfo.setHeight((int)height);
                    deviceUserInfo.setWeight((int)weight);
                    int age=DateUtil.getAge(birthDay);
                    deviceUserInfo.setAge(age);
                    setUserInfo(deviceUserInfo);
                }
                // Gender is sent as 1 for male and 0 for female, matching how initData reads it.
                // Numbers go out as their string forms, e.g. height 175.5 as "175.5", and the user
                // id and goals come from the cached UserInfo.
                UserInfo userInfo=DataManager.getInstance().getUserInfo();
                if(userInfo!=null) {
                    int genderNum = isMale ? 1 : 0;
                    uploadInfo(genderNum + "", birthDay, name);
                    uploadOther(userInfo.getUserID()+"",height+"",weight+"",userInfo.getStepGoal()+"",userInfo.getCalcGoal()+"");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Request code 1 is shared by NameEditActivity and the camera, so the name result is
     * recognised by its result code 2. Every other result is handled only when it is RESULT_OK.
     */
    @Override
    protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.i(tag, "requestCode = " + requestCode + "resultCode = " + resultCode);
        if(requestCode == 1 && resultCode == 2){
            if(data != null){
                // The edited nickname arrives in the "content" extra. It only updates the field
                // and view here and reaches storage on the next save.
                name = data.getStringExtra("content");
                tv_name.setText(name);

            }
        }else {
            if (resultCode == RESULT_OK) {
                switch (requestCode) {
                    //相机
                    case 1:
                        // The camera wrote its picture to photoShareUri. A new file under the
                        // photo folder on external storage, named by the current millisecond time,
                        // becomes the crop output.
                        if (photoShareUri != null) {
                            String photoDirStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photo/";
                            File photoDir = new File(photoDirStr);
                            if (!photoDir.exists()) {
                                photoDir.mkdirs();
                            }
                            avatarPath = photoDirStr + System.currentTimeMillis() + ".jpg";
                            outputFile = new File(avatarPath);
                            startImageZoom(photoShareUri, outputFile);
                        }
                        break;
                    //相册
                    case 2:
                        Log.i(tag, "choose pic result");
                        // The gallery returns a content Uri. Its DATA column is queried for a file
                        // path, which getImageContentUri turns back into a MediaStore Uri for the
                        // crop intent.
                        Uri uri = data.getData();
                        if (uri != null) {
                            Log.i(tag, "selectedImage not null");
                            String[] filePathColumn = {MediaStore.Images.Media.DATA};

                            Cursor cursor = getContentResolver().query(uri, filePathColumn, null, null, null);
                            if (cursor != null) {
                                Log.i(tag, "cursor not null");
                                // If the cursor has no row, the path stays null and the branch
                                // ends without starting a crop.
                                boolean hasRow = cursor.moveToFirst();

                                int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
                                String picturePath = hasRow ? cursor.getString(columnIndex) : null;  //获取照片路径
                                cursor.close();
                                if (picturePath == null) {
                                    break;
                                }
                                File trailFile=new File(picturePath);
                                Uri trailPhotoUri = getImageContentUri(this,trailFile);
                                if (trailPhotoUri != null) {
                                    Log.i(tag, "trailPhotoUri not null");
                                    String photoDirStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photo/";
                                    File photoDir = new File(photoDirStr);
                                    if (!photoDir.exists()) {
                                        photoDir.mkdirs();
                                    }
                                    avatarPath = photoDirStr + System.currentTimeMillis() + ".jpg";
                                    outputFile = new File(avatarPath);
                                    startImageZoom(trailPhotoUri, outputFile);
                                }

                            }

                        }

                        break;
                    //裁剪
                    case 3:
                        // Both values are set only by the camera or gallery branches, so a crop
                        // result without an earlier pick does nothing. The bitmap decode only
                        // checks that the crop produced a readable image before the upload starts.
                        if (outputFile != null && avatarPath != null) {
                            Bitmap bitmap = BitmapUtils.decodeUriAsBitmap(this, Uri.fromFile(outputFile));
                            if (bitmap != null) {
                                uploadAvatar(avatarPath);
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    }

    private Uri getImageContentUri(Context context, File imageFile) {
        String filePath = imageFile.getAbsolutePath();
        Cursor cursor = context.getContentResolver().query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID},
                MediaStore.Images.Media.DATA + "=? ",
                new String[]{filePath}, null);
        if (cursor != null && cursor.moveToFirst()) {
            int id = cursor.getInt(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
            Uri baseUri = Uri.parse("content://media/external/images/media");
            // The cursor is closed on both the match and no-match paths before anything is
            // returned.
            cursor.close();
            return Uri.withAppendedPath(baseUri, "" + id);
        } else {
            if (cursor != null) {
                cursor.close();
            }
            if (imageFile.exists()) {
                ContentValues values = new ContentValues();
                values.put(MediaStore.Images.Media.DATA, filePath);
                return context.getContentResolver().insert(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
            } else {
                return null;
            }
        }
    }

    /**
     * Builds the chooser dialog once and reuses it. Its listener starts the camera, starts the
     * gallery, or opens the avatar preview; cancel does nothing.
     */
    private void showPhotoDialog() {
        if (photoDialog == null) {
            photoDialog = new PhotoShellDialog(this);
            photoDialog.setListener(new PhotoShellDialog.PhotoShellListener() {
                @Override
                public void onTakePhoto() {
                    // On API 23 and up the camera permission is requested first (code 1) and
                    // storage second (code 3). onRequestPermissionsResult continues that chain, so
                    // takePhoto starts only once both are granted. Below API 23 permissions are
                    // granted at install and the camera starts directly.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{
                                    Manifest.permission.CAMERA}, 1);
                        } else {
                            if (!PermissionUtils.isStorageEnabled2(UserInfoActivity.this)) {
                                ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                                        .permission.READ_EXTERNAL_STORAGE}, 3);
                            } else {
                                takePhoto(1);
                            }
                        }
                    } else {
                        takePhoto(1);
                    }


                }

                @Override
                public void onChoosePhoto() {
                    // Picking needs both storage permissions. If either is missing, both are
                    // requested under code 2, and a grant opens the gallery.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager
                                .PERMISSION_GRANTED) {
                            ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                                    .permission.READ_EXTERNAL_STORAGE}, 2);
                        } else {
                            choosePic(2);
                        }
                    } else {
                        choosePic(2);
                    }
                }

                @Override
                public void onReview() {
                    toReview();
                }

                @Override
                public void onCancel() {
                }
            });
        }
        photoDialog.show();
    }

    /**
     * Creates the photo folder on external storage if needed and names the target by the current
     * millisecond time, so each capture gets its own file.
     */
    private void takePhoto(int requestCode) {
        String photoDirStr = Environment.getExternalStorageDirectory().getAbsolutePath() + "/photo/";
        File photoDir = new File(photoDirStr);
        if (!photoDir.exists()) {
            photoDir.mkdirs();
        }
        String photoPath = photoDirStr + System.currentTimeMillis() + ".jpg";
        File imgFile = new File(photoPath);
        Intent openCameraIntent = new Intent();
        //由文件得到uri
        if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoShareUri = FileProvider.getUriForFile(UserInfoActivity.this,
                    getString(R.string.app_file_provider),
                    imgFile);
            openCameraIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }else{
            photoShareUri=Uri.fromFile(imgFile);
        }
        openCameraIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoShareUri);
        startActivityForResult(openCameraIntent, requestCode);
    }

    private void choosePic(int requestCode) {
        // Opens the system picker on the external images collection; the chosen image's Uri comes
        // back under the given request code.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the system crop activity on the given image and asks for a square 200x200 JPEG. The
     * result is written to outputFiles instead of being returned in the intent, which is why the
     * result handler reads the file. The result arrives as request code 3.
     */
    private void startImageZoom(Uri uri, File outputFiles) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", true);
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 200);
        intent.putExtra("outputY", 200);
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(outputFiles));
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        intent.putExtra("noFaceDetection", true);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivityForResult(intent, 3);
    }

    /**
     * Continues the flows started by showPhotoDialog. For each code only the first grant result is
     * checked, and an empty result array is treated as a refusal, which shows a toast.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, final String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast(getString(R.string.app_camer_permission_not_granted));
                } else {
                    // With the camera granted, storage is checked next. If it is missing it is
                    // requested under code 3, whose grant then starts the camera.
                    if (!PermissionUtils.isStorageEnabled(UserInfoActivity.this)) {
                        ActivityCompat.requestPermissions(UserInfoActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest
                                .permission.READ_EXTERNAL_STORAGE}, 3);
                    } else {
                        takePhoto(1);
                    }
                }
            } else {
                showToast(getString(R.string.app_camer_permission_not_granted));
            }
        } else if (requestCode == 2) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast(getString(R.string.app_sotrage_permission_not_granted));
                } else {
                    choosePic(2);
                }
            } else {
                showToast(getString(R.string.app_sotrage_permission_not_granted));
            }
        }else if (requestCode == 3) {
            if (grantResults.length > 0) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    showToast(getString(R.string.app_sotrage_permission_not_granted));
                } else {
                    takePhoto(1);
                }
            } else {
                showToast(getString(R.string.app_sotrage_permission_not_granted));
            }
        }
    }

    //性别设置
    private void showGenderDialog(boolean isMale) {
        // Builds the dialog and wheel once. Each call then only presets the wheel and selectGender
        // from the isMale argument, which shadows the field, before showing the dialog.
        if(genderDialog==null){
            genderDialog=new FullDialog(this);
            View view= LayoutInflater.from(this).inflate(R.layout.view_one_sild,null);
            View blankView=view.findViewById(R.id.view);
            spv_gender=view.findViewById(R.id.spv_rate);
            Button btn_cancel=view.findViewById(R.id.btn_cancel);
            Button btn_sure=view.findViewById(R.id.btn_sure);

            List<String> data=new ArrayList<>();
            data.add(getString(R.string.app_male));
            data.add(getString(R.string.app_female));

            spv_gender.setData(data);
            spv_gender.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Scrolling only records the label; isMale stays unchanged until the confirm
                    // button is pressed.
                    selectGender=text;
                }

                @Override
                public void onScroll(boolean increment, String text) {

                }
            });

            // A tap on the blank area, cancel or confirm all dismiss the dialog, but only confirm
            // applies the selection.
            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissGenderDialog();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissGenderDialog();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissGenderDialog();
                    tv_gender.setText(selectGender);
                    // isMale comes from comparing the shown label with the localized male string,
                    // so any other label counts as female.
                    if(selectGender.equals(getString(R.string.app_male))){
                        UserInfoActivity.this.isMale=true;
                    }else{
                        UserInfoActivity.this.isMale=false;
                    }
                }
            });
            genderDialog.setContentView(view);
            // Outside-touch cancel is off; the blank view inside the full-screen layout dismisses
            // the dialog instead.
            genderDialog.setCanceledOnTouchOutside(false);
        }
        // The preset follows the argument on every opening, so a wheel left unconfirmed last time
        // is reset to the saved gender.
        if(isMale){
            selectGender=getString(R.string.app_male);
            spv_gender.setSelected(selectGender);
        }else{
            selectGender=getString(R.string.app_female);
            spv_gender.setSelected(selectGender);
        }
        genderDialog.show();
    }

    final void dismissGenderDialog(){
        if(genderDialog!=null){
            genderDialog.dismiss();
        }
    }

    //生日设置
    private void showCandlarDialog(String year, String month, String day) {
        // On the first call, builds three wheels (years from 1920 to the current year, months 01
        // to 12, and days for the given month) and presets them. Later calls only preset the
        // wheels and replay the year listener. The rule kept throughout is that no future date can
        // be picked: in the current year the months stop at the current month, and in the current
        // month the days stop at today.
        if(candlarDialog==null){
            candlarDialog=new FullDialog(this);
            View view= LayoutInflater.from(this).inflate(R.layout.view_candlar,null);
            View blankView=view.findViewById(R.id.view);
            Button btn_cancel=view.findViewById(R.id.btn_cancel);
            Button btn_sure=view.findViewById(R.id.btn_sure);
            spv_year=view.findViewById(R.id.spv_year);
            spv_month=view.findViewById(R.id.spv_month);
            spv_day=view.findViewById(R.id.spv_day);

            //年
            List<String> data=new ArrayList<>();
            for(int i=1920;i<=CalendarUtils.getCurYear();i++){
                data.add(""+i);
            }
            spv_year.setData(data);
            //月
            List<String> month_data=new ArrayList<>();
            for(int i=1;i<=12;i++){
                if(i<10){
                    month_data.add("0"+i);
                }else{
                    month_data.add(""+ i);
                }
            }
            spv_month.setData(month_data);
            //日
            int curDay= CalendarUtils.getDay(year,month);
            // curDay is the day count CalendarUtils gives for the preset year and month, and it
            // sets the length of this first day list, e.g. 30 gives entries 01 to 30.
            List<String> days=new ArrayList<>();
            for(int i=1;i<=curDay;i++){
                if(i<10){
                    days.add("0"+i);
                }else{
                    days.add(""+ i);
                }
            }
            spv_day.setData(days);
            // An empty part leaves that wheel and its select field unset.
            if(!year.isEmpty()){
                spv_year.setSelected(year);
                this.selectYear=year;
            }
            if(!month.isEmpty()){
                spv_month.setSelected(month);
                this.selectMonth=month;
            }
            if(!day.isEmpty()){
                spv_day.setSelected(day);
                this.selectDay=day;
            }
            // The current year, month and day are read once here. curAge holds the DateUtil year
            // value and is compared with the selected year.
            final long curTime=DateUtil.getCurTime();
            final int curAge= DateUtil.getYear(curTime);
            final int curMonth= DateUtil.getMonth(curTime);
            final int curDays= DateUtil.getDay(curTime);
            //选中当前年，则月份最大等于当前月份
            if(CalendarUtils.parseInt(selectYear)==curAge){
                // The preset year is the current one here, so the month list is cut at the current
                // month, and a later preset month falls back to 01. For example, when the current
                // month is 05, a preset 09 becomes 01.
                List<String> curMonthData=new ArrayList<>();
                for(int i=1;i<=curMonth;i++){
                    if(i<10){
                        curMonthData.add("0"+i);
                    }else{
                        curMonthData.add(""+ i);
                    }
                }
                spv_month.setData(curMonthData);
                int selectMonthInt= CalendarUtils.parseInt(selectMonth);
                if(selectMonthInt>curMonth){
                    selectMonth="01";
                }
                spv_month.setSelected(selectMonth);
                //选中当前月，则日期最大为当前日期
                if(selectMonthInt==curMonth){
                    // selectMonthInt still holds the month from before any reset, so this branch
                    // runs only when the original preset month is the current month. The day list
                    // then ends at today.
                    List<String> curDaysData=new ArrayList<>();
                    for(int i=1;i<=curDays;i++){
                        if(i<10){
                            curDaysData.add("0"+i);
                        }else{
                            curDaysData.add(""+ i);
                        }
                    }
                    spv_day.setData(curDaysData);
                    int selectDayInt= CalendarUtils.parseInt(selectDay);
                    if(selectDayInt>curDays){
                        selectDay="01";
                    }
                    spv_day.setSelected(selectDay);
                }else{
                    // For any other month, the day list runs to that month's own length, and a
                    // preset day past it resets to 01.
                    int maxDay= CalendarUtils.getDay(selectYear,selectMonth);
                    List<String> curDaysData=new ArrayList<>();
                    for(int i=1;i<=maxDay;i++){
                        if(i<10){
                            curDaysData.add("0"+i);
                        }else{
                            curDaysData.add(""+ i);
                        }
                    }
                    spv_day.setData(curDaysData);
                    int selectDayInt= CalendarUtils.parseInt(selectDay);
                    if(selectDayInt>maxDay){
                        selectDay="01";
                    }
                    spv_day.setSelected(selectDay);
                }
            }else{
                // A past year keeps all twelve months, so only the day list is rebuilt for the
                // preset month.
                int maxDay= CalendarUtils.getDay(selectYear,selectMonth);
                List<String> curDaysData=new ArrayList<>();
                for(int i=1;i<=maxDay;i++){
                    if(i<10){
                        curDaysData.add("0"+i);
                    }else{
                        curDaysData.add(""+ i);
                    }
                }
                spv_day.setData(curDaysData);
                int selectDayInt= CalendarUtils.parseInt(selectDay);
                if(selectDayInt>curDay){
                    selectDay="01";
                }
                spv_day.setSelected(selectDay);
            }
            // Selecting a year repeats the initial clamping. For the current year, months end at
            // the current month, and days end at today if that month is chosen. For any other
            // year, all twelve months return and the day list follows the month's length.
            spv_year.setOnSelectListener(yearSelectListener = new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectYear=text;
                    long curTime=DateUtil.getCurTime();
                    int curAge= DateUtil.getYear(curTime);
                    int curMonth= DateUtil.getMonth(curTime);
                    int curDays= DateUtil.getDay(curTime);
                    //选中当前年，则月份最大等于当前月份
                    if(CalendarUtils.parseInt(selectYear)==curAge){
                        // The month list is cut at the current month, and a selected month beyond
                        // it resets to 01 before the day list is rebuilt.
                        List<String> curMonthData=new ArrayList<>();
                        for(int i=1;i<=curMonth;i++){
                            if(i<10){
                                curMonthData.add("0"+i);
                            }else{
                                curMonthData.add(""+ i);
                            }
                        }
                        spv_month.setData(curMonthData);
                        int selectMonthInt= CalendarUtils.parseInt(selectMonth);
                        if(selectMonthInt>curMonth){
                            selectMonth="01";
                        }
                        spv_month.setSelected(selectMonth);
                        // For example, if today is day 20 of month 05, choosing the current year
                        // and month 05 allows days 01 to 20, while month 04 allows that month's
                        // full length.
                        int maxDay= CalendarUtils.parseInt(selectMonth)==curMonth?curDays:CalendarUtils.getDay(selectYear,selectMonth);
                        List<String> curDaysData=new ArrayList<>();
                        for(int i=1;i<=maxDay;i++){
                            if(i<10){
                                curDaysData.add("0"+i);
                            }else{
                                curDaysData.add(""+ i);
                            }
                        }
                        spv_day.setData(curDaysData);
                        int selectDayInt= CalendarUtils.parseInt(selectDay);
                        if(selectDayInt>maxDay){
                            selectDay="01";
                        }
                        spv_day.setSelected(selectDay);
                    }else{
                        // Moving to an earlier year restores the full month list. selectMonth is
                        // kept because every month exists in that list.
                        List<String> curMonthData=new ArrayList<>();
                        for(int i=1;i<=12;i++){
                            if(i<10){
                                curMonthData.add("0"+i);
                            }else{
                                curMonthData.add(""+ i);
                            }
                        }
                        spv_month.setData(curMonthData);
                        spv_month.setSelected(selectMonth);
                        int maxDay= CalendarUtils.getDay(selectYear,selectMonth);
                        List<String> curDaysData=new ArrayList<>();
                        for(int i=1;i<=maxDay;i++){
                            if(i<10){
                                curDaysData.add("0"+i);
                            }else{
                                curDaysData.add(""+ i);
                            }
                        }
                        spv_day.setData(curDaysData);
                        int selectDayInt= CalendarUtils.parseInt(selectDay);
                        if(selectDayInt>maxDay){
                            selectDay="01";
                        }
                        spv_day.setSelected(selectDay);
                    }
                }

                @Override
                public void onScroll(boolean increment, String text) {

                }
            });
            // Changing the month only rebuilds the day list. A selected day beyond the new maximum
            // resets to 01, e.g. day 31 when switching to a 30-day month.
            spv_month.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectMonth=text;
                    long curTime=DateUtil.getCurTime();
                    int curAge= DateUtil.getYear(curTime);
                    int curMonth= DateUtil.getMonth(curTime);
                    int curDays= DateUtil.getDay(curTime);
                    if(CalendarUtils.parseInt(selectYear)==curAge){
                        int selectMonthInt= CalendarUtils.parseInt(selectMonth);
                        //选中当前月，则日期最大为当前日期
                        if(selectMonthInt==curMonth){
                            List<String> curDaysData=new ArrayList<>();
                            for(int i=1;i<=curDays;i++){
                                if(i<10){
                                    curDaysData.add("0"+i);
                                }else{
                                    curDaysData.add(""+ i);
                                }
                            }
                            spv_day.setData(curDaysData);
                            int selectDayInt= CalendarUtils.parseInt(selectDay);
                            if(selectDayInt>curDays){
                                selectDay="01";
                            }
                            spv_day.setSelected(selectDay);

                        }else{
                            // In the current year but a past month, the day list uses the month's
                            // full length from CalendarUtils.
                            int maxDay= CalendarUtils.getDay(selectYear,selectMonth);
                            List<String> curDaysData=new ArrayList<>();
                            for(int i=1;i<=maxDay;i++){
                                if(i<10){
                                    curDaysData.add("0"+i);
                                }else{
                                    curDaysData.add(""+ i);
                                }
                            }
                            spv_day.setData(curDaysData);
                            int selectDayInt= CalendarUtils.parseInt(selectDay);
                            if(selectDayInt>maxDay){
                                selectDay="01";
                            }
                            spv_day.setSelected(selectDay);
                        }
                    }else{
                        // In past years every month uses its full length; the same reset to 01
                        // applies when the day no longer fits.
                        int maxDay= CalendarUtils.getDay(selectYear,selectMonth);
                        List<String> curDaysData=new ArrayList<>();
                        for(int i=1;i<=maxDay;i++){
                            if(i<10){
                                curDaysData.add("0"+i);
                            }else{
                                curDaysData.add(""+ i);
                            }
                        }
                        spv_day.setData(curDaysData);
                        int selectDayInt= CalendarUtils.parseInt(selectDay);
                        if(selectDayInt>maxDay){
                            selectDay="01";
                        }
                        spv_day.setSelected(selectDay);
                    }
                }

                @Override
                public void onScroll(boolean increment, String text) {

                }
            });
            spv_day.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    // Day changes only record the value; the year and month listeners keep the
                    // range valid.
                    selectDay=text;
                }

                @Override
                public void onScroll(boolean increment, String text) {

                }
            });
            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissCandlarDialog();
                    // birthDay is rebuilt from the three select fields in year-month-day order.
                    // This is the form the birthday click handler splits and DateUtil.getAge
                    // receives.
                    UserInfoActivity.this.birthDay=selectYear+"-"+selectMonth+"-"+selectDay;
                    tv_birthday.setText(UserInfoActivity.this.birthDay);
                }
            });
            candlarDialog.setContentView(view);
            candlarDialog.setCanceledOnTouchOutside(false);
            candlarDialog.show();
        }else{
            // Unlike the first call, empty parts here fall back to fixed preset values instead of
            // leaving the previous selection.
            if(!year.isEmpty()){
                spv_year.setSelected(year);
                this.selectYear=year;
            }else{
                spv_year.setSelected("2015");
                this.selectYear="2015";
            }
            if(!month.isEmpty()){
                spv_month.setSelected(month);
                this.selectMonth=month;
            }else{
                spv_month.setSelected("3");
                this.selectMonth="3";
            }
            if(!day.isEmpty()){
                spv_day.setSelected(day);
                this.selectDay=day;
            }else{
                spv_day.setSelected("30");
                this.selectDay="30";
            }
            // Replaying the year listener rebuilds the month and day lists for the preset year and
            // clamps selectMonth and selectDay, because the wheels still hold the lists from the
            // last opening.
            yearSelectListener.onSelect(selectYear);
            candlarDialog.show();
        }
    }

    final void dismissCandlarDialog(){
        if(candlarDialog!=null){
            candlarDialog.dismiss();
        }
    }

    //身高设置
    private void showHeightDialog(float height) {
        // Reuses the two-wheel time layout: the first wheel holds whole values from 61 to 271, and
        // the second holds a fraction from .0 to .9. The argument is split into those two parts to
        // preset the wheels each time the dialog opens.
        if(heightDialog==null){
            heightDialog=new FullDialog(this);
            View view= LayoutInflater.from(this).inflate(R.layout.view_time,null);
            View blankView=view.findViewById(R.id.view);
            Button btn_cancel=view.findViewById(R.id.btn_cancel);
            Button btn_sure=view.findViewById(R.id.btn_sure);
            spv_height=view.findViewById(R.id.spv_hour);
            spv_height2=view.findViewById(R.id.spv_min);

            List<String> data=new ArrayList<>();
            for(int i=61;i<=271;i++){
                data.add(""+i);
            }
            spv_height.setData(data);
            List<String> data_dot=new ArrayList<>();
            for(int i=0;i<=9;i++){
                data_dot.add("."+i);
            }
            spv_height2.setData(data_dot);
            spv_height.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectHeight=text;
                }

                @Override
                public void onScroll(boolean increment, String text) {

                }
            });
            spv_height2.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectHeight2=text;
                }

                @Override
                public void onScroll(boolean increment, String text) {

                }
            });

            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissHeightDialog();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissHeightDialog();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissHeightDialog();
                    // If either wheel part is null, nothing is parsed and height keeps its value.
                    if(selectHeight==null||selectHeight2==null){
                        return;
                    }
                    // The joined text parses as a decimal, e.g. "170" + ".5" gives 170.5.
                    float selectHeightFloat=Float.parseFloat(selectHeight+selectHeight2);
                    UserInfoActivity.this.height=selectHeightFloat;
                    tv_height.setText(""+UserInfoActivity.this.height);
                }
            });
            heightDialog.setContentView(view);
            heightDialog.setCanceledOnTouchOutside(false);
        }
        // Scaling by ten and truncating splits off one decimal: 175.5 gives 1755, so the whole
        // part is 175 and the fraction is .5. Any further decimals are dropped.
        int heightInt=(int)(height*10);
        int heightF=heightInt/10;
        int heightEnd=heightInt%10;
        selectHeight=""+heightF;
        selectHeight2="."+heightEnd;
        spv_height.setSelected(selectHeight);
        spv_height2.setSelected(selectHeight2);
        heightDialog.show();
    }

    final void dismissHeightDialog(){
        if(heightDialog!=null){
            heightDialog.dismiss();
        }
    }

    //体重设置
    public void showWeightDialog(float weight) {
        // Uses the same layout and preset scheme as the height dialog, with whole values from 10
        // to 270 on the first wheel.
        if(weightDialog==null){
            weightDialog=new FullDialog(this);
            View view= LayoutInflater.from(this).inflate(R.layout.view_time,null);
            View blankView=view.findViewById(R.id.view);
            Button btn_cancel=view.findViewById(R.id.btn_cancel);
            Button btn_sure=view.findViewById(R.id.btn_sure);
            spv_weight=view.findViewById(R.id.spv_hour);
            spv_weight2=view.findViewById(R.id.spv_min);

            List<String> data=new ArrayList<>();
            for(int i=10;i<=270;i++){
                data.add(""+i);
            }
            spv_weight.setData(data);
            List<String> data_dot=new ArrayList<>();
            for(int i=0;i<=9;i++){
                data_dot.add("."+i);
            }
            spv_weight2.setData(data_dot);
            spv_weight.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectWeight=text;
                }

                @Override
                public void onScroll(boolean increment, String text) {

                }
            });
            spv_weight2.setOnSelectListener(new SlidePickerView.onSelectListener() {
                @Override
                public void onSelect(String text) {
                    selectWeight2=text;
                }

                @Override
                public void onScroll(boolean increment, String text) {

                }
            });

            blankView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWeightDialog();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWeightDialog();
                }
            });
            btn_sure.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dismissWeightDialog();
                    // Both parts must be present and non-empty before parsing; otherwise weight
                    // keeps its previous value.
                    if(selectWeight!=null&&!selectWeight.isEmpty()&&selectWeight2!=null&&!selectWeight2.isEmpty()) {
                        float selectWeightFloat = Float.parseFloat(selectWeight + selectWeight2);
                        UserInfoActivity.this.weight = selectWeightFloat;
                        tv_weight.setText("" + UserInfoActivity.this.weight);
                    }
                }
            });
            weightDialog.setContentView(view);
            weightDialog.setCanceledOnTouchOutside(false);
        }
        // The same one-decimal split as for height: 62.5 becomes 625, giving whole part 62 and
        // fraction .5.
        int weightInt=(int)(weight*10);
        int weightF=weightInt/10;
        int weightEnd=weightInt%10;
        selectWeight=""+weightF;
        selectWeight2="."+weightEnd;
        spv_weight.setSelected(selectWeight);
        spv_weight2.setSelected(selectWeight2);
        weightDialog.show();
    }

    final void dismissWeightDialog(){
        if(weightDialog!=null){
            weightDialog.dismiss();
        }
    }

    /**
     * Writes the working fields into the cached UserInfo, calls its update, stores it back in
     * DataManager and shows a success toast. Without a cached UserInfo nothing is saved and no
     * toast appears.
     */
    private void save() {
        DataManager dataManager=DataManager.getInstance();
        UserInfo userInfo=dataManager.getUserInfo();
        if(userInfo!=null) {
            userInfo.setNickName(name);
            userInfo.setGender(isMale?1:0);
            userInfo.setBirthday(birthDay);
            userInfo.setHeight(height);
            userInfo.setWeight(weight);
            userInfo.update();
            dataManager.setUserInfo(userInfo);
            showToast(R.string.app_set_success);
        }
    }

    /**
     * Opens the avatar preview screen without waiting for a result.
     */
    void toReview() {
        Intent intent = new Intent();
        intent.setClass(this, AvatarActivity.class);
        startActivity(intent);
    }

    /**
     * Passes the current nickname and waits under request code 1. onActivityResult accepts the new
     * name only when the result code is 2.
     */
    void toEdit() {
        Intent intent = new Intent();
        intent.setClass(this, NameEditActivity.class);
        intent.putExtra("name",name);
        startActivityForResult(intent,1);
    }

    /**
     * Opens the QR code screen without waiting for a result.
     */
    void toQr() {
        Intent intent = new Intent();
        intent.setClass(this, QrCodeActivity.class);
        startActivity(intent);
    }


    /**
     * Uploads the cropped file. A response with code 1 carries the stored file's URL, which is
     * written to UserInfo, sent to the profile by uploadAvatarInfo and loaded into the avatar
     * view. Every callback path ends the progress indicator that onStart shows.
     */
    void uploadAvatar(String path) {
        HttpUtil.getInstance().uploadFile(path, new HttpCallBack() {
            @Override
            public void onNetWorkError() {
                dismissProgress();
                showToast(R.string.app_net_work);
            }

            @Override
            public void onStart() {
                showProgress("");
            }

            @Override
            public void onSuccess(String content) {
                dismissProgress();
                Gson gson = new Gson();
                // The response body is parsed with Gson, and only a non-null result with code 1
                // counts as success.
                UploadFileResult result = gson.fromJson(content, UploadFileResult.class);
                if (result != null && result.getCode() == 1) {
                    showToast(R.string.app_upload_success);
                    UploadFile uploadFile = result.getData();
                    DataManager dataManager = DataManager.getInstance();
                    UserInfo userInfo = dataManager.getUserInfo();
                    if (userInfo != null) {
                        String url = uploadFile.getUrl();
                        userInfo.setAvatar(url);
                        userInfo.update();
                        // The URL is stored locally before the profile update request is sent, so
                        // the local avatar changes even if that second request fails.
                        uploadAvatarInfo(url);
                        if (url != null) {
                            AvatarUtil.loadAvatar(UserInfoActivity.this, url, iv_avatar);
                        }
                    }


                } else {
                    showToast(R.string.app_upload_fail);

                }
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                showToast(R.string.app_upload_fail);
            }
        });
    }

    /**
     * The second step of the avatar change sends the uploaded URL as the profile avatar, shows its
     * own progress indicator and reports the outcome with a toast.
     */
    void uploadAvatarInfo(String url) {
        HttpUtil.getInstance().updateAvatar(url, new HttpCallBack() {
            @Override
            public void onNetWorkError() {
                dismissProgress();
                showToast(R.string.app_net_work);
            }

            @Override
            public void onStart() {
                showProgress("");
            }

            @Override
            public void onSuccess(String content) {
                dismissProgress();
                Gson gson = new Gson();
                BaseResult result = gson.fromJson(content, BaseResult.class);
                if (result != null && result.getCode() == 1) {
                    showToast(R.string.app_upload_success);

                } else {
                    showToast(R.string.app_upload_fail);

                }
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                showToast(R.string.app_upload_fail);
            }
        });
    }

    /**
     * Sends gender, birthday and nickname. onStart shows no progress here, but every outcome still
     * calls dismissProgress and shows a toast.
     */
    void uploadInfo(String gender,String birthday,String nickName) {
        HttpUtil.getInstance().updateInfo(gender,birthday,nickName,new HttpCallBack() {
            @Override
            public void onNetWorkError() {
                dismissProgress();
                showToast(R.string.app_net_work);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                dismissProgress();
                Gson gson=new Gson();
                BaseResult result=gson.fromJson(content, BaseResult.class);
                if(result!=null&&result.getCode()==1){
                    showToast(R.string.app_upload_success);
                }else{
                    showToast(R.string.app_upload_fail);
                }
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                showToast(R.string.app_upload_fail);
            }
        });
    }

    /**
     * Sends height and weight together with the user id and the goals already stored in UserInfo,
     * so the goals are sent unchanged.
     */
    void uploadOther(String userId,String height,String weight,String stepGoal,String calcGoal) {
        HttpUtil.getInstance().updateOther(userId,height,weight,stepGoal,calcGoal,new HttpCallBack() {
            @Override
            public void onNetWorkError() {
                dismissProgress();
                showToast(R.string.app_net_work);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String content) {
                dismissProgress();
                Gson gson=new Gson();
                BaseResult result=gson.fromJson(content, BaseResult.class);
                if(result!=null&&result.getCode()==1){
                    showToast(R.string.app_upload_success);
                }else{
                    showToast(R.string.app_upload_fail);
                }
            }

            @Override
            public void onFail(String message) {
                dismissProgress();
                showToast(R.string.app_upload_fail);
            }
        });
    }

    /**
     * Hands the device profile to DeviceOptManager. The listener shows a success toast only for
     * the SETTING_SUCCESS status, a failure toast for any other status, and nothing for a null
     * reply.
     */
    void setUserInfo(DeviceUserInfo userInfo){
        DeviceOptManager deviceOptManager=DeviceOptManager.getInstance(this);
        deviceOptManager.syncUserInfo(userInfo, new DeviceUserInfoListener() {
            @Override
            public void onDeviceUserInfo(DeviceUserInfo deviceUserInfo) {
                if(deviceUserInfo!=null){
                    OptStatus optStatus=deviceUserInfo.getStatus();
                    if(optStatus==OptStatus.SETTING_SUCCESS){
                        showToast(R.string.app_set_success);
                    }else{
                        showToast(R.string.app_set_fail);
                    }
                }
            }
        });
    }
}
