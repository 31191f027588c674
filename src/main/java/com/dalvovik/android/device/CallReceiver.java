/*
 * Relays incoming-call alerts from the phone's telephony broadcasts to the connected device and
 * asks the device to dismiss its call alert once the call is answered or ends. onReceive reads the
 * live call state: while ringing it looks up a contact name for the incoming number and sends a
 * PHONE message; when off-hook or idle it asks DeviceOptManager to dismiss the call. Both paths
 * only run when the notify packet held by DataManager reports calls as SUPPORT_OPEN. The field
 * ring carries the ringer-mode check from the ringing broadcast to the later off-hook or idle
 * broadcast.
 */
package com.dalvovik.android.device;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.media.AudioManager;
import android.os.Build;
import android.provider.ContactsContract;
import android.telephony.TelephonyManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.DismissCallListener;
import com.dalvovik.android.deviceopt.listener.SendMessageListener;
import com.dalvovik.android.deviceopt.model.MessageType;
import com.dalvovik.android.deviceopt.model.SendMessage;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;

public class CallReceiver extends BroadcastReceiver {

    private final String tag = "CallReceiver";

    /**
     * Set while ringing from isRing and read on the next off-hook or idle broadcast to decide
     * whether silentSwitchOff runs; it starts false, so an off-hook or idle broadcast with no
     * earlier ringing broadcast does not touch the ringer mode.
     */
    private boolean ring = false;

    @Override
    public void onReceive(final Context context, Intent intent) {
        if (intent != null) {
            String state = intent.getAction();
            Log.i(tag, "state=" + state);
            // Outgoing-call broadcasts are skipped, so only phone-state changes reach the
            // call-state branches below.
            if (state != null && !state.equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephonyManager != null) {
                    // The state comes from TelephonyManager rather than the intent extras, so the
                    // branch follows the phone's current state when the broadcast is handled.
                    int callState = telephonyManager.getCallState();
                    if (callState == TelephonyManager.CALL_STATE_RINGING) {//电话呼入
                        ring = isRing(context);
                        // The extra can be null or empty, for example when the number is not
                        // supplied with the broadcast. In that case only a log line is written and
                        // nothing is sent to the device.
                        String phoneNum = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
                        if (phoneNum != null && !phoneNum.isEmpty()) {
                            Log.i(tag, "phoneNum=" + phoneNum);
                            // The packet is stored by ConnectService when the device reports its
                            // notification settings, so before that report no call alert is
                            // forwarded.
                            ApplicationLayerNotifyPacket packet = DataManager.getInstance().getNotifyPacket();
                            if (packet != null){
                                if (packet.getCall() == DeviceFunctionStatus.SUPPORT_OPEN){
                                    String name = getContactNameByPhoneNumber(context, phoneNum);
                                    // getContactNameByPhoneNumber returns "" when there is no
                                    // match, no permission or no cursor, so the device then shows
                                    // the raw number.
                                    if (name == null || name.isEmpty()) {
                                        name = phoneNum;
                                    }
                                    Log.i(tag, "name=" + name);
                                    sendMsg(context, new SendMessage(MessageType.PHONE, name, phoneNum));
                                }
                            }

                        } else {
                            Log.i(tag, "phoneNum is null");
                        }
                    } else if (callState == TelephonyManager.CALL_STATE_OFFHOOK || callState == TelephonyManager.CALL_STATE_IDLE) {//无来电
                        ApplicationLayerNotifyPacket packet = DataManager.getInstance().getNotifyPacket();
                        if (packet != null){
                            if (packet.getCall() == DeviceFunctionStatus.SUPPORT_OPEN){
                                offHook(context);
                                // Runs only when the ringer was judged ringing at ring time;
                                // silentSwitchOff then puts the ringer mode back to
                                // RINGER_MODE_NORMAL.
                                if (ring) {
                                    silentSwitchOff(context);
                                }
                            }
                        }

                    }
                }
            }
        }
    }


    /**
     * Returns true unless the ringer mode could be read and is something other than
     * RINGER_MODE_NORMAL, so every failure path defaults to true. On M and later the mode is only
     * read after notification-policy access is granted; without that access the result is true.
     */
    private boolean isRing(Context context) {
        boolean flag = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                if (notificationManager.isNotificationPolicyAccessGranted()) {
                    AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                    if (audioManager != null) {
                        int model = audioManager.getRingerMode();
                        Log.i(tag, "model = " + model);
                        flag = (model == AudioManager.RINGER_MODE_NORMAL);
                    } else {
                        Log.i(tag, "audioManager is not null");
                        flag = true;
                    }
                } else {
                    Log.i(tag, "notificationManager is not granted ");
                    flag = true;
                }
            } else {
                Log.i(tag, "notify manager is null ");
                flag = true;
            }
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                int model = audioManager.getRingerMode();
                Log.i(tag, "model2 = " + model);
                flag = model == AudioManager.RINGER_MODE_NORMAL;
            } else {
                Log.i(tag, "audioManager is not null 2");
                flag = true;
            }
        }

        return flag;
    }


    /**
     * Puts the ringer mode to RINGER_MODE_NORMAL. On M and later this is attempted only with
     * notification-policy access; without it the method does nothing.
     */
    private void silentSwitchOff(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (notificationManager != null && notificationManager.isNotificationPolicyAccessGranted()) {
                AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                if (audioManager != null) {
                    audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                    Log.i(tag, "RINGING 取消静音");
                }
            }
        } else {
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
                Log.i(tag, "RINGING 取消静音");
            }
        }
    }

    /**
     * Returns the display name of the first contact whose stored number matches any of three
     * spellings of num, or "" when there is no permission, no cursor or no matching row.
     */
    private String getContactNameByPhoneNumber(Context context, String num) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(), android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
                String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
                // The IN clause tries the raw number plus the two spaced and dashed forms, because
                // the contacts provider compares NUMBER as stored text and a contact saved with
                // separators would otherwise not match.
                Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.NUMBER + " in (?,?,?)", new String[]{num, parsePhoneNumber(num), parsePhoneNumber2(num)}, null);
                if (cursor == null) {
                    Log.i(tag, "cursor is null");
                    return "";
                }
                if (cursor.moveToFirst()) {
                    // Only the first matching row is used. The cursor is closed on both the match
                    // and no-match paths before returning.
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                    cursor.close();
                    Log.i(tag, "cursor not null name = " + name);
                    return name;
                } else {
                    Log.i(tag, "cursor not null ");
                    cursor.close();
                    return "";
                }
            } else {
                Log.i(tag, "no permission");
                return "";
            }
        } else {
            // Below M there is no runtime permission check, and the same three-form query runs
            // directly.
            String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, ContactsContract.CommonDataKinds.Phone.NUMBER + " in (?,?,?)", new String[]{num, parsePhoneNumber(num), parsePhoneNumber2(num)}, null);
            if (cursor == null) {
                return "";
            }
            if (cursor.moveToFirst()) {
                String name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
                cursor.close();
                return name;
            } else {
                cursor.close();
                return "";
            }
        }

    }

    /**
     * Builds the space-separated form used in the contact query: 11 characters "12345678901" gives
     * "123 4567 8901", 12 characters "123456789012" gives "1234 5678 9012", and any other length
     * is returned unchanged.
     */
    private String parsePhoneNumber(String num) {
        if (num != null) {
            StringBuilder builder = new StringBuilder();
            if (num.length() == 11) {
                return builder.append(num, 0, 3).append(" ").append(num, 3, 7).append(" ").append(num, 7, 11).toString();
            } else if (num.length() == 12) {
                return builder.append(num, 0, 4).append(" ").append(num, 4, 8).append(" ").append(num, 8, 12).toString();
            } else {
                return num;
            }
        } else {
            return "";
        }

    }

    /**
     * Builds the dash-separated form: 11 characters "12345678901" gives "1-234-567-8901"; other
     * lengths come back unchanged, and null gives "".
     */
    private String parsePhoneNumber2(String num) {
        if (num != null) {
            StringBuilder builder = new StringBuilder();
            if (num.length() == 11) {
                return builder.append(num, 0, 1).append("-").append(num, 1, 4).append("-").append(num, 4, 7).append("-").append(num, 7, 11).toString();
            } else {
                return num;
            }
        } else {
            return "";
        }
    }

    /**
     * Fire-and-forget: both listener callbacks are empty, so a failed send is neither retried nor
     * logged here.
     */
    private void sendMsg(Context context, SendMessage sendMessage) {
        DeviceOptManager.getInstance(context).sendMessage(sendMessage, new SendMessageListener() {
            @Override
            public void onSendSuccess() {

            }

            @Override
            public void onSendFail() {

            }
        });
    }

    /**
     * 挂机
     */
    private void offHook(Context context) {
        // Asks the device through DeviceOptManager to dismiss its call alert; the result is only
        // logged.
        Log.i(tag, "offHook");
        DeviceOptManager.getInstance(context).dismissCall(new DismissCallListener() {
            @Override
            public void onDismissSuccess() {
                Log.i(tag, "offHook success");
            }

            @Override
            public void onDismissFail() {
                Log.i(tag, "offHook fail");
            }
        });
    }
}
