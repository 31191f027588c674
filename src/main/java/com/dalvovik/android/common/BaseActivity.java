/*
 * Shared base for activities. onCreate sets dark status-bar text, adds the activity to the
 * application's push/pop tracking and registers it on EventBus; onDestroy undoes both. The
 * language comes from LanguageUtil: it is applied on every resume, and also on a type-100 event,
 * which then rebuilds the activity. getResources is overridden to undo any system font scaling.
 * The toast and progress helpers create their views once and reuse them.
 */
package com.dalvovik.android.common;

import android.app.Dialog;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.dalvovik.android.R;
import com.dalvovik.android.device.model.EventMessage;
import com.dalvovik.android.util.LanguageUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.Locale;

public class BaseActivity extends FragmentActivity {

    private ImageView iv_toast;
    private Toast customToast;
    private View view_custom_toast;
    private TextView tv_custom_toast;
    private TextView tv_progress_msg;
    private Dialog progressDialog;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Asks for dark status-bar icons; setStatusBarDark does nothing below API 23.
        setStatusBarDark(true);
        ((FitApplication) getApplication()).push(this);
        // Registration is what lets onReceiveMsg get events. The matching unregister in onDestroy
        // stops the bus from holding on to a destroyed activity.
        EventBus.getDefault().register(this);
    }


    /**
     * Edits the live configuration taken from getResources and writes it back. Callers such as
     * onReceiveMsg still have to recreate before the new strings appear on screen.
     */
    public void changeAppLanguage() {
        Resources resources = getResources();//获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Configuration config = resources.getConfiguration();//获得设置对象
        setLangue(config);
        resources.updateConfiguration(config, dm);
    }

    /**
     * 重写getResource,防止调整系统字体大小导致App界面变形
     */
    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // If the user has set the system font scale to, say, 1.3, a default configuration is
        // applied, which brings fontScale back to 1. Later calls skip this step until the scale
        // differs again.
        if (res.getConfiguration().fontScale != 1) {
            Configuration newConfig = new Configuration();
            newConfig.setToDefaults();//恢复缩放设置
            res.updateConfiguration(newConfig, res.getDisplayMetrics());
        }
        return res;
    }

    // 类型100：切换语言
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMsg(EventMessage msg) {
        if (msg.getType() == 100) {
            // The configuration must be updated before recreate, so the rebuilt activity inflates
            // its layouts with the new locale.
            changeAppLanguage();
            recreate();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Applies the stored language every time the activity comes back to the foreground. It
        // also closes any progress dialog left showing.
        initLanguageFont();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((FitApplication) getApplication()).pop(this);
        EventBus.getDefault().unregister(this);
    }


    /**
     * 恢复缩放设置
     */
    protected void initLanguageFont() {
        // Calls super.getResources(), which skips the font-scale override. It starts from a blank
        // Configuration that holds only the locale, while changeAppLanguage edits the current
        // configuration.
        Resources resources = super.getResources();//获得res资源对象
        DisplayMetrics dm = resources.getDisplayMetrics();//获得屏幕参数：主要是分辨率，像素等。
        Configuration config = new Configuration();
        setLangue(config);
        resources.updateConfiguration(config, dm);
        dismissProgress();
    }

    private void setLangue(Configuration config) {
        // The application context is passed in, so the lookup does not depend on this activity's
        // own lifecycle.
        Locale locale = LanguageUtil.getLanguageLocale(getApplicationContext());
        config.setLocale(locale);//语言
    }

    public void showToast(int messageId, int duration) {
        Toast.makeText(this, messageId, duration).show();
    }

    public void showToast(int messageId) {
        Toast.makeText(this, messageId, Toast.LENGTH_SHORT).show();
    }

    public void showToast(String msg){
        Toast.makeText(this,msg,Toast.LENGTH_SHORT).show();

    }

    public void showSuccessToast(String text){
        // Created on the first success or info toast and then shared by both methods. Each call
        // only swaps the icon and the text.
        if (customToast == null){
            customToast = new Toast(this);
            view_custom_toast = LayoutInflater.from(this).inflate(R.layout.view_custom_toast,null);
            iv_toast = (ImageView)view_custom_toast.findViewById(R.id.iv_toast);
            tv_custom_toast = (TextView)view_custom_toast.findViewById(R.id.tv_custom_toast);
            customToast.setView(view_custom_toast);
            customToast.setGravity(Gravity.CENTER,0,0);
            customToast.setDuration(Toast.LENGTH_SHORT);
        }
        // The bitmap is decoded from the resource again on every call.
        iv_toast.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_success));
        tv_custom_toast.setText(text);
        customToast.show();
    }

    public void showInfoToast(String text){
        // Same lazy setup as showSuccessToast, so whichever method runs first builds the shared
        // view.
        if (customToast == null){
            customToast = new Toast(this);
            view_custom_toast = LayoutInflater.from(this).inflate(R.layout.view_custom_toast,null);
            iv_toast = (ImageView)view_custom_toast.findViewById(R.id.iv_toast);
            tv_custom_toast = (TextView)view_custom_toast.findViewById(R.id.tv_custom_toast);
            customToast.setView(view_custom_toast);
            customToast.setGravity(Gravity.CENTER,0,0);
            customToast.setDuration(Toast.LENGTH_SHORT);
        }
        iv_toast.setImageBitmap(BitmapFactory.decodeResource(getResources(),R.mipmap.ic_info));
        tv_custom_toast.setText(text);
        customToast.show();
    }

    public void showProgress(String msg){
        // While a dialog is showing, only its text changes. If the dialog was dismissed or never
        // created, a new one is built and the old one is dropped.
        if (progressDialog != null && progressDialog.isShowing()) {
            // 更新文字
            tv_progress_msg.setText(msg);
        } else {
            progressDialog = new Dialog(this, R.style.centerDialog);
            View view = LayoutInflater.from(this).inflate(R.layout.view_progress_dialog,null);
            tv_progress_msg = (TextView) view.findViewById(R.id.tv_progress_msg);
            progressDialog.setContentView(view);
            // A touch outside does not close the dialog, but the Back key still cancels it.
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setCancelable(true);
            tv_progress_msg.setText(msg);
            progressDialog.show();
        }
    }

    public void dismissProgress(){
        if (progressDialog != null && progressDialog.isShowing()){
            progressDialog.dismiss();
        }
    }


    public void setStatusBarDark(boolean darkStatusBarText) {
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23.
        if (Build.VERSION.SDK_INT < 23) {
            return;
        }
        if (darkStatusBarText) {
            // setSystemUiVisibility replaces every flag, so any other system UI flags on the decor
            // view are cleared.
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }
    }

}
