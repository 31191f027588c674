/*
 * Shows one on/off switch per notification source (calls, SMS, a set of chat and social apps, and
 * "other") and keeps the switches in step with the notify packet that DataManager returns. On
 * creation, the switches are filled from that packet. The screen then checks notification access
 * and, if it is granted, asks for the first missing phone, contacts or SMS permission. Toggling a
 * switch writes SUPPORT_OPEN or SUPPORT_CLOSE into the packet, shows progress and sends it through
 * DeviceOptManager. The device's reply is stored back in DataManager and ends the progress. The
 * loadingSwitches flag stops the initial filling of the switches from sending anything.
 */
package com.dalvovik.android.device.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.dalvovik.android.R;
import com.dalvovik.android.common.BaseActivity;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.common.FitApplication;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.SocialMsgListener;
import com.dalvovik.android.util.PermissionUtils;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;

/**
 * showProgress and dismissProgress are not defined here, so they come from BaseActivity. Each send
 * to the device is wrapped between those two calls.
 */
public class NotifySettingActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.sw_call)
    Switch sw_call;
    @BindView(R.id.sw_sms)
    Switch sw_sms;
    @BindView(R.id.sw_wechat)
    Switch sw_wechat;
    @BindView(R.id.sw_qq)
    Switch sw_qq;
    @BindView(R.id.sw_ding)
    Switch sw_ding;
    @BindView(R.id.sw_work_wechat)
    Switch sw_work_wechat;
    @BindView(R.id.sw_line)
    Switch sw_line;
    @BindView(R.id.sw_twitter)
    Switch sw_twitter;
    @BindView(R.id.sw_facebook)
    Switch sw_facebook;
    /**
     * This switch reads and writes the packet's Messenger field through getMessenger and
     * setMessenger.
     */
    @BindView(R.id.sw_message)
    Switch sw_message;
    @BindView(R.id.sw_whatsapp)
    Switch sw_whatsapp;
    @BindView(R.id.sw_gmail)
    Switch sw_gmail;
    @BindView(R.id.sw_linkedin)
    Switch sw_linkedin;
    @BindView(R.id.sw_skype)
    Switch sw_skype;
    @BindView(R.id.sw_viber)
    Switch sw_viber;
    @BindView(R.id.sw_kakaotalk)
    Switch sw_kakaotalk;
    @BindView(R.id.sw_vkontakte)
    Switch sw_vkontakte;
    @BindView(R.id.sw_other)
    Switch sw_other;
    private String tag = NotifySettingActivity.class.getSimpleName();
    /**
     * True only while initData copies packet values into the switches. OnCheckedChangeListener
     * returns at once while it is set, so that loading sends nothing to the device.
     */
    private boolean loadingSwitches = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notify_setting);
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout. It must also come before initData, which uses the bound toolbar and switches.
        ButterKnife.bind(this);
        initData();
    }


    @OnClick(R.id.ib_add)
    void onClick(View view) {
        // Only ib_add is bound to this handler, so the switch has a single case, which opens the
        // notification-access settings.
        switch (view.getId()) {
            case R.id.ib_add:
                goOpenNotify();
                break;
        }
    }

    private void goOpenNotify() {
        try {
            // Opens the system screen where the user grants notification listener access to apps.
            // The action is given as a literal string.
            startActivity(new Intent(
                    "android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
        } catch (Exception ex) {
            // If starting the activity throws, for example when no activity handles the action,
            // the error is logged and the user stays on this screen.
            ex.printStackTrace();
            Log.i(tag, "notification setting can't find");
        }
    }


    private void initData() {
        // The toolbar's navigation button is handed to NavigationClickListener, which is given
        // this activity.
        toolbar.setNavigationOnClickListener(new NavigationClickListener(this));
        // With no stored packet, every switch keeps its layout default. Later toggles are then
        // ignored too, because OnCheckedChangeListener also returns on a null packet.
        ApplicationLayerNotifyPacket packet = DataManager.getInstance().getNotifyPacket();
        if(packet != null){
            // The checked-change listener is already bound at this point. Any switch whose state
            // changes here fires OnCheckedChangeListener, which ignores it while the switches are
            // being loaded. Only SUPPORT_OPEN counts as checked; every other status leaves
            // the switch off.
            loadingSwitches = true;
            // For example, getCall() returning SUPPORT_CLOSE leaves sw_call unchecked, and
            // SUPPORT_OPEN checks it.
            sw_call.setChecked(packet.getCall() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_sms.setChecked(packet.getSms() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_wechat.setChecked(packet.getWeChat() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_qq.setChecked(packet.getQQ() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_ding.setChecked(packet.getDingTalk() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_work_wechat.setChecked(packet.getWorkWechat() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_line.setChecked(packet.getLine() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_twitter.setChecked(packet.getTwitter() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_facebook.setChecked(packet.getFacebook() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_message.setChecked(packet.getMessenger() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_whatsapp.setChecked(packet.getWhatsApp() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_gmail.setChecked(packet.getGmail() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_linkedin.setChecked(packet.getLinkedIn() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_skype.setChecked(packet.getSkype() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_viber.setChecked(packet.getViber() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_kakaotalk.setChecked(packet.getKakaoTalk() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_vkontakte.setChecked(packet.getVkonTakte() == DeviceFunctionStatus.SUPPORT_OPEN);
            sw_other.setChecked(packet.getOther() == DeviceFunctionStatus.SUPPORT_OPEN);
            // Cleared after the last switch, so that from here on only changes made by the user
            // reach the device.
            loadingSwitches = false;
        }
        // Without notification access, the settings screen opens and no runtime permission is
        // requested on this pass. The permission chain below runs only when access is already
        // granted.
        if(!PermissionUtils.isNotifyEnabled(this)){
            Log.i(tag, "notify not got");
            goOpenNotify();
        }else{
            Log.i(tag, "notify got");
            // At most one permission request is made per call: phone first, then contacts, then
            // SMS, whichever is found missing first.
            if (!PermissionUtils.isPhoneEnabled(this)) {
                requestCall();
            }else if(!PermissionUtils.isContractEnabled(this)){
                requestContract();
            }else if(!PermissionUtils.isSmsEnabled(this)){
                requestSms();
            }
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the return from the notification-access screen. So music
        // control is checked as soon as access is found granted.
        if(PermissionUtils.isNotifyEnabled(this)){
            ((FitApplication)getApplication()).checkMusicControl();
        }
    }

    @OnCheckedChanged({R.id.sw_twitter, R.id.sw_skype, R.id.sw_whatsapp, R.id.sw_sms, R.id.sw_call, R.id.sw_qq, R.id.sw_work_wechat, R.id.sw_message, R.id.sw_line, R.id.sw_other, R.id.sw_linkedin, R.id.sw_viber, R.id.sw_wechat, R.id.sw_ding, R.id.sw_gmail, R.id.sw_kakaotalk, R.id.sw_facebook, R.id.sw_vkontakte})
    public void OnCheckedChangeListener(CompoundButton button, boolean isChecked) {
        if (loadingSwitches) {
            return;
        }
        // The packet is fetched again on each toggle. After a completed send, this is the packet
        // the device replied with, which setNotify stored.
        ApplicationLayerNotifyPacket packet =  DataManager.getInstance().getNotifyPacket();
        if(packet == null){
            return ;
        }
        // Each case sets one field to SUPPORT_OPEN or SUPPORT_CLOSE, then shows progress and sends
        // the whole packet. For example, switching sw_sms on sets Sms to SUPPORT_OPEN and sends it
        // together with the current status of every other source.
        switch (button.getId()) {
            case R.id.sw_call:
                if (isChecked) {
                    packet.setCall(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setCall(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_sms:
                if (isChecked) {
                    packet.setSms(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setSms(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_wechat:
                if (isChecked) {
                    packet.setWeChat(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setWeChat(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_qq:
                if (isChecked) {
                    packet.setQQ(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setQQ(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_ding:
                if (isChecked) {
                    packet.setDingTalk(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setDingTalk(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_work_wechat:
                if (isChecked) {
                    packet.setWorkWechat(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setWorkWechat(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_line:
                if (isChecked) {
                    packet.setLine(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setLine(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_twitter:
                if (isChecked) {
                    packet.setTwitter(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setTwitter(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_facebook:
                if (isChecked) {
                    packet.setFacebook(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setFacebook(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_message:
                if (isChecked) {
                    packet.setMessenger(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setMessenger(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_whatsapp:
                if (isChecked) {
                    packet.setWhatsApp(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setWhatsApp(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_gmail:
                if (isChecked) {
                    packet.setGmail(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setGmail(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_linkedin:
                if (isChecked) {
                    packet.setLinkedIn(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setLinkedIn(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_skype:
                if (isChecked) {
                    packet.setSkype(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setSkype(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_viber:
                if (isChecked) {
                    packet.setViber(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setViber(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_kakaotalk:
                if (isChecked) {
                    packet.setKakaoTalk(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setKakaoTalk(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_vkontakte:
                if (isChecked) {
                    packet.setVkonTakte(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setVkonTakte(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
            case R.id.sw_other:
                if (isChecked) {
                    packet.setOther(DeviceFunctionStatus.SUPPORT_OPEN);
                } else {
                    packet.setOther(DeviceFunctionStatus.SUPPORT_CLOSE);
                }
                showProgress("");
                setNotify(packet);
                break;
        }
    }

    private void requestCall(){
        // On Android 10 (Q) and later, ANSWER_PHONE_CALLS is requested along with the three phone
        // permissions; earlier versions request only those three. Request code 1 marks this
        // request.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.Q) {
            ActivityCompat.requestPermissions(this,new String[]{
                    android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CALL_LOG,
                    android.Manifest.permission.CALL_PHONE, android.Manifest.permission.ANSWER_PHONE_CALLS
            },1);
        } else {
            ActivityCompat.requestPermissions(this,new String[]{
                    android.Manifest.permission.READ_PHONE_STATE, android.Manifest.permission.READ_CALL_LOG,
                    android.Manifest.permission.CALL_PHONE
            },1);
        }
    }

    private void requestContract(){
        // Request code 2 marks this request, which asks only for reading contacts.
        ActivityCompat.requestPermissions(this,new String[] {android.Manifest.permission.READ_CONTACTS},2);
    }

    private void requestSms(){
        // Request code 3 marks this request, which asks only for receiving SMS.
        ActivityCompat.requestPermissions(this,new String[] {android.Manifest.permission.RECEIVE_SMS},3);
    }

    /**
     * Sends the packet through DeviceOptManager. The callback ends the progress that the caller
     * showed and stores the packet the device reports. dismissProgress is called only in that
     * callback, so the progress stays shown until the callback runs.
     */
    void setNotify(ApplicationLayerNotifyPacket packet) {
        Log.i(tag, "packet = " + packet.toString());
        DeviceOptManager.getInstance(this).setSocialReminder(packet, new SocialMsgListener() {
            @Override
            public void onSocialMsg(ApplicationLayerNotifyPacket json) {
                dismissProgress();
                DataManager.getInstance().setNotifyPacket(json);
            }
        });
    }
}
