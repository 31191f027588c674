/*
 * Converts typed calls from an app into byte commands for a connected device, and decodes the
 * device's byte replies and notifications back into typed callback events. Each outgoing method
 * packs a key id and an optional value with ApplicationLayerKeyPacket.preparePacket, wraps that
 * under a command id with ApplicationLayerPacket.preparePacket, logs the result in hex and passes
 * it to TransportLayer.sendData, returning that call's boolean. Incoming buffers reach the
 * anonymous TransportLayerCallback, which parses them into one command id and a list of key
 * packets. It then switches on the command first and the key second, decodes each value into a
 * packet object, an int or a boolean, and forwards it to the ApplicationLayerCallback given to the
 * constructor. Sent buffers are parsed back the same way, so onCommandSend can report which
 * command and key each send carried. Naming and connection calls skip the packet format and go
 * straight to the transport.
 */
package com.dalvovik.ukprotocollibary.applicationlayer;

import android.content.Context;
import android.text.TextUtils;

import com.dalvovik.ukprotocollibary.model.enums.DeviceLanguage;
import com.dalvovik.ukprotocollibary.transportlayer.TransportLayer;
import com.dalvovik.ukprotocollibary.transportlayer.TransportLayerCallback;
import com.dalvovik.ukprotocollibary.util.SDKLogger;
import com.dalvovik.ukprotocollibary.util.StringByteTrans;
import com.realsil.realteksdk.utility.DataConverter;

/**
 * Holds one TransportLayer and one ApplicationLayerCallback for its whole life, both fixed by the
 * constructor. Nothing here tracks pending requests, matches a reply to the call that caused it,
 * retries, or checks connection state before sending; all of that is left to
 * TransportLayer.sendData and to the caller. So a caller must know which callback each request's
 * reply is routed to. For most setting requests that is the key one above the request key.
 */
public class ApplicationLayer {
    private static final String TAG = "ApplicationLayer";
    /**
     * Passed as the first argument of every SDKLogger call in this class, so changing it affects
     * all logging here in whatever way SDKLogger treats that flag.
     */
    private static final boolean D = true;

    /*==========================================================================
     *                 Basic parameters
     *==========================================================================
     */
    public static final byte SUCCESS = 0x00;

    /**
     * Among the public constants, the class itself reads only SUCCESS, the turn-over-wrist pair,
     * CMD_FACTORY_TEST and the silence-upgrade keys. The rest exist for callers who build method
     * arguments or read callback values.
     */
    public static final byte UNIT_METRIC_SYSTEM = 0x00;
    public static final byte UNIT_ENGLISH_SYSTEM = 0x01;

    public static final byte HOUR_24_MODEL = 0x00;
    public static final byte HOUR_12_MODEL = 0x01;

    /**
     * Fits the one-byte mode argument of SportDataCmdSyncSetting, which sends the byte unchanged
     * as the only value byte of key 0x04 under CMD_SPORTS_DATA.
     */
    public static final byte SPORT_DATA_SYNC_MODE_DISABLE = 0x00;
    public static final byte SPORT_DATA_SYNC_MODE_ENABLE = 0x01;

    /**
     * Fits the cmd argument of ControlCmdCameraControl, which sends it unchanged as the single
     * value byte of key 0x11 under CMD_CTRL.
     */
    public static final byte CAMERA_CONTROL_APP_IN_FORE = 0x00;
    public static final byte CAMERA_CONTROL_APP_IN_BACK = 0x01;

    // HRP                   Heart rate measurement
    public static final byte HRP_CONTINUE_REQ_MODE_DISABLE = 0x00;
    /**
     * Enable is 0x01 here. SportDataCmdHrpContinueSet writes 0x80 for enabled, and its reply
     * counts as success only on 0x80, so these constants are not the byte that method sends.
     */
    public static final byte HRP_CONTINUE_REQ_MODE_ENABLE = 0x01;

    public static final byte HRP_SINGLE_REQ_MODE_DISABLE = 0x00;
    public static final byte HRP_SINGLE_REQ_MODE_ENABLE = 0x01;

    // BP                    BP(blood pressure) measurement
    public static final byte BP_SINGLE_REQ_MODE_DISABLE = 0x00;
    /**
     * Uses the same 0x01 and 0x00 pair that SportDataCmdBpContinueSet writes for its enable flag
     * and that the BP continue reply is compared against.
     */
    public static final byte BP_SINGLE_REQ_MODE_ENABLE = 0x01;

    // OS
    public static final byte PHONE_OS_IOS = 0x01;
    /**
     * Passed as os to SettingCmdPhoneOSSetting, which sends it as the first of two value bytes
     * followed by 0x00. For example, PHONE_OS_ANDROID yields the value bytes 02 00.
     */
    public static final byte PHONE_OS_ANDROID = 0x02;

    // Call notify icon data
    public static final byte CALL_NOTIFY_MODE_ON = 0x01;
    public static final byte CALL_NOTIFY_MODE_OFF = 0x02;

    // Other notify
    public static final byte CALL_NOTIFY_MODE_ENABLE_QQ = (byte) 0x03;
    /**
     * Every disable code is its enable code plus one: 0x03/0x04, 0x0e/0x0f, 0x26/0x27, 0x36/0x37.
     * Up to 0x0c the enable codes are odd, but from 0x0e they are even, so the pair cannot be told
     * apart by a fixed low bit, only by that plus-one step.
     */
    public static final byte CALL_NOTIFY_MODE_DISABLE_QQ = (byte) 0x04;
    public static final byte CALL_NOTIFY_MODE_ENABLE_WECHAT = (byte) 0x05;
    public static final byte CALL_NOTIFY_MODE_DISABLE_WECHAT = (byte) 0x06;
    public static final byte CALL_NOTIFY_MODE_ENABLE_MESSAGE = (byte) 0x07;
    public static final byte CALL_NOTIFY_MODE_DISABLE_MESSAGE = (byte) 0x08;
    public static final byte CALL_NOTIFY_MODE_ENABLE_LINE = (byte) 0x09;
    public static final byte CALL_NOTIFY_MODE_DISABLE_LINE = (byte) 0x0a;
    public static final byte CALL_NOTIFY_MODE_ENABLE_TWITTER = (byte) 0x0b;
    public static final byte CALL_NOTIFY_MODE_DISABLE_TWITTER = (byte) 0x0c;
    public static final byte CALL_NOTIFY_MODE_ENABLE_FACEBOOK = (byte) 0x0e;
    public static final byte CALL_NOTIFY_MODE_DISABLE_FACEBOOK = (byte) 0x0f;
    public static final byte CALL_NOTIFY_MODE_ENABLE_MESSENGER = (byte) 0x10;
    public static final byte CALL_NOTIFY_MODE_DISABLE_MESSENGER = (byte) 0x11;
    public static final byte CALL_NOTIFY_MODE_ENABLE_WHATSAPP = (byte) 0x12;
    public static final byte CALL_NOTIFY_MODE_DISABLE_WHATSAPP = (byte) 0x13;
    public static final byte CALL_NOTIFY_MODE_ENABLE_LINKEDIN = (byte) 0x14;
    public static final byte CALL_NOTIFY_MODE_DISABLE_LINKEDIN = (byte) 0x15;
    public static final byte CALL_NOTIFY_MODE_ENABLE_INSTAGRAM = (byte) 0x16;
    public static final byte CALL_NOTIFY_MODE_DISABLE_INSTAGRAM = (byte) 0x17;
    public static final byte CALL_NOTIFY_MODE_ENABLE_SKYPE = (byte) 0x18;
    public static final byte CALL_NOTIFY_MODE_DISABLE_SKYPE = (byte) 0x19;
    public static final byte CALL_NOTIFY_MODE_ENABLE_VIBER = (byte) 0x1a;
    public static final byte CALL_NOTIFY_MODE_DISABLE_VIBER = (byte) 0x1b;
    public static final byte CALL_NOTIFY_MODE_ENABLE_KAKAOTALK = (byte) 0x1c;
    public static final byte CALL_NOTIFY_MODE_DISABLE_KAKAOTALK = (byte) 0x1d;
    public static final byte CALL_NOTIFY_MODE_ENABLE_VKONTAKTE = (byte) 0x1e;
    public static final byte CALL_NOTIFY_MODE_DISABLE_VKONTAKE = (byte) 0x1f;
    public static final byte CALL_NOTIFY_MODE_ENABLE_TIM = (byte) 0x26;
    public static final byte CALL_NOTIFY_MODE_DISABLE_TIM = (byte) 0x27;
    public static final byte CALL_NOTIFY_MODE_ENABLE_GMAIL = (byte) 0x28;
    public static final byte CALL_NOTIFY_MODE_DISABLE_GMAIL = (byte) 0x29;
    public static final byte CALL_NOTIFY_MODE_ENABLE_DINGTALK = (byte) 0x2a;
    public static final byte CALL_NOTIFY_MODE_DISABLE_DINGTALK = (byte) 0x2b;
    public static final byte CALL_NOTIFY_MODE_ENABLE_WORK_WECHAT = (byte) 0x2c;
    public static final byte CALL_NOTIFY_MODE_DISABLE_WORK_WECHAT = (byte) 0x2d;

    public static final byte CALL_NOTIFY_MODE_ENABLE_OTHER = (byte) 0x36;//54
    public static final byte CALL_NOTIFY_MODE_DISABLE_OTHER = (byte) 0x37;//55

    // Login informations
    public static final byte LOGIN_RSP_SUCCESS = 0x00;
    /**
     * onBondCmdRequestLogin receives the raw first byte of the login reply, so these are the
     * values that byte can be compared with.
     */
    public static final byte LOGIN_RSP_ERROR = 0x01;
    public static final byte LOGIN_LOSS_LOGIN_INFO = 0x02;

    // Bond informations
    public static final byte BOND_RSP_SUCCESS = 0x00;
    public static final byte BOND_RSP_ERROR = 0x01;
    /**
     * BOND_RSP_ERROR and BOND_FAIL_TIMEOUT share the value 0x01, so a bond reply byte of 0x01
     * matches both when compared against them.
     */
    public static final byte BOND_FAIL_TIMEOUT = 0x01;

    // Mode
    public static final byte DISTURB_ENABLE = 0x01;
    public static final byte DISTURB_DISABLE = 0x00;

    // Turn over wrist
    public static final byte TURN_OVER_WRIST_CONTROL_ENABLE = (byte) 0x01;
    /**
     * SettingCmdTurnOverWristSetting writes one of these two. The 0x2C reply reads true only when
     * its first byte equals ENABLE, so any byte other than 0x01 comes out as false.
     */
    public static final byte TURN_OVER_WRIST_CONTROL_DISABLE = 0x00;

    // notify switch setting
    public static final byte NOTIFY_SWITCH_SETTING_CALL = 0x01;
    /**
     * Each value is a distinct single bit, so OR-ing them gives a combined mask; for example, CALL
     * | WECHAT = 0x01 | 0x04 = 0x05.
     */
    public static final byte NOTIFY_SWITCH_SETTING_QQ = 0x02;
    public static final byte NOTIFY_SWITCH_SETTING_WECHAT = 0x04;
    public static final byte NOTIFY_SWITCH_SETTING_MESSAGE = 0x08;

    // Factory test LED control
    public static final byte FAC_LED_CONTROL_ENABLE_ALL = (byte) 0xFF;    // Enable all LED lights to light up
    /**
     * 0xFF needs the cast because it is above Java's signed byte range; the stored value is -1,
     * which is still 0xFF on the wire.
     */
    public static final byte FAC_LED_CONTROL_ENABLE_0 = 0x00;    // Turn on LED No.0
    public static final byte FAC_LED_CONTROL_ENABLE_1 = 0x01;    // Turn on LED No.1
    public static final byte FAC_LED_CONTROL_ENABLE_2 = 0x02;    // Turn on LED No.2

    // Silence upgrade
    public static final byte KEY_FAC_TEST_SILENCE_UPGRADE = 63;
    /**
     * Used as key ids under CMD_FACTORY_TEST. FACCmdSetSilenceUpgradeModel sends 63 and
     * FACCmdRequestSilenceUpgradeModel sends 64, while a received key 65 is decoded and passed to
     * onSilenceUpgradeModel.
     */
    public static final byte KEY_FAC_TEST_SILENCE_UPGRADE_REQ = 64;
    public static final byte KEY_FAC_TEST_SILENCE_UPGRADE_RSP = 65;

    // Other notify
    public static final byte OTHER_NOTIFY_INFO_OTHER = 0;
    /**
     * This is a separate numbering, 0 to 18, from the CALL_NOTIFY_MODE codes. For example, WeChat
     * is 2 here but 0x05/0x06 there, so a value from one set does not match the other.
     */
    public static final byte OTHER_NOTIFY_INFO_QQ = 1;
    public static final byte OTHER_NOTIFY_INFO_WECHAT = 2;
    public static final byte OTHER_NOTIFY_INFO_TIM = 3;
    public static final byte OTHER_NOTIFY_INFO_SMS = 4;
    public static final byte OTHER_NOTIFY_INFO_GMAIL = 5;
    public static final byte OTHER_NOTIFY_INFO_DINGTALK = 6;
    public static final byte OTHER_NOTIFY_INFO_WORKWECHAT = 7;
    public static final byte OTHER_NOTIFY_INFO_LINE = 8;
    public static final byte OTHER_NOTIFY_INFO_TWITTER = 9;
    public static final byte OTHER_NOTIFY_INFO_FACEBOOK = 10;
    public static final byte OTHER_NOTIFY_INFO_MESSENGER = 11;
    public static final byte OTHER_NOTIFY_INFO_WHATSAPP = 12;
    public static final byte OTHER_NOTIFY_INFO_LINKEDIN = 13;
    public static final byte OTHER_NOTIFY_INFO_INSTAGRAM = 14;
    public static final byte OTHER_NOTIFY_INFO_SKYPE = 15;
    public static final byte OTHER_NOTIFY_INFO_VIBER = 16;
    public static final byte OTHER_NOTIFY_INFO_KAKAOTALK = 17;
    public static final byte OTHER_NOTIFY_INFO_VKONTAKTE = 18;

    public static final byte LOW_POWER = 3;

    public static final int SLEEP_MODE_START_SLEEP = 0x01;
    public static final int SLEEP_MODE_START_DEEP_SLEEP = 0x02;
    public static final int SLEEP_MODE_START_WAKE = 0x03;

    /*==========================================================================
     *                 command
     *==========================================================================
     */
    private static final byte CMD_SPORTS_DATA = 0x05;
    /**
     * First-level command ids. Each packet built here carries exactly one, and onDataReceive
     * switches on it before looking at any key. CMD_FACTORY_TEST is the only public one.
     */
    public static final byte CMD_FACTORY_TEST = 0x06;
    private static final byte CMD_CTRL = 0x07;
    private static final byte CMD_SETTING = 0x02;
    private static final byte CMD_BOND_REG = 0x03;
    private static final byte CMD_NOTIFY = 0x04;

    /**
     * Key
     */
    //system
    private static final byte KEY_NOTIFY_IMCOMING_CALL = 0x01;
    /**
     * Key ids are unique only within one command. 0x01 is the incoming-call key under CMD_NOTIFY,
     * the phone-OS key under CMD_SETTING, the bond request under CMD_BOND_REG, the photo reply
     * under CMD_CTRL and the sports request under CMD_SPORTS_DATA. This is why dispatch always
     * selects the command first.
     */
    private static final byte KEY_NOTIFY_IMCOMING_CALL_ACC = 0x02;
    private static final byte KEY_NOTIFY_IMCOMING_CALL_REJ = 0x03;
    /**
     * Its value is one type byte followed by at most 200 text bytes, as built by
     * NotifyCmdOtherNotifyInfoSetting.
     */
    private static final byte KEY_NOTIFY_INCOMING_OTHER_NOTIFY = 0x04;
    private static final byte KEY_NOTIFY_END_CALL = 0x05;
    /**
     * Both notifications are decoded from their first value byte, read as unsigned (0 to 255), and
     * passed on as an int.
     */
    private static final byte KEY_NOTIFY_CHARGING_STATUS = 0x06;
    private static final byte KEY_NOTIFY_BATTERY = 0x07;
    private static final byte KEY_NOTIFY_ACCEPT_CALL = 0x08;
    private static final byte KEY_NOTIFY_SOS = 0x09;
    private static final byte KEY_NOTIFY_END_SOS = 0x0A;
    //Setting
    private static final byte KEY_SETTING_PHONE_OS = 0x01;
    /**
     * Setting keys come in groups where the reply key is the request key plus one. Examples are
     * 0x04/0x05 for alarms, 0x1A/0x1B for screen-light duration and 0x1D/0x1E for language. Each
     * request method here sends the lower key, and onDataReceive matches the higher one.
     */
    private static final byte KEY_SETTING_TIMER = 0x02;
    private static final byte KEY_SETTING_ALARM = 0x03;
    private static final byte KEY_SETTING_GET_ALARM_LIST_REQ = 0x04;
    private static final byte KEY_SETTING_GET_ALARM_LIST_RSP = 0x05;

    private static final byte KEY_SETTING_TARGET = 0x06;
    private static final byte KEY_SETTING_USER_PROFILE = 0x07;
    private static final byte KEY_SETTING_SIT_TOOLONG_NOTIFY = 0x08;
    private static final byte KEY_SETTING_SIT_TOOLONG_SWITCH_REQ = 0x09;
    private static final byte KEY_SETTING_SIT_TOOLONG_SWITCH_RSP = 0x0A;
    private static final byte KEY_UNIT_SYSTEM_SETTING = 0x0B;
    private static final byte KEY_UNIT_SYSTEM_REQ = 0x0C;
    /**
     * onDataReceive matches this reply as KEY_UNIT_SYSTEM_REQ + 1, a constant expression equal to
     * 0x0D. Changing KEY_UNIT_SYSTEM_REQ therefore also moves the matched reply key, whatever this
     * constant says.
     */
    private static final byte KEY_UNIT_SYSTEM_RSP = 0x0D;
    private static final byte KEY_DISTURB_SETTING = 0x16;
    private static final byte KEY_DISTURB_REQ = 0x17;
    private static final byte KEY_DISTURB_RSP = 0x18;
    private static final byte KEY_SCREEN_LIGHT_DURATION_SETTING = 0x19;
    private static final byte KEY_SCREEN_LIGHT_DURATION_REQ = 0x1A;
    private static final byte KEY_SCREEN_LIGHT_DURATION_RSP = 0x1B;
    private static final byte KEY_LANGUAGE_SETTING = 0x1C;
    private static final byte KEY_LANGUAGE_REQ = 0x1D;
    private static final byte KEY_LANGUAGE_RSP = 0x1E;

    private static final byte KEY_VERSION_REQ = 0x1F;
    private static final byte KEY_VERSION_RSP = 0x20;
    private static final byte KEY_DEVICE_SCREEN_LIGHT_SETTING = 0x21;
    private static final byte KEY_DEVICE_SCREEN_LIGHT_REQ = 0x22;
    private static final byte KEY_DEVICE_SCREEN_LIGHT_RSP = 0x23;
    /**
     * This key has no request or reply partner in this class; it is only written, by
     * SettingCmdCustomUiSetting.
     */
    private static final byte KEY_SETTING_CUSTOM_UI_SET = 0x24;


    /**
     * 0x2A is also KEY_SETTING_CLASSIC_STATUS_RSP, and both live under CMD_SETTING. A receive case
     * for this set key therefore cannot sit in the same switch as the classic-status case, because
     * Java rejects duplicate case labels.
     */
    private static final byte KEY_SETTING_TURN_OVER_WRIST_SET = 0x2A;
    private static final byte KEY_SETTING_TURN_OVER_WRIST_REQ = 0x2B;
    private static final byte KEY_SETTING_TURN_OVER_WRIST_RSP = 0x2C;

    private static final byte KEY_SETTING_NOTIFY_SWITCH_REQ = 0x11;
    private static final byte KEY_SETTING_NOTIFY_SWITCH_RSP = 0x12;
    /**
     * -6 equals (byte) 0xFA, written this way because 0xFA exceeds the byte range without a cast.
     * SettingFullSync sends it under CMD_SPORTS_DATA, not CMD_SETTING.
     */
    private static final byte KEY_SETTING_FULL_SYNC = -6;//0xFA

    /**
     * Sent by SettingCmdNotifySetting. Reading the switches back uses the separate request key
     * 0x11 and reply key 0x12, and that reply is decoded with parseData2.
     */
    private static final byte KEY_SETTING_NOTIFY_ALL = 0x10;

    private static final byte KEY_SETTING_DEVICE_HOME_PAGER_SET = 0x13;
    private static final byte KEY_SETTING_DEVICE_HOME_PAGER_REQ = 0x14;
    private static final byte KEY_SETTING_DEVICE_HOME_PAGER_RSP = 0x15;


    //Bond
    private static final byte KEY_BOND_REQ = 0x01;
    private static final byte KEY_BOND_RSP = 0x02;
    private static final byte KEY_LOGIN_REQ = 0x03;
    private static final byte KEY_LOGIN_RSP = 0x04;
    private static final byte KEY_UNBOND = 0x05;
    /**
     * These are listed under the bond heading but are sent and received under CMD_SETTING, by
     * RequestClassicAddress and RequestClassicStatus and by the matching receive cases.
     */
    private static final byte KEY_SETTING_CLASSIC_ADDRESS_REQ = 0x27;
    private static final byte KEY_SETTING_CLASSIC_ADDRESS_RSP = 0x28;
    private static final byte KEY_SETTING_CLASSIC_STATUS_REQ = 0x29;
    private static final byte KEY_SETTING_CLASSIC_STATUS_RSP = 0x2A;

    private static final byte KEY_SUP_BOND_KEY = 0x06;
    private static final byte KEY_SUP_BOND_KEY_RSP = 0x07;
    public static final byte SUPER_KEY_FAIL = 2;
    //photo
    private static final byte KEY_CTRL_PHOTO_RSP = 0x01;

    //find phone
    private static final byte KEY_CTRL_FIND_PHONE_RSP = 0x02;

    //app
    private static final byte KEY_CTRL_APP_REQ = 0x11;

    //music
    private static final byte key_CTRL_MUSIC_CONTROL = 0x18;
    /**
     * The direction is split: key 0x18 arrives from the device and is mapped to the onMusic
     * callbacks, while key 0x19 is sent by SettingMusicStatus.
     */
    private static final byte KEY_CTRL_MUSIC_STATUS = 0x19;

    //ota
    private static final byte KEY_CTRL_OTA_STATUS_REQ = 0x1A;
    /**
     * Under CMD_CTRL these reuse the numbers of the screen-light-duration keys under CMD_SETTING,
     * which is one more case where a key only has meaning together with its command.
     */
    private static final byte KEY_CTRL_OTA_STATUS_RSP = 0x1B;

    //Sport data
    private static final byte KEY_SPORTS_REQ = 0x01;
    /**
     * Sports keys under CMD_SPORTS_DATA. Only the reply keys among them appear in the receive
     * switch; the request and sync keys are only sent.
     */
    private static final byte KEY_SPORTS_RUNNIG_RSP = 0x02;
    private static final byte KEY_SPORTS_SLEEP_RSP = 0x03;
    private static final byte KEY_SPORTS_DATA_SYNC = 0x04;
    private static final byte KEY_SPORTS_HIS_SYNC_BEG = 0x05;
    private static final byte KEY_SPORTS_HIS_SYNC_END = 0x06;
    private static final byte KEY_SPORTS_DATA_END = 0x07;
    private static final byte KEY_SPORTS_DATA_TODAY_ADJUST_REQ = 0x08;
    private static final byte KEY_SPORTS_DATA_TODAY_ADJUST_RSP = 0x09;
    private static final byte KEY_SPORTS_DATA_TODAY_SYNC = 0x0A;
    private static final byte KEY_SPORTS_DATA_LAST_SYNC = 0x0B;
    private static final byte KEY_SPORTS_HRP_DATA_RSP = 0x0C;
    private static final byte KEY_SPORTS_HRP_DATA_LIST_RSP = 0x0D;
    private static final byte KEY_SPORTS_BP_DATA_RSP = 0x0E;
    private static final byte KEY_SPORTS_DATA_RSP = 0x0F;
    private static final byte KEY_SPO2_DATA_RSP = 0x11;
    private static final byte KEY_SLEEP_TIME_ADJUST = 0x10;
    private static final byte KEY_SPORTS_HRP_CONTINUE_PARAMS_GET = 0x12;
    private static final byte KEY_SPORTS_HRP_CONTINUE_PARAMS_RSP = 0x13;
    /**
     * SportDataCmdHrpContinueSet sends 0x14 and SportDataCmdHrpContinueParamRequest sends 0x15.
     * Both are answered on 0x16, whose first byte counts as success only when it equals 0x80.
     */
    private static final byte KEY_SPORTS_HRP_CONTINUE_SET = 0x14;
    private static final byte KEY_SPORTS_HRP_CONTINUE_GET = 0x15;
    private static final byte KEY_SPORTS_HRP_CONTINUE_RSP = 0x16;
    private static final byte KEY_SPORTS_BP_CONTINUE_SET = 0x17;
    private static final byte KEY_SPORTS_BP_CONTINUE_GET = 0x18;
    private static final byte KEY_SPORTS_BP_CONTINUE_RSP = 0x19;
    /**
     * Rate-reminder keys: SportDataCmdRateReminderSet sends 0x1A, SportDataCmdRateReminderRequest
     * sends 0x1B, and the 0x1C reply is parsed into ApplicationLayerRateReminderControlPacket.
     */
    private static final byte KEY_SPORTS_RATE_REMINDER_SET = 0x1A;
    private static final byte KEY_SPORTS_RATE_REMINDER_GET = 0x1B;
    private static final byte KEY_SPORTS_RATE_REMINDER_RSP = 0x1C;

    /**
     * Created once in the constructor. Every send, connection call and name call goes through this
     * single instance.
     */
    TransportLayer mTransportLayer;
    /**
     * Receives every decoded event. The constructor does not check it for null and the handlers
     * call it directly, so a null callback makes the first forwarded event throw
     * NullPointerException.
     */
    private ApplicationLayerCallback mCallback;

    /**
     * Created as a field initializer, which Java runs before the constructor body, so the object
     * already exists when the constructor passes it to new TransportLayer. As an inner class it
     * reads mCallback and deviceFunction at event time, not at creation time.
     */
    TransportLayerCallback mTransportCallback = new TransportLayerCallback() {
        public void onNameReceive(String name) {
            mCallback.onNameReceive(name);
        }

        public void onConnectionStateChange(boolean status, boolean newState) {
            SDKLogger.d(D, "onConnectionStateChange, status: " + status + ", newState: " + newState);
            mCallback.onConnectionStateChange(status, newState);
        }

        public void onDataSend(boolean status, byte[] data) {
            SDKLogger.d(D, "onDataSend, status: " + status);
            // Rebuilds the command and key ids by parsing the exact bytes that were sent. No
            // record of what was queued is kept, so the reported ids always reflect the buffer the
            // transport handed back.
            ApplicationLayerPacket appPacket = new ApplicationLayerPacket();

            appPacket.parseData(data);
            // Fires one onCommandSend per key packet, each with the same status and command id. A
            // buffer that parses into no key packets produces no callback at all.
            for (ApplicationLayerKeyPacket keyPacket : appPacket.getKeyPacketArrays()) {
                byte commandId = appPacket.getCommandId();
                byte keyId = keyPacket.getKey();

                SDKLogger.d(D, "onDataSend, commandId: " + commandId + ", keyId: " + keyId);

                mCallback.onCommandSend(status, commandId, keyId);
            }
        }

        // For each key packet, this selects on command and then on key. Most branches log unknown
        // ids and drop them, but the factory-test branch has no default and drops them silently.
        // Each branch that reads keyData[0] needs at least one value byte. An empty value throws
        // ArrayIndexOutOfBoundsException out of this method, and the remaining key packets of that
        // buffer are then not dispatched.
        public void onDataReceive(byte[] data) {
            SDKLogger.d(D, "onDataReceive, data length: " + data.length);
            // A new packet object is made for each buffer, and nothing is carried from one buffer
            // to the next at this layer.
            ApplicationLayerPacket appPacket = new ApplicationLayerPacket();

            appPacket.parseData(data);
            for (ApplicationLayerKeyPacket keyPacket : appPacket.getKeyPacketArrays()) {
                byte commandId = appPacket.getCommandId();
                byte keyId = keyPacket.getKey();
                // The value bytes of this one key. Branches either read single bytes from it or
                // hand the whole array to a packet class's parser.
                byte[] keyData = keyPacket.getKeyData();

                SDKLogger.d(D, "onDataReceive, commandId: " + commandId + ", keyId: " + keyId);
                switch (commandId) {
                    //notify
                    case CMD_NOTIFY:
                        // Only device-originated notify keys are matched. The incoming-call,
                        // accept, reject, other-notify and end-SOS keys that this class sends fall
                        // to the default branch if they ever arrive.
                        switch (keyId) {
                            case KEY_NOTIFY_END_CALL:
                                mCallback.onEndCallReceived();
                                break;
                            case KEY_NOTIFY_CHARGING_STATUS:
                                // The mask reads the byte as unsigned; for example, 0x9C arrives
                                // as -100 and becomes 156.
                                mCallback.onChargeStatus(keyData[0] & 0xff);
                                break;
                            case KEY_NOTIFY_BATTERY:
                                mCallback.onBattery(keyData[0] & 0xff);
                                break;
                            case KEY_NOTIFY_ACCEPT_CALL:
                                mCallback.onAcceptCallReceived();
                                break;
                            case KEY_NOTIFY_SOS:
                                mCallback.onSos();
                                break;
                            default:
                                //for default
                                SDKLogger.i(D, "onDataReceive, unknown key id: " + keyId);
                                break;
                        }
                        break;
                    //setting
                    case CMD_SETTING:
                        // Each case here is the reply key of a setting request method, request key
                        // plus one, decoded either into a packet class or into a single unsigned
                        // or boolean value.
                        switch (keyId) {
                            case KEY_SETTING_DEVICE_HOME_PAGER_RSP:
                                ApplicationLayerScreenStylePacket screenStylePacket = new ApplicationLayerScreenStylePacket();
                                screenStylePacket.parseData(keyData);
                                mCallback.onHomePager(screenStylePacket);
                                break;
                            case KEY_SETTING_GET_ALARM_LIST_RSP:
                                ApplicationLayerAlarmsPacket alarmsPacket = new ApplicationLayerAlarmsPacket();
                                alarmsPacket.parseData(keyData);
                                mCallback.onSettingCmdRequestAlarmList(alarmsPacket);
                                break;
                            case KEY_SETTING_SIT_TOOLONG_SWITCH_RSP:
                                ApplicationLayerSitPacket sitPacket = new ApplicationLayerSitPacket();
                                sitPacket.parseData(keyData);
                                mCallback.onSettingCmdRequestLongSit(sitPacket);
                                break;
                            // Forwards true only when the first value byte is 0x00 (SUCCESS); any
                            // other byte gives false. Only this yes/no result is passed on, not
                            // the unit value itself.
                            case KEY_UNIT_SYSTEM_REQ + 1:
                                mCallback.onUnit(keyData[0] == SUCCESS);

                                break;
                            case KEY_DISTURB_RSP:
                                ApplicationLayerDisturbPacket disturbPacket = new ApplicationLayerDisturbPacket();
                                disturbPacket.parseData(keyData);
                                mCallback.onDisturb(disturbPacket);
                                break;
                            case KEY_SCREEN_LIGHT_DURATION_RSP:
                                // 0x0FF is the same mask as 0xff, so a byte of 0xB4 gives 180
                                // rather than -76.
                                int screenLight = keyData[0] & 0x0FF;
                                mCallback.onScreenLightDuration(screenLight);
                                break;
                            case KEY_LANGUAGE_RSP:
                                DeviceLanguage language;
                                // This mirrors the table in SettingCmdSettingLanguage. Unlisted
                                // bytes fall back to English, the same as 0x00, so an unknown code
                                // cannot be told apart from English. For example, 0x57 gives
                                // Spanish and 0x99 gives English.
                                switch (keyData[0] & 0x0FF) {
                                    case 0x01:
                                        language = DeviceLanguage.LANGUAGE_SAMPLE_CHINESE;
                                        break;
                                    case 0x02:
                                        language = DeviceLanguage.LANGUAGE_TRADITIONAL_CHINESE;
                                        break;
                                    case 0x00:
                                        language = DeviceLanguage.LANGUAGE_ENGLISH;
                                        break;
                                    case 0x57:
                                        language = DeviceLanguage.LANGUAGE_SPANISH;
                                        break;
                                    case 0x14:
                                        language = DeviceLanguage.LANGUAGE_FRENCH;
                                        break;
                                    case 0x12:
                                        language = DeviceLanguage.LANGUAGE_GERMAN;
                                        break;
                                    case 0x60:
                                        language = DeviceLanguage.LANGUAGE_ITALIAN;
                                        break;
                                    case 0x41:
                                        language = DeviceLanguage.LANGUAGE_JAPANESE;
                                        break;
                                    case 0x42:
                                        language = DeviceLanguage.LANGUAGE_SWEDISH;
                                        break;
                                    case 0x1D:
                                        language = DeviceLanguage.LANGUAGE_KOREAN;
                                        break;
                                    case 0x3E:
                                        language = DeviceLanguage.LANGUAGE_PORTUGUESE;
                                        break;
                                    case 0x13:
                                        language = DeviceLanguage.LANGUAGE_RUSSIAN;
                                        break;
                                    case 0x52:
                                        language = DeviceLanguage.LANGUAGE_TURKISH;
                                        break;
                                    default:
                                        language = DeviceLanguage.LANGUAGE_ENGLISH;
                                        break;
                                }
                                mCallback.onLanguage(language);
                                break;
                            case KEY_VERSION_RSP:
                                ApplicationLayerResourcePacket versionPacket = new ApplicationLayerResourcePacket();
                                versionPacket.parseData(keyData);
                                mCallback.onResourceVersion(versionPacket);
                                break;
                            case KEY_DEVICE_SCREEN_LIGHT_RSP:
                                int light = keyData[0] & 0x0FF;
                                mCallback.onScreenLight(light);
                                break;
                            // The raw value is logged in hex before decoding, so the wire bytes
                            // stay visible even if parseData2 reads them differently.
                            case KEY_SETTING_NOTIFY_SWITCH_RSP:
                                SDKLogger.d(D, "notify: " + DataConverter.bytes2Hex(keyData));
                                ApplicationLayerNotifyPacket notifyPackets = new ApplicationLayerNotifyPacket();
                                // This branch uses parseData2, not parseData, which every other
                                // packet decode in this switch uses.
                                notifyPackets.parseData2(keyData);
                                mCallback.onSettingCmdRequestNotifySwitch(notifyPackets);
                                break;
                            case KEY_SETTING_CLASSIC_ADDRESS_RSP:
                                ApplicationLayerEarMacPacket earMacPacket = new ApplicationLayerEarMacPacket();
                                earMacPacket.parseData(keyData);
                                mCallback.onEarMac(earMacPacket);
                                break;
                            case KEY_SETTING_CLASSIC_STATUS_RSP:
                                ApplicationLayerEarStatusPacket earStatusPacket = new ApplicationLayerEarStatusPacket();
                                earStatusPacket.parseData(keyData);
                                mCallback.onEarStatus(earStatusPacket);
                                break;
                            case KEY_SETTING_TURN_OVER_WRIST_RSP:
                                // True only when the first byte equals 0x01; every other value,
                                // 0x00 included, reads as false.
                                mCallback.onTurnOverWristSettingReceive(keyData[0] == TURN_OVER_WRIST_CONTROL_ENABLE);
                                break;
                            default:
                                //for default
                                SDKLogger.i(D, "onDataReceive, unknown key id: " + keyId);
                                break;
                        }
                        break;
                    //bond
                    case CMD_BOND_REG:
                        // Both cases pass the first value byte as a signed byte with no masking,
                        // to be compared with the BOND_RSP or LOGIN_RSP constants.
                        switch (keyId) {
                            case KEY_BOND_RSP:
                                mCallback.onBondCmdRequestBond(keyData[0]);
                                break;
                            case KEY_LOGIN_RSP:
                                mCallback.onBondCmdRequestLogin(keyData[0]);
                                break;
                            default:
                                //for default
                                SDKLogger.i(D, "onDataReceive, unknown key id: " + keyId);
                                break;
                        }
                        break;
                    // Only key 65 is handled, and it is passed on as an unsigned int. With no
                    // default branch, any other factory-test key is dropped without a log line.
                    case CMD_FACTORY_TEST:
                        switch (keyId) {
                            case KEY_FAC_TEST_SILENCE_UPGRADE_RSP:
                                mCallback.onSilenceUpgradeModel(keyData[0] & 0xff);
                                break;
                        }
                        break;
                    //phone
                    case CMD_CTRL:
                        // Photo and find-phone keys carry no value that is read. Music and OTA
                        // keys use their first byte.
                        switch (keyId) {
                            case KEY_CTRL_PHOTO_RSP:
                                mCallback.onTakePhotoRsp();
                                break;
                            case KEY_CTRL_FIND_PHONE_RSP:
                                mCallback.onFindPhone();
                                break;
                            case key_CTRL_MUSIC_CONTROL:
                                // Codes 0x00 through 0x06 map in order to play, pause, toggle,
                                // next, previous, volume up and volume down; for example, 0x03
                                // calls onMusicNext. Any other code is only logged by the line
                                // below and has no effect.
                                int controlCode = keyData[0] & 0xff;
                                SDKLogger.w(D, "on music" + controlCode);
                                switch (controlCode) {
                                    case 0x00:
                                        mCallback.onMusicPlay();
                                        break;
                                    case 0x01:
                                        mCallback.onMusicPause();
                                        break;
                                    case 0x02:
                                        mCallback.onMusicToggle();
                                        break;
                                    case 0x03:
                                        mCallback.onMusicNext();
                                        break;
                                    case 0x04:
                                        mCallback.onMusicPre();
                                        break;
                                    case 0x05:
                                        mCallback.onMusicVolumeUp();
                                        break;
                                    case 0x06:
                                        mCallback.onMusicVolumeDown();
                                        break;
                                }
                                break;
                            // Read as unsigned, so the callback receives a value from 0 to 255.
                            case KEY_CTRL_OTA_STATUS_RSP:
                                int ota_status = keyData[0] & 0xff;
                                mCallback.onSilenceOtaStatus(ota_status);
                                break;
                            default:
                                SDKLogger.w(D, "onDataReceive, unknown key id: " + keyId);
                                break;
                        }

                        break;
                    //sports data
                    case CMD_SPORTS_DATA:

                        // Most sports replies are parsed into a fresh packet whose parseData
                        // result is not checked. Only the history-end case acts on a parse result.
                        switch (keyId) {
                            //running
                            case KEY_SPORTS_RUNNIG_RSP:
                                ApplicationLayerStepPacket stepPacket = new ApplicationLayerStepPacket();
                                stepPacket.parseData(keyData);
                                mCallback.onSportDataCmdStepData(stepPacket);
                                break;
                            //sleep
                            case KEY_SPORTS_SLEEP_RSP:
                                ApplicationLayerSleepPacket sleepPacket = new ApplicationLayerSleepPacket();
                                sleepPacket.parseData(keyData);
                                mCallback.onSportDataCmdSleepData(sleepPacket);
                                break;
                            case KEY_SPO2_DATA_RSP:
                                ApplicationLayerSpo2Packet spo2Packet = new ApplicationLayerSpo2Packet();
                                spo2Packet.parseData(keyData);
                                mCallback.onSpo2DataReceive(spo2Packet);
                                break;
                            case KEY_SPORTS_HIS_SYNC_BEG:
                                ApplicationLayerBeginPacket beginPacket = new ApplicationLayerBeginPacket();
                                beginPacket.parseData(keyData);
                                // A total count of 0 is reported as null rather than as an empty
                                // packet, so callbacks test for null to detect "no history to
                                // sync".
                                if (beginPacket.getTotalCount() == 0) {
                                    mCallback.onSportDataCmdHistorySyncBegin(null);
                                } else {
                                    mCallback.onSportDataCmdHistorySyncBegin(beginPacket);
                                }
                                break;
                            case KEY_SPORTS_HIS_SYNC_END:
                                ApplicationLayerTodaySumSportPacket sumSportPacket = null;
                                sumSportPacket = new ApplicationLayerTodaySumSportPacket();
                                // An empty value or a failed parse both give null, so
                                // onSportDataCmdHistorySyncEnd receives either a fully parsed
                                // summary or null.
                                if (keyData.length == 0) {
                                    sumSportPacket = null;
                                } else {
                                    if (!sumSportPacket.parseData(keyData)) {
                                        sumSportPacket = null;
                                    }
                                }
                                mCallback.onSportDataCmdHistorySyncEnd(sumSportPacket);
                                break;
                            case KEY_SPORTS_DATA_RSP:
                                ApplicationLayerSportPacket sportPacket = new ApplicationLayerSportPacket();
                                sportPacket.parseData(keyData);
                                mCallback.onSportDataCmdSportData(sportPacket);
                                break;
                            case KEY_SPORTS_DATA_TODAY_ADJUST_RSP:
                                ApplicationLayerTodayAdjustPacket todayAdjustPacket = new ApplicationLayerTodayAdjustPacket();
                                todayAdjustPacket.parseData(keyData);
                                mCallback.onTodayAdjust(todayAdjustPacket);
                                break;
                            case KEY_SPORTS_HRP_DATA_RSP:
                                ApplicationLayerHrpPacket hrpPacket = new ApplicationLayerHrpPacket();

                                if (deviceFunction != null) {
                                    hrpPacket.parseData(keyData);
                                } else {
                                    hrpPacket.parseData(keyData);
                                }

                                mCallback.onSportDataCmdHrpData(hrpPacket);

                                break;
                            case KEY_SPORTS_HRP_DATA_LIST_RSP:
                                ApplicationLayerRateListPacket listPacket = new ApplicationLayerRateListPacket();

                                if (deviceFunction != null) {
                                    listPacket.parseData(keyData);
                                } else {
                                    listPacket.parseData(keyData);
                                }

                                mCallback.onRateList(listPacket);
                                break;
                            case KEY_SPORTS_BP_DATA_RSP:
                                ApplicationLayerBpPacket bpPacket = new ApplicationLayerBpPacket();
                                bpPacket.parseData(keyData);
                                mCallback.onSportDataCmdBpData(bpPacket);
                                break;
                            case KEY_SPORTS_HRP_CONTINUE_RSP:
                                // The cast is required because 0x80 is the int 128 while
                                // keyData[0] is signed. (byte) 0x80 is -128, so comparing without
                                // the cast would never match. This matches the 0x80 enable marker
                                // that SportDataCmdHrpContinueSet writes.
                                boolean success = keyData[0] == (byte) 0x80;
                                mCallback.onSportDataCmdHrpContinueParamRsp(success);
                                break;
                            case KEY_SPORTS_BP_CONTINUE_RSP:
                                // True only for 0x01, the same byte SportDataCmdBpContinueSet
                                // writes for enabled.
                                mCallback.onSportDataCmdBpContinueParamRsp(keyData[0] == 0x01);
                                break;
                            case KEY_SPORTS_RATE_REMINDER_RSP:
                                ApplicationLayerRateReminderControlPacket rateReminderControlPacket = new ApplicationLayerRateReminderControlPacket();
                                rateReminderControlPacket.parseData(keyData);
                                mCallback.onSportDataCmdRateReminderRsp(rateReminderControlPacket);
                                break;
                            default:
                                //for default
                                SDKLogger.w(D, "onDataReceive, unknown key id: " + keyId);
                                break;
                        }
                        break;
                    // Only this key packet is skipped; the loop goes on with the next key packet
                    // of the same buffer.
                    default:
                        SDKLogger.w(D, "onDataReceive, unknown command id: " + commandId);
                        break;
                }
            }
        }
    };
    /**
     * Public field that the two heart-rate branches of onDataReceive test against null; this class
     * never assigns it.
     */
    public ApplicationLayerFunctionPacket deviceFunction;

    /*==========================================================================
     *                 Constructor & connect & disconnect

     *==========================================================================
     */
    public ApplicationLayer(Context context, ApplicationLayerCallback callback) {
        // mCallback is assigned before the transport is built, so it is already set if the
        // transport raises an event through mTransportCallback during or right after construction.
        SDKLogger.d(D, "initial");
        mCallback = callback;
        // Every later command uses this one transport, built with the given context and the
        // field-initialized callback.
        mTransportLayer = new TransportLayer(context, mTransportCallback);
    }

    /**
     * Returns the transport's result for starting the connection. The resulting state is reported
     * through onConnectionStateChange, which this class forwards unchanged.
     */
    public boolean connect(String address) {
        SDKLogger.d(D, "connect with: " + address);
        return mTransportLayer.connect(address);
    }

    /**
     * Both close and disconnect only delegate; this class holds no resources of its own to
     * release.
     */
    public void close() {
        SDKLogger.d(D, "close()");
        mTransportLayer.close();
    }

    public void disconnect() {
        mTransportLayer.disconnect();
    }
    /*==========================================================================
     *                Set device name
     *==========================================================================
     */

    /**
     * Name Request to change the device name
     *
     * @param name device name
     */
    public void setDeviceName(String name) {
        SDKLogger.d(D, "set name, name: " + name);

        // The name goes straight to the transport and is not wrapped in the command/key packet
        // format used by the other setters.
        mTransportLayer.setDeviceName(name);
    }

    public void getDeviceName() {
        SDKLogger.d(D, "getDeviceName");

        // Returns nothing. Names reported by the transport arrive through onNameReceive, which
        // forwards them unchanged to mCallback.
        mTransportLayer.getDeviceName();
    }
    /*==========================================================================
     *                 Setting commands

     *==========================================================================
     */

    /**
     * System setting command: time set the request
     *
     * @param year   year
     * @param month  month
     * @param day    day
     * @param hour   hours
     * @param minute minute
     * @param second second
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdTimeSetting(int year, int month, int day, int hour, int minute, int second) {
        SDKLogger.d(D, "year: " + year + "" + month + ", day: " + day + ", hour: " + hour + ", min: " + minute + ", sec: " + second);

        // The byte layout of the date and time is decided entirely by ApplicationLayerTimePacket;
        // this method only places it under key 0x02.
        ApplicationLayerTimePacket timePacket = new ApplicationLayerTimePacket(year, month, day, hour, minute, second);
        byte[] keyPacket = timePacket.getPacket();
        // Every sender wraps in the same two steps, key packet first and then the command
        // envelope, so a command byte always precedes the key data it applies to.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_TIMER, keyPacket));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        // true only means the transport accepted the bytes. Any device reply comes later through
        // onDataReceive and the callback.
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting command: an alarm setting request
     *
     * @param packet arguments
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdAlarmsSetting(ApplicationLayerAlarmsPacket packet) {
        SDKLogger.d(D, "SettingCmdAlarmSetting");

        byte[] alarmData = null;
        // A null or empty list sends key 0x03 with no value, while more than 8 alarms returns
        // false without sending. For example, 9 alarms gives false, and 0 alarms sends a
        // value-less alarm key.
        if ((packet == null) || (packet.size() == 0)) {
            alarmData = null;
        } else if (packet.size() > 8) {
            return false;
        } else {
            alarmData = packet.getPacket();
        }

        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_ALARM, alarmData));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting command: a request for an alarm request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestAlarmList() {
        SDKLogger.d(D, "SettingCmdRequestAlarmList");

        // The reply key 0x05 is parsed into ApplicationLayerAlarmsPacket and delivered to
        // onSettingCmdRequestAlarmList.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_GET_ALARM_LIST_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting command: user info setting request
     *
     * @param packet arguments
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdUserSetting(ApplicationLayerUserPacket packet) {
        SDKLogger.d(D, "SettingCmdUserSetting");

        // packet.getPacket() is called without a null check, so a null packet throws
        // NullPointerException before anything is sent.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_USER_PROFILE, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting commands: The target goal setting requests
     *
     * @param packet arguments
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdTargetSetting(ApplicationLayerGoalPacket packet) {
        // The log line calls packet.toString(), so a null packet fails here before the packet is
        // built.
        SDKLogger.d(D, "ApplicationLayerGoalPacket: " + packet.toString());

        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_TARGET, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting command: useful long sitting setting requests
     *
     * @param packet arguments
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdLongSitSetting(ApplicationLayerSitPacket packet) {
        SDKLogger.d(D, "SettingCmdLongSitSetting");

        // The settings are written under key 0x08. Reading them back uses request 0x09, whose 0x0A
        // reply is parsed into a fresh ApplicationLayerSitPacket.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_SIT_TOOLONG_NOTIFY, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting command: The phone operating system settings
     *
     * @param os operating system type
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdPhoneOSSetting(byte os) {
        SDKLogger.d(D, "mode: " + os);

        // Always two value bytes, the OS code then 0x00. For example, PHONE_OS_IOS sends 01 00
        // under key 0x01.
        byte[] data = new byte[2];
        data[0] = os;
        data[1] = 0x00;
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_PHONE_OS, data));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System settings commands: settings message switch
     */
    public boolean SettingCmdNotifySetting(ApplicationLayerNotifyPacket packet) {
        SDKLogger.d(D, "packet: " + packet.toString());
        // Writes all notification switches in one key, 0x10. A null packet throws at the toString
        // in the log line above.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_NOTIFY_ALL, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting commands: Request to long sitting setting
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestLongSitSetting() {
        SDKLogger.d(D, "SettingCmdRequestLongSitSetting");

        // The request carries no value; the 0x0A reply reaches onSettingCmdRequestLongSit.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_SIT_TOOLONG_SWITCH_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting commands: units set the request
     *
     * @param packet arguments
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdSettingUnit(ApplicationLayerUnitPacket packet) {
        SDKLogger.d(D, "SettingCmdSettingUnit");

        // Reading the unit back uses SettingCmdRequestUnit, whose reply only reports whether its
        // byte equals SUCCESS.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_UNIT_SYSTEM_SETTING, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System set commands: disturb sets the request
     *
     * @param packet
     * @return
     */
    public boolean SettingCmdSettingDisturbSetting(ApplicationLayerDisturbPacket packet) {
        SDKLogger.d(D, "SettingCmdSettingDisturbSetting");

        // The 0x18 reply to a later SettingCmdRequestDisturbSetting is parsed into the same
        // ApplicationLayerDisturbPacket type that is sent here.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_DISTURB_SETTING, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting commands: Screen time settings request
     *
     * @param second second
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdSettingScreenLightDuration(int second) {
        SDKLogger.d(D, "SettingCmdSettingScreenLightDuration");

        // Only the low 8 bits of second are sent. For example, 15 becomes 0x0F and 300 becomes
        // 0x2C (44).
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SCREEN_LIGHT_DURATION_SETTING, new byte[]{(byte) (second & 0xff)}));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting commands: request for screen duration
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestScreenLightDurationSetting() {
        SDKLogger.d(D, "SettingCmdRequestScreenLightDurationSetting");

        // The 0x1B reply's first byte, read unsigned, reaches onScreenLightDuration.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SCREEN_LIGHT_DURATION_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setup commands: language settings
     *
     * @param language device language
     * @return
     */
    public boolean SettingCmdSettingLanguage(DeviceLanguage language) {
        SDKLogger.d(D, "SettingCmdSettingLanguage");

        byte[] data = new byte[1];
        // A Java switch on a null enum throws NullPointerException, so language must not be null.
        // Enum constants not listed here send 0x00, the same byte as English.
        switch (language) {
            case LANGUAGE_SAMPLE_CHINESE:
                data[0] = 0x01;
                break;
            case LANGUAGE_TRADITIONAL_CHINESE:
                data[0] = 0x02;
                break;
            case LANGUAGE_ENGLISH:
                data[0] = 0x00;
                break;
            case LANGUAGE_SPANISH:
                data[0] = 0x57;
                break;
            case LANGUAGE_FRENCH:
                data[0] = 0x14;
                break;
            case LANGUAGE_GERMAN:
                data[0] = 0x12;
                break;
            case LANGUAGE_ITALIAN:
                data[0] = 0x60;
                break;
            case LANGUAGE_JAPANESE:
                data[0] = 0x41;
                break;
            case LANGUAGE_SWEDISH:
                data[0] = 0x42;
                break;
            case LANGUAGE_KOREAN:
                data[0] = 0x1D;
                break;
            case LANGUAGE_PORTUGUESE:
                data[0] = 0x3E;
                break;
            case LANGUAGE_RUSSIAN:
                data[0] = 0x13;
                break;
            case LANGUAGE_TURKISH:
                data[0] = 0x52;
                break;
            default:
                data[0] = 0x00;
                break;
        }
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_LANGUAGE_SETTING, data));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Request to set up commands: language settings
     *
     * @return time is allowed true: false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestLanguage() {
        SDKLogger.d(D, "SettingCmdRequestLanguage");

        // The 0x1E reply goes through the receive-side language table, where unknown codes become
        // English.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_LANGUAGE_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Settings order: sends the same language request as SettingCmdRequestLanguage
     *
     * @return true: allowed to run false: the application layer protocol package building failure
     */
    public boolean SettingCmdRequestBattery() {
        SDKLogger.d(D, "SettingCmdRequestLanguage");

        // The reply to this key is decoded by the KEY_LANGUAGE_RSP branch and reaches onLanguage.
        // onBattery is driven only by notify key 0x07 from the device.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_LANGUAGE_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Set up command: request resources version
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestResource() {
        SDKLogger.d(D, "SettingCmdRequestResource");

        // The 0x20 reply is parsed into ApplicationLayerResourcePacket and delivered to
        // onResourceVersion.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_VERSION_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Settings order: set the screen brightness value
     *
     * @param light
     * @return
     */
    public boolean SettingCmdSettingScreenLight(int light) {
        SDKLogger.d(D, "SettingCmdRequestLanguage");

        // Only the low 8 bits of light are sent, so 256 becomes 0x00 and 255 stays 0xFF.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_DEVICE_SCREEN_LIGHT_SETTING, new byte[]{(byte) (light & 0xff)}));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Ask: ask for the screen brightness
     *
     * @return time is allowed true: false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestScreenLight() {
        SDKLogger.d(D, "SettingCmdRequestLanguage");

        // The 0x23 reply's first byte, read unsigned, reaches onScreenLight.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_DEVICE_SCREEN_LIGHT_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System settings commands: do-not-disturb setting request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestDisturbSetting() {
        SDKLogger.d(D, "SettingCmdRequestDisturbSetting");

        // The 0x18 reply is parsed into ApplicationLayerDisturbPacket and delivered to onDisturb.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_DISTURB_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System set commands: unit settings request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestUnit() {
        SDKLogger.d(D, "SettingCmdRequestUnit");

        // The 0x0D reply, matched as KEY_UNIT_SYSTEM_REQ + 1, reaches onUnit as a boolean.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_UNIT_SYSTEM_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System setting commands: request the notification switch settings
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestNotifySwitchSetting() {
        SDKLogger.d(D, "SettingCmdRequestNotifySwitchSetting");

        // The 0x12 reply is decoded with ApplicationLayerNotifyPacket.parseData2 and delivered to
        // onSettingCmdRequestNotifySwitch.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_NOTIFY_SWITCH_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System set command: turn over wrist setting request
     *
     * @param enable requested state
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdTurnOverWristSetting(boolean enable) {
        SDKLogger.d(D, "enable: " + enable);

        // A single byte: 0x01 when enabled, 0x00 otherwise.
        byte[] data = new byte[]{enable ? TURN_OVER_WRIST_CONTROL_ENABLE : TURN_OVER_WRIST_CONTROL_DISABLE};
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_TURN_OVER_WRIST_SET, data));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System set commands: rotate the wrist translator's settings request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestTurnOverWristSetting() {
        SDKLogger.d(D, "SettingCmdRequestTurnOverWristSetting");

        // The 0x2C reply reaches onTurnOverWristSettingReceive, true only for 0x01.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_TURN_OVER_WRIST_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * System set commands: home page setting request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdRequestHomePager() {
        SDKLogger.d(D, "SettingCmdRequestHomePager");

        // The 0x15 reply is parsed into ApplicationLayerScreenStylePacket and delivered to
        // onHomePager.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_DEVICE_HOME_PAGER_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * To set commands
     *
     * @param pager
     * @return
     */
    public boolean SettingCmdHomePagerSetting(int pager) {
        SDKLogger.d(D, "SettingCmdRequestHomePager");

        // Sends only the low 8 bits of pager under key 0x13; for example, 3 becomes 0x03.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_DEVICE_HOME_PAGER_SET, new byte[]{(byte) (pager & 0xff)}));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * To set commands: where and in which colour the custom watch face shows the time
     *
     * @param packet colour, gravity and position of the time
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SettingCmdCustomUiSetting(ApplicationLayerCustomUiPacket packet) {
        SDKLogger.d(D, "SettingCmdCustomUiSetting");

        // The colour, gravity and position encoding comes entirely from packet.getPacket(); no
        // reply key is matched for this setting.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_CUSTOM_UI_SET, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /*==========================================================================
     *                 Bond commands

     *==========================================================================
     */

    /**
     * Tie: bond request
     *
     * @param userId user account information, truncated to 32 bytes
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean BondCmdRequestBond(String userId) {
        SDKLogger.d(D, "userId=" + userId);

        // The id always fills a fixed 32-byte field: longer ids keep their first 32 bytes, and
        // shorter ones are zero-padded. For example, 5 bytes of id give those 5 bytes followed by
        // 27 zeros.
        byte[] temp = StringByteTrans.Str2Bytes(userId);
        byte[] keyValue = new byte[32];
        if (temp.length > 32) {
            System.arraycopy(temp, 0, keyValue, 0, 32);
        } else {
            System.arraycopy(temp, 0, keyValue, 0, temp.length);
        }
        SDKLogger.i(D, "keyValue=" + DataConverter.bytes2Hex(keyValue));

        // The 0x02 reply's first byte goes, unmasked, to onBondCmdRequestBond.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_BOND_REG, ApplicationLayerKeyPacket.preparePacket(KEY_BOND_REQ, keyValue));
        SDKLogger.i(D, "appData=" + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * A tied order: login request
     *
     * @param userId user information, truncated to 32 bytes
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean BondCmdRequestLogin(String userId) {
        SDKLogger.d(D, "userid: " + userId);

        // Uses the same 32-byte, zero-padded layout as BondCmdRequestBond, so a login id is
        // encoded exactly as the bond id was.
        byte[] temp = StringByteTrans.Str2Bytes(userId);
        byte[] keyValue = new byte[32];
        if (temp.length > 32) {
            System.arraycopy(temp, 0, keyValue, 0, 32);
        } else {
            System.arraycopy(temp, 0, keyValue, 0, temp.length);
        }
        SDKLogger.i(D, "keyValue: " + DataConverter.bytes2Hex(keyValue));

        // The 0x04 reply's first byte goes, unmasked, to onBondCmdRequestLogin, to be compared
        // with the LOGIN_RSP values.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_BOND_REG, ApplicationLayerKeyPacket.preparePacket(KEY_LOGIN_REQ, keyValue));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * A tied order: remove bond request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean BondCmdRequestRemoveBond() {
        // Sends a one-byte value of 0x00 rather than no value, unlike the requests here that pass
        // null.
        byte[] keyValue = new byte[1];
        SDKLogger.i(D, "keyValue: " + DataConverter.bytes2Hex(keyValue));
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_BOND_REG, ApplicationLayerKeyPacket.preparePacket(KEY_UNBOND, keyValue));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /*==========================================================================
     *                 Notify commands

     *==========================================================================
     */

    /**
     * Call notification: send phone number request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean NotifyCmdCallNotifyInfoSetting() {
        SDKLogger.d(D, "NotifyCmdCallNotifyInfoSetting");

        // Delegates with an empty string, which the overload turns into key 0x01 with no value.
        return NotifyCmdCallNotifyInfoSetting("");
    }

    /**
     * Call notice: send phone number request
     *
     * @param showData phone number
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean NotifyCmdCallNotifyInfoSetting(String showData) {
        SDKLogger.d(D, "showData: " + showData);

        byte[] showDataArray = null;
        // TextUtils.isEmpty is true for both null and "", and either case sends the key with no
        // value.
        if (TextUtils.isEmpty(showData)) {
            showDataArray = ApplicationLayerKeyPacket.preparePacket(KEY_NOTIFY_IMCOMING_CALL, null);
        } else {
            // getBytes uses the platform default charset, UTF-8 on Android. There is no length cap
            // here, unlike the 200-byte cap in NotifyCmdOtherNotifyInfoSetting.
            showDataArray = ApplicationLayerKeyPacket.preparePacket(KEY_NOTIFY_IMCOMING_CALL, showData.getBytes());
        }
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_NOTIFY, showDataArray);

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Call notification: an incoming call request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean NotifyCmdCallAcceptNotifyInfoSetting() {
        SDKLogger.d(D, "NotifyCmdCallAcceptNotifyInfoSetting");

        // Carries no value. A device-side accept arrives separately as notify key 0x08 and calls
        // onAcceptCallReceived.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_NOTIFY, ApplicationLayerKeyPacket.preparePacket(KEY_NOTIFY_IMCOMING_CALL_ACC, null));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Call notification: refused phone request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean NotifyCmdCallRejectNotifyInfoSetting() {
        SDKLogger.d(D, "NotifyCmdCallRejectNotifyInfoSetting");

        // Carries no value. The end of a call arrives from the device as notify key 0x05 and calls
        // onEndCallReceived.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_NOTIFY, ApplicationLayerKeyPacket.preparePacket(KEY_NOTIFY_IMCOMING_CALL_REJ, null));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    public boolean NotifyCmdOtherNotifyInfoSetting(byte info) {
        SDKLogger.d(D, "NotifyCmdOtherNotifyInfoSetting, info: " + info);

        // Delegates with an empty string, so only the single info byte is sent.
        return NotifyCmdOtherNotifyInfoSetting(info, "");
    }

    /**
     * Other notice: notice request
     *
     * @param info     notice types
     * @param showData notice content
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean NotifyCmdOtherNotifyInfoSetting(byte info, String showData) {
        SDKLogger.d(D, "info: " + info + "showData: " + showData);

        byte[] data;
        // With no text, the value is just the type byte. With text, it is the type byte followed
        // by up to 200 text bytes. For example, 250 bytes of text give a 201-byte value, with info
        // at index 0 and text bytes 0 to 199 after it.
        if (TextUtils.isEmpty(showData)) {
            data = new byte[]{info};
        } else {
            byte[] buffer = showData.getBytes();
            int len = buffer.length;
            if (len > 200) {
                len = 200;
            }
            data = new byte[len + 1];
            data[0] = info;
            System.arraycopy(buffer, 0, data, 1, len);
        }

        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_NOTIFY, ApplicationLayerKeyPacket.preparePacket(KEY_NOTIFY_INCOMING_OTHER_NOTIFY, data));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Notice command: end SOS request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean NotifyCmdEndSos() {
        SDKLogger.d(D, "NotifyCmdEndSos");

        // An SOS raised on the device arrives as notify key 0x09 and calls onSos. This sends key
        // 0x0A with no value.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_NOTIFY, ApplicationLayerKeyPacket.preparePacket(KEY_NOTIFY_END_SOS, null));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /*==========================================================================
     *                 Sport data commands

     *==========================================================================
     */

    /**
     * Movement data: syncing data request
     *
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SportDataCmdRequestData() {
        SDKLogger.d(D, "SportDataCmdRequestData");

        // The value-less key 0x01 under CMD_SPORTS_DATA. Whatever comes back is decoded by the
        // sports branch of onDataReceive, for example step, sleep, SpO2, history begin and history
        // end.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports data commands: set the data synchronization
     *
     * @param mode synchronous mode
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SportDataCmdSyncSetting(byte mode) {
        SDKLogger.d(D, "mode: " + mode);

        byte[] data = new byte[1];
        // The mode byte is sent unchanged, so any byte value is accepted, not only the two
        // SPORT_DATA_SYNC_MODE constants.
        data[0] = mode;

        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_DATA_SYNC, data));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports data commands: sync today's data
     *
     * @param packet exercise data for the data
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SportDataCmdSyncToday(ApplicationLayerTodaySportPacket packet) {
        SDKLogger.d(D, "SportDataCmdSyncToday");
        // packet.getPacket() is called without a null check. The result goes under key 0x0A.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_DATA_TODAY_SYNC, packet.getPacket()));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports data commands: sync recent data
     *
     * @param packet
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean SportDataCmdSyncRecently(ApplicationLayerRecentlySportPacket packet) {
        SDKLogger.d(D, "SportDataCmdSyncRecently");

        // This is written under key 0x0B, and a null packet throws NullPointerException here.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_DATA_LAST_SYNC, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Movement data: today adjust data request
     *
     * @return
     */
    public boolean SportDataRequestTodayAdjust() {
        SDKLogger.d(D, "SportDataRequestTodayAdjust: ");
        // The 0x09 reply is parsed into ApplicationLayerTodayAdjustPacket and delivered to
        // onTodayAdjust.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_DATA_TODAY_ADJUST_REQ, null));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports data commands: send HR continuous measurement request
     *
     * @param enable
     * @param time
     * @return
     */
    public boolean SportDataCmdHrpContinueSet(boolean enable, int time) {
        SDKLogger.d(D, "SportDataCmdHrpContinueRequest, enable: " + enable + ", interval: " + time);

        // Two bytes: 0x80 or 0x00, then the interval cast to a byte. For example, enable with 300
        // sends 80 2C, because only the low 8 bits of 300 survive.
        byte[] data = new byte[]{(byte) (enable ? 0x80 : 0x00), (byte) time};

        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_HRP_CONTINUE_SET, data));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports data commands: BP is continuous measurement requests
     *
     * @param enable
     * @return
     */
    public boolean SportDataCmdBpContinueSet(boolean enable) {
        SDKLogger.d(D, "SportDataCmdHrpContinueRequest, enable: " + enable);

        // A single byte, 0x01 or 0x00. The BP continue reply counts as success on the same 0x01.
        byte[] data = new byte[]{(byte) (enable ? 0x01 : 0x00)};

        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_BP_CONTINUE_SET, data));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports data commands: rate reminders
     *
     * @param enable
     * @param threshold
     * @return
     */
    public boolean SportDataCmdRateReminderSet(boolean enable, int threshold) {
        SDKLogger.d(D, "SportDataCmdRateReminderSet, value: " + threshold);

        // Two bytes: 0x01 or 0x00, then the low 8 bits of threshold. For example, 130 is sent as
        // 0x82 even though the Java byte reads -126.
        byte[] data = new byte[]{(byte) (enable ? 0x01 : 0x00), (byte) threshold};

        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA,
                ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_RATE_REMINDER_SET, data));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports data commands: sends a HR sampling the parameter request
     *
     * @return
     */
    public boolean SportDataCmdHrpContinueParamRequest() {
        SDKLogger.d(D, "SportDataCmdHrpContinueParamRequest");

        // The 0x16 reply reaches onSportDataCmdHrpContinueParamRsp as true only when its first
        // byte is 0x80.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_HRP_CONTINUE_GET, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports commands: BP setting parameters request
     *
     * @return
     */
    public boolean SportDataCmdBpRequest() {
        SDKLogger.d(D, "SportDataCmdHrpContinueParamRequest");

        // The 0x19 reply reaches onSportDataCmdBpContinueParamRsp as true only when its first byte
        // is 0x01.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_BP_CONTINUE_GET, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /**
     * Sports: rate reminder setting request
     *
     * @return
     */
    public boolean SportDataCmdRateReminderRequest() {
        SDKLogger.d(D, "SportDataCmdRateReminderRequest");

        // The 0x1C reply is parsed into ApplicationLayerRateReminderControlPacket and delivered to
        // onSportDataCmdRateReminderRsp.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_RATE_REMINDER_GET, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /*==========================================================================
     *                 Factory inspection commands

     *==========================================================================
     */
    public boolean FACCmdRequestSilenceUpgradeModel() {
        // Key 64 with no value. The 65 reply's first byte, read unsigned, reaches
        // onSilenceUpgradeModel.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_FACTORY_TEST, ApplicationLayerKeyPacket.preparePacket(KEY_FAC_TEST_SILENCE_UPGRADE_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    public boolean FACCmdSetSilenceUpgradeModel(int mode) {
        // Key 63 carries the low 8 bits of mode. For example, 257 is sent as 0x01.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_FACTORY_TEST, ApplicationLayerKeyPacket.preparePacket(KEY_FAC_TEST_SILENCE_UPGRADE, new byte[]{(byte) (mode & 0xff)}));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    /*==========================================================================
     *                 Control commands

     *==========================================================================
     */

    /**
     * Camera control instruction
     *
     * @param cmd states
     * @return true: allowed to run false: the application layer protocol package building failure or configuration
     */
    public boolean ControlCmdCameraControl(byte cmd) {
        SDKLogger.d(D, "cmd: " + cmd);

        // The cmd byte is sent unchanged as the only value byte, so any byte is accepted, not only
        // the CAMERA_CONTROL constants.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_CTRL, ApplicationLayerKeyPacket.preparePacket(KEY_CTRL_APP_REQ, new byte[]{cmd}));

        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    public boolean RequestClassicAddress() {
        SDKLogger.d(D, "LogCmdRequestLog");

        // The 0x28 reply is parsed into ApplicationLayerEarMacPacket and delivered to onEarMac.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_CLASSIC_ADDRESS_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    public boolean RequestClassicStatus() {
        SDKLogger.d(D, "RequestClassicStatus");

        // The 0x2A reply is parsed into ApplicationLayerEarStatusPacket and delivered to
        // onEarStatus.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SETTING, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_CLASSIC_STATUS_REQ, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    public boolean SettingFullSync() {
        SDKLogger.d(D, "SettingFullSync");

        // Sends key 0xFA with no value under CMD_SPORTS_DATA. No reply key for it is matched in
        // onDataReceive.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SETTING_FULL_SYNC, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }


    public boolean SettingSyncDataEnd() {
        // Sends key 0x07 with no value under CMD_SPORTS_DATA. It is distinct from the history-end
        // key 0x06, which is only received.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SPORTS_DATA_END, null));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    public boolean SettingSleepTimeAdjust(ApplicationLayerSleepTimeAdjustPacket packet) {
        // The adjustment bytes come from packet.getPacket() and go under key 0x10. A null packet
        // throws NullPointerException.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_SPORTS_DATA, ApplicationLayerKeyPacket.preparePacket(KEY_SLEEP_TIME_ADJUST, packet.getPacket()));
        SDKLogger.i(D, "appData: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    public boolean SettingMusicStatus(ApplicationLayerMusicPlayerPacket packet) {
        // Sends the player state under key 0x19. Control presses from the device come back on key
        // 0x18 and map to the onMusic callbacks.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_CTRL, ApplicationLayerKeyPacket.preparePacket(KEY_CTRL_MUSIC_STATUS, packet.getPacket()));
        SDKLogger.i(D, "Music status: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }

    public boolean ReqSilenceOtaStatus() {
        // Key 0x1A with no value under CMD_CTRL. The 0x1B reply's first byte, read unsigned,
        // reaches onSilenceOtaStatus.
        byte[] appData = ApplicationLayerPacket.preparePacket(CMD_CTRL, ApplicationLayerKeyPacket.preparePacket(KEY_CTRL_OTA_STATUS_REQ, null));
        SDKLogger.i(D, "Music status: " + DataConverter.bytes2Hex(appData));
        return mTransportLayer.sendData(appData);
    }
}
