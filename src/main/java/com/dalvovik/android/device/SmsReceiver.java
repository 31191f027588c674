/*
 * Turns incoming SMS broadcasts into device messages. onReceive reads the "pdus" extra and parses
 * each PDU on its own. For each one it takes the sender and body and resolves a contact name
 * through getContactNameByPhoneNumber, falling back to the raw number. The message is sent as an
 * SMS-type SendMessage if DataManager's notify packet has SMS set to SUPPORT_OPEN. The contact
 * lookup matches both the raw number and a spaced version from parsePhoneNumber.
 */
package com.dalvovik.android.device;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.telephony.SmsMessage;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.SendMessageListener;
import com.dalvovik.android.deviceopt.model.MessageType;
import com.dalvovik.android.deviceopt.model.SendMessage;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;

public class SmsReceiver extends BroadcastReceiver {

    private String tag = "SmsReceiver";

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            return;
        }
        // "pdus" is the standard SMS broadcast extra holding one byte array per PDU; without it
        // the broadcast is ignored.
        Object[] pduArray = (Object[]) bundle.get("pdus");
        if (pduArray == null) {
            return;
        }

        for (Object pdu : pduArray) {
            // Each PDU is handled separately, so a message that arrives in several parts produces
            // one SendMessage per part.
            SmsMessage smsMessage = SmsMessage.createFromPdu((byte[]) pdu);
            if (smsMessage == null) {
                continue;
            }
            String number = smsMessage.getDisplayOriginatingAddress();
            String content = smsMessage.getMessageBody();
            // Parts with no sender address are skipped; a null body is still forwarded.
            if (number == null || number.isEmpty()) {
                continue;
            }
            Log.i(tag, "number = " + number + "content = " + content);
            String contactName = getContactNameByPhoneNumber(context, number);
            String name;
            if (contactName != null && !contactName.isEmpty()) {
                name = contactName;
            } else {
                name = number;
            }

            // The packet is read again for each part, so the SMS switch is checked at the moment
            // each part is handled.
            ApplicationLayerNotifyPacket notifyPacket = DataManager.getInstance().getNotifyPacket();
            if (notifyPacket != null) {
                if (notifyPacket.getSms() == DeviceFunctionStatus.SUPPORT_OPEN) {
                    sendMsg(context, new SendMessage(MessageType.SMS, name, content));
                }
            }
        }
    }


    /**
     * Returns an empty string when contacts permission is missing on API 23 and up, when the query
     * gives no cursor, or when nothing matches; the caller then uses the number. A match is any
     * phone row whose NUMBER equals the raw address or its spaced form, and the first row's
     * display name is returned.
     */
    private String getContactNameByPhoneNumber(Context context, String address) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context.getApplicationContext(),
                    Manifest.permission.READ_CONTACTS)
                    != PackageManager.PERMISSION_GRANTED) {
                return "";
            }
        }
        String[] projection = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME
                , ContactsContract.CommonDataKinds.Phone.NUMBER};

        Cursor cursor = context.getContentResolver()
                .query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI
                        , projection
                        , ContactsContract.CommonDataKinds.Phone.NUMBER + " in (?,?)"
                        , new String[]{address, parsePhoneNumber(address)}
                        , null);

        if (cursor == null) {
            return "";
        } else {
            if (cursor.moveToFirst()) {
                int nameFieldColumnIndex = cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
                String name = cursor.getString(nameFieldColumnIndex);
                cursor.close();
                return name;
            } else {
                cursor.close();
                return "";
            }
        }
    }


    /**
     * 格式化手机号码  根据不同国家的号码格式
     */
    private String parsePhoneNumber(String number) {
        if (number != null) {
            // 返回格式化后的手机号码  根据不同国家的号码格式
            StringBuilder phoneStringBuilder = new StringBuilder();
            if (number.length() == 11) {
                return phoneStringBuilder.append(number, 0, 3)
                        .append(" ").append(number, 3, 7)
                        .append(" ").append(number, 7, 11).toString();
            } else if (number.length() == 12) {
                return phoneStringBuilder.append(number, 0, 4)
                        .append(" ").append(number, 4, 8)
                        .append(" ").append(number, 8, 12).toString();
            } else if (number.length() == 14) {
                return phoneStringBuilder.append(number, 3, 6)
                        .append(" ").append(number, 6, 10)
                        .append(" ").append(number, 10, 14).toString();
            } else {
                return number;
            }
        } else {
            return "";
        }
    }

    /**
     * Both callbacks are empty, so SMS forwarding results are ignored and never retried.
     */
    private void sendMsg(Context context, SendMessage message) {
        DeviceOptManager.getInstance(context).sendMessage(message, new SendMessageListener() {
            @Override
            public void onSendSuccess() {

            }

            @Override
            public void onSendFail() {

            }
        });
    }
}
