/*
 * Records call state for the rest of the app. The first broadcast with a non-null action registers
 * a PhoneStateListener with TelephonyManager. That listener writes to the DataManager singleton:
 * whether a call is active, the last state, the off-hook and idle timestamps, and an accept flag
 * derived from the time between them. openSpeaker and closeSpeaker adjust call audio. openSpeaker
 * uses the context stored by the last onReceive, so it needs onReceive to run first on the same
 * instance.
 */
package com.dalvovik.android.device;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.dalvovik.android.common.DataManager;

public class PhoneReceiver extends BroadcastReceiver {

    private final String tag = "PhoneReceiver";
    /**
     * Set after the first listener registration so later broadcasts on this instance do not
     * register it again. context is overwritten by each onReceive and read only by openSpeaker.
     */
    private boolean flag;
    private Context context;


    private PhoneStateListener mPhonelistener = new PhoneStateListener() {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);

            Log.i(tag, "state = " + state + "phoneState = " + DataManager.getInstance().getPhoneState());
            //空闲状态
            if (state == TelephonyManager.CALL_STATE_IDLE) {
                DataManager.getInstance().setCall(false);
                if (state != DataManager.getInstance().getPhoneState()) {
                    DataManager.getInstance().setPhoneState(state);
                    DataManager.getInstance().setIdleTime(System.currentTimeMillis());
                    // For example, off-hook at 1,000,000 ms and idle at 1,030,000 ms gives dur =
                    // 30,000, which is below 37,000, so accept becomes true. A gap of 40,000 ms
                    // sets it to false.
                    long dur = DataManager.getInstance().getIdleTime() - DataManager.getInstance().getOffTime();
                    Log.i(tag, "dur = " + dur);
                    if (dur < 37000) {
                        DataManager.getInstance().setAccept(true);
                    } else {
                        DataManager.getInstance().setAccept(false);
                    }

                    DataManager.getInstance().setFlag(false);
                }
                //电话-摘机
            } else if (state == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Only the first off-hook callback after another state records the off time.
                // Repeated off-hook callbacks keep the original start.
                DataManager.getInstance().setCall(true);
                if (state != DataManager.getInstance().getPhoneState()) {
                    DataManager.getInstance().setPhoneState(state);
                    DataManager.getInstance().setOffTime(System.currentTimeMillis());
                }
            } else if (state == TelephonyManager.CALL_STATE_RINGING) {
                //电话-响铃
                DataManager.getInstance().setCall(true);
                // Ringing stores the state on every callback but records no time. A ring that ends
                // without going off-hook is therefore measured at idle against whatever off time
                // DataManager last stored.
                DataManager.getInstance().setPhoneState(state);
            }
        }
    };

    @Override
    public void onReceive(Context context, Intent intent) {
        this.context = context;
        if (intent !=null) {
            String action = intent.getAction();
            Log.i (tag, "action = " + action);
            // Any broadcast with a non-null action triggers registration. Failures from listen are
            // printed, but flag is still set, so this instance never retries.
            if (action != null && !flag) {
                TelephonyManager telephoneManager =
                        (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                try{
                    telephoneManager.listen(mPhonelistener, PhoneStateListener.LISTEN_CALL_STATE);
                }catch (Exception e){
                    e.printStackTrace();
                }
                flag = true;
            }
        }
    }

    /**
     * Does not turn the speakerphone on. It sets the voice-call stream to its maximum index with
     * flags 0, so no volume UI is shown. From API 23 this happens only with notification policy
     * access; below that, only while the speakerphone is off.
     */
    public void openSpeaker(){
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                try{
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            try{
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (!audioManager.isSpeakerphoneOn()) {
                    int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL);
                    audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL, maxVolume, 0);
                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Resets the audio mode to normal and turns the speakerphone off using the given context. From
     * API 23 this is done only with notification policy access; otherwise nothing changes.
     */
    public void closeSpeaker(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                try{
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    audioManager.setMode(AudioManager.MODE_NORMAL);
                    audioManager.setSpeakerphoneOn(false);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            try{
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_NORMAL);
                audioManager.setSpeakerphoneOn(false);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
