/*
 * Forwards notifications from selected messaging apps to a connected device and turns start
 * commands into media key presses. Each posted or removed notification first triggers a broadcast.
 * A posted notification's title and text are then sent through DeviceOptManager if the per-app
 * switch in DataManager's notify packet is SUPPORT_OPEN. For media control, onCreate registers a
 * RemoteController when notification access is enabled, onStartCommand maps the "cmd" extra to a
 * key code, and sendMusicKeyEvent sends the key through that controller or falls back to
 * AudioManager. onDestroy unregisters the controller; the remoteController and registered fields
 * carry this state between those methods.
 */
package com.dalvovik.android.device;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.RemoteController;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.service.notification.NotificationListenerService;
import android.service.notification.StatusBarNotification;
import android.util.Log;
import android.view.KeyEvent;

import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.SendMessageListener;
import com.dalvovik.android.deviceopt.model.MessageType;
import com.dalvovik.android.deviceopt.model.SendMessage;
import com.dalvovik.android.util.PermissionUtils;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;

public class NotifycationService extends NotificationListenerService
        implements RemoteController.OnClientUpdateListener {

    private final String tag = "NotifycationService";

    /**
     * Intent actions broadcast with no extras on every post and every removal; receivers must
     * register for these exact strings.
     */
    private String NOTIFY_POSTED = "notify_posted";
    private String NOTIFY_REMOVED = "notify_removed";


    @Override
    public void onNotificationPosted(StatusBarNotification sbn) {
        super.onNotificationPosted(sbn);
        if (sbn != null) {
            Log.i(tag, "post = " + sbn.toString());
            // This broadcast goes out for every non-null notification before any package
            // filtering, so receivers hear about notifications from all apps, including ones that
            // are never forwarded.
            Intent intent = new Intent(NOTIFY_POSTED);
            sendBroadcast(intent);
            String packageName = sbn.getPackageName();
            Notification notification = sbn.getNotification();
            if (notification != null) {
                Bundle extras = notification.extras;
                if (extras != null) {
                    // A missing title or text becomes an empty string, so SendMessage is never
                    // built with null for either field.
                    CharSequence ctitle = extras.getCharSequence(Notification.EXTRA_TITLE);
                    String title = "";
                    if (ctitle != null) {
                        title = ctitle.toString();
                    }
                    CharSequence ctext = extras.getCharSequence(Notification.EXTRA_TEXT);
                    String content = "";
                    if (ctext != null) {
                        content = ctext.toString();
                    }

                    Log.i(tag, "title = " + title + "content = " + content);

                    if (packageName != null) {
                        Log.i(tag, "package name = " + packageName);
                        // The notify packet holds one on/off status per supported app. Until
                        // DataManager holds one, nothing is forwarded, though the broadcast above
                        // has already been sent.
                        ApplicationLayerNotifyPacket notifyPacket = DataManager.getInstance().getNotifyPacket();
                        if (notifyPacket == null) {
                            Log.i(tag, "msg data is null");
                        } else {
                            // The posting package picks which status getter and MessageType go to
                            // checkMessage. Packages not listed reach the default case and are
                            // dropped.
                            switch (packageName) {
                                case "com.tencent.mm":
                                    //过滤后台微信
                                    if (sbn.getId() != 419430) {
                                        checkMessage(packageName, title, content, notifyPacket,
                                                notifyPacket.getWeChat(), MessageType.WECHAT);
                                    }
                                    break;
                                case "com.tencent.mobileqq":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getQQ(), MessageType.QQ);
                                    break;
                                case "com.facebook.katana":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getFacebook(), MessageType.FACEBOOK);
                                    break;
                                case "com.twitter.android":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getTwitter(), MessageType.TWITTER);
                                    break;
                                case "com.linkedin.android":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getLinkedIn(), MessageType.LINKIN);
                                    break;
                                case "com.whatsapp":
                                    // This local variable shadows the logging field inside the
                                    // switch block. Notifications from this package are forwarded
                                    // only when they carry a non-empty tag; untagged ones are
                                    // dropped.
                                    String tag = sbn.getTag();
                                    if (null != tag && !tag.isEmpty()) {
                                        checkMessage(packageName, title, content, notifyPacket,
                                                notifyPacket.getWhatsApp(), MessageType.WHATS);
                                    }
                                    break;
                                case "com.instagram.android":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getInstagram(), MessageType.INSTAGRAM);
                                    break;
                                case "com.skype.raider":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getSkype(), MessageType.SKYPE);
                                    break;
                                case "com.google.android.gm":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getGmail(), MessageType.GMAIL);
                                    break;
                                case "jp.naver.line.android":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getLine(), MessageType.LINE);
                                    break;
                                case "com.viber.voip":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getViber(), MessageType.VIBER);
                                    break;
                                case "com.facebook.orca":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getMessenger(), MessageType.MESSENGER);
                                    break;
                                case "com.kakao.talk":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getKakaoTalk(), MessageType.KAKAOTALK);
                                    break;
                                case "com.vkontakte.android":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getVkonTakte(), MessageType.VKONTAKTE);
                                    break;
                                case "com.tencent.tim":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getTim(), MessageType.TIM);
                                    break;
                                case "com.alibaba.android.rimet":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getDingTalk(), MessageType.DINGTALK);
                                    break;
                                case "com.tencent.wework":
                                    checkMessage(packageName, title, content, notifyPacket,
                                            notifyPacket.getWorkWechat(), MessageType.WORKWECHAT);
                                    break;
                                // System UI notifications are ignored outright, so they never
                                // reach the push-package branch below.
                                case "com.android.systemui":
                                    break;
                                // These three packages post notifications for other apps, so the
                                // target app is found by searching the channel id for a known
                                // package name. The checks run in the order written and the first
                                // match wins, which matters when one package name is a substring
                                // of another. A channel id with no match is dropped.
                                case "com.google.android.gms":
                                case "com.huawei.hms":
                                case "com.xiaomi.xmsf":
                                    // Notification.getChannelId exists only from API 26, so below
                                    // it notifications from these packages are never forwarded.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                        String channelId = notification.getChannelId();
                                        if (channelId != null) {
                                            if (channelId.contains("com.tencent.mm")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getWeChat(), MessageType.WECHAT);
                                            } else if (channelId.contains("com.tencent.mobileqq")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getQQ(), MessageType.QQ);
                                            } else if (channelId.contains("com.facebook.katana")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getFacebook(), MessageType.FACEBOOK);
                                            } else if (channelId.contains("com.twitter.android")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getTwitter(), MessageType.TWITTER);
                                            } else if (channelId.contains("com.linkedin.android")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getLinkedIn(), MessageType.LINKIN);
                                            } else if (channelId.contains("com.whatsapp")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getWhatsApp(), MessageType.WHATS);
                                            } else if (channelId.contains("com.instagram.android")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getInstagram(), MessageType.INSTAGRAM);
                                            } else if (channelId.contains("com.skype.raider")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getSkype(), MessageType.SKYPE);
                                            } else if (channelId.contains("com.google.android.gm")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getGmail(), MessageType.GMAIL);
                                            } else if (channelId.contains("jp.naver.line.android")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getLine(), MessageType.LINE);
                                            } else if (channelId.contains("com.viber.voip")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getViber(), MessageType.VIBER);
                                            } else if (channelId.contains("com.facebook.orca")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getMessenger(), MessageType.MESSENGER);
                                            } else if (channelId.contains("com.kakao.talk")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getKakaoTalk(), MessageType.KAKAOTALK);
                                            } else if (channelId.contains("com.vkontakte.android")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getVkonTakte(), MessageType.VKONTAKTE);
                                            } else if (channelId.contains("com.tencent.tim")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getTim(), MessageType.TIM);
                                            } else if (channelId.contains("com.alibaba.android.rimet")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getDingTalk(), MessageType.DINGTALK);
                                            } else if (channelId.contains("com.tencent.wework")) {
                                                checkMessage(packageName, title, content, notifyPacket,
                                                        notifyPacket.getWorkWechat(), MessageType.WORKWECHAT);
                                            }
                                        }
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }
                    }

                } else {
                    Log.i(tag, "content is null");
                }
                // Logged even when extras are null, so every notification with a non-null
                // Notification object is dumped once.
                Log.i(tag, notification.toString());
            }
        } else {
            Log.i(tag, "post is null");
        }
    }

    /**
     * Forwards only when the app's status is exactly SUPPORT_OPEN. Any other value, including
     * null, drops the message silently. The title and content go into the SendMessage unchanged.
     */
    private void checkMessage(String packageName, String title, String content,
                              ApplicationLayerNotifyPacket data, DeviceFunctionStatus operation,
                              MessageType type) {
        if (operation == DeviceFunctionStatus.SUPPORT_OPEN) {
            Log.i(tag, "open");
            sendMsg(new SendMessage(type, title, content));
        }
    }

    @Override
    public void onNotificationRemoved(StatusBarNotification sbn) {
        super.onNotificationRemoved(sbn);
        // Unlike the posted callback, this one calls sbn.toString() without checking sbn for null
        // first.
        Log.i(tag, "remove" + sbn.toString());
        // The removal broadcast carries no extras, so receivers learn only that some notification
        // was removed, not which one.
        Intent intent = new Intent(NOTIFY_REMOVED);
        sendBroadcast(intent);
    }

    /**
     * Both fields are set by registerRemoteController and read by sendMusicKeyEvent and onDestroy.
     * registered stays false until AudioManager accepts the controller, and while it is false key
     * events take the AudioManager fallback path.
     */
    private RemoteController remoteController;
    private boolean registered = false;

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i(tag, "MusicStateListener on create");
        // Registration is attempted only when PermissionUtils reports notification access. If
        // access is granted later, this instance does not register on its own, and media keys use
        // the fallback path.
        if (PermissionUtils.isNotifyEnabled(this)) {
            registerRemoteController();
        }
    }

    @Override
    public void onDestroy() {
        // The controller is unregistered only if registration succeeded. The flag is reset so a
        // later sendMusicKeyEvent on this instance does not use a released controller.
        if (registered && remoteController != null) {
            AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                audioManager.unregisterRemoteController(remoteController);
            }
            registered = false;
        }
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        Log.i(tag, "MusicStateListener onStartCommand");
        if (intent != null) {
            // Missing intents, a missing "cmd" extra and unknown commands all fall through without
            // sending a key.
            String cmd = intent.getStringExtra("cmd");
            if (cmd != null) {
                Log.i(tag, "cmd = " + cmd);
                switch (cmd) {
                    case "pre":
                        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PREVIOUS);
                        break;
                    case "next":
                        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_NEXT);
                        break;
                    case "play":
                        // "play" maps to the play/pause toggle key, so the same command both
                        // starts and pauses playback.
                        sendMusicKeyEvent(KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE);
                        break;
                    case "volumeUp":
                        sendMusicKeyEvent(KeyEvent.KEYCODE_VOLUME_UP);
                        break;
                    case "volumeDown":
                        sendMusicKeyEvent(KeyEvent.KEYCODE_VOLUME_DOWN);
                        break;
                    default:
                        break;
                }
            }
        }

        // The framework's default return value is kept, so restart behaviour is whatever
        // NotificationListenerService defines.
        return super.onStartCommand(intent, flags, startId);
    }


    public void registerRemoteController() {
        // Each call builds a new controller with this service as its update listener and replaces
        // the stored reference.
        remoteController = new RemoteController(this, this);
        try {
            // registerRemoteController returns false when the platform refuses the controller,
            // which leaves sendMusicKeyEvent on the fallback path.
            registered = ((AudioManager) getSystemService(Context.AUDIO_SERVICE)).
                    registerRemoteController(remoteController);
        } catch (NullPointerException ex) {
            registered = false;
        }
    }


    //播放音乐控制
    public boolean sendMusicKeyEvent(int action) {
        // A key press is sent as a down event followed by an up event. didSend is true only if
        // both sends succeed: for example, down true and up false gives true & false = false.
        boolean didSend = false;
        if (registered && remoteController != null) {
            Log.i(tag, "remote send = " + action);
            KeyEvent downEvent = new KeyEvent(KeyEvent.ACTION_DOWN, action);
            didSend = remoteController.sendMediaKeyEvent(downEvent);
            KeyEvent upEvent = new KeyEvent(KeyEvent.ACTION_UP, action);
            didSend &= remoteController.sendMediaKeyEvent(upEvent);
            return didSend;
        } else {
            Log.i(tag, "AudioManager send = " + action);
            // The fallback stamps the down event with the current uptime as both its down time and
            // event time, with repeat count 0. changeAction copies that event, so the up event has
            // the same times and key code.
            long eventTime = SystemClock.uptimeMillis();

            KeyEvent downEvent = new KeyEvent(eventTime, eventTime, KeyEvent.ACTION_DOWN, action, 0);
            dispatchMediaKeyToAudioService(downEvent);
            KeyEvent upEvent = KeyEvent.changeAction(downEvent, KeyEvent.ACTION_UP);
            dispatchMediaKeyToAudioService(upEvent);
            // The fallback always reports false, even when dispatch worked, so a false result
            // cannot be read as a failed key press.
            return false;
        }
    }


    //用来分发音乐广播接收者
    private void dispatchMediaKeyToAudioService(KeyEvent event) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            try {
                audioManager.dispatchMediaKeyEvent(event);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void sendMsg(SendMessage message) {
        Log.i(tag, "send message");
        // Both callbacks are empty, so the send result is ignored and failed messages are neither
        // retried nor logged.
        DeviceOptManager.getInstance(this).sendMessage(message, new SendMessageListener() {
            @Override
            public void onSendSuccess() {

            }

            @Override
            public void onSendFail() {

            }
        });
    }

    /**
     * The RemoteController update callbacks do nothing, so playback state and metadata from the
     * media client are never tracked; the controller is used only to send keys.
     */
    @Override
    public void onClientChange(boolean clearing) {

    }

    @Override
    public void onClientPlaybackStateUpdate(int state) {

    }

    @Override
    public void onClientPlaybackStateUpdate(int state, long stateChangeTimeMs,
                                            long currentPosMs, float speed) {

    }

    @Override
    public void onClientTransportControlUpdate(int transportControlFlags) {

    }

    @Override
    public void onClientMetadataUpdate(RemoteController.MetadataEditor metadataEditor) {
    }
}
