/*
 * Starts the persistence and HTTP layers, restores the first stored user and device into
 * DataManager, and keeps an app-wide list of open activities. It registers listeners with
 * DeviceOptManager so that commands from the connected device can ring and vibrate the phone,
 * silence, reject or accept calls, run the SOS calls and SMS, and control media playback and
 * volume. When PermissionUtils.isNotifyEnabled is true, it watches active media sessions and
 * player broadcasts. Each change rebuilds musicInfos after a one-second delay, and the first
 * player's state is sent to the device only when it differs from prePacket. exitLogin tears the
 * account down: it unbinds through ConnectService, deletes the local tables and resets the SpUtil
 * flags.
 */
package com.dalvovik.android.common;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.session.MediaController;
import android.media.session.MediaSessionManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.telephony.SmsManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.multidex.MultiDexApplication;

import com.dalvovik.android.R;
import com.dalvovik.android.device.ConnectService;
import com.dalvovik.android.device.NotifycationService;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.model.MusicInfo;
import com.dalvovik.android.deviceopt.DeviceOptManager;
import com.dalvovik.android.deviceopt.listener.ControlPhoneListener;
import com.dalvovik.android.deviceopt.listener.FindPhoneListener;
import com.dalvovik.android.deviceopt.listener.MusicStatusListener;
import com.dalvovik.android.main.model.BpInfo;
import com.dalvovik.android.main.model.RateInfo;
import com.dalvovik.android.main.model.SleepInfo;
import com.dalvovik.android.main.model.SportInfo;
import com.dalvovik.android.main.model.StepInfo;
import com.dalvovik.android.network.HttpCallBack;
import com.dalvovik.android.network.HttpUtil;
import com.dalvovik.android.user.model.ContractInfo;
import com.dalvovik.android.user.model.MedalInfo;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.android.util.MusicControlUtils;
import com.dalvovik.android.util.PermissionUtils;
import com.dalvovik.android.util.PhoneControlUtils;
import com.dalvovik.android.util.SpUtil;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerMusicPlayerPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;
import com.hyb.aspectlibrary.Aspect;
import com.hyb.aspectlibrary.OnAspectListener;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class FitApplication extends MultiDexApplication implements MediaSessionManager.OnActiveSessionsChangedListener {


    private String tag = "FitApplication";
    private NotifyReceiver mNotifyReceiver = new NotifyReceiver();
    private MusicActionReceiver musicActionReceiver = new MusicActionReceiver();
    /**
     * Custom action strings that registerListener subscribes mNotifyReceiver to; receiving either
     * one schedules a music refresh through processNotify.
     */
    private String NOTIFY_POSTED = "notify_posted";
    private String NOTIFY_REMOVED = "notify_removed";
    /**
     * Rebuilt by loadMusicControl with one entry per active media session. Only element 0 is read
     * for control and reporting. It stays null until a load finds at least one session, and a load
     * that finds no sessions keeps the previous list.
     */
    private List<MusicInfo> musicInfos;
    /**
     * Last packet reported to the device, used by setMusicStatus() to skip sends whose toggle,
     * play state and volume are all unchanged.
     */
    private ApplicationLayerMusicPlayerPacket prePacket;
    /**
     * Activities registered through push and removed through pop. Duplicates are never added, and
     * exit finishes them in insertion order.
     */
    private List<BaseActivity> activitys;
    /**
     * Set only by initData, so it stays null below Lollipop or when notification access was off at
     * startup. Every getActiveSessions use sits in a try block that swallows the resulting
     * exception.
     */
    private MediaSessionManager mediaSessionManager;
    /**
     * Component of NotifycationService, handed to getActiveSessions and the session listener as
     * the notification listener through which session access is granted. It is also passed to the
     * call and music helpers.
     */
    private ComponentName mNotifyReceiveService;


    /**
     * Alarm player for find-phone; startAlarm and stopAlarm release it so that at most one
     * instance exists at a time.
     */
    private MediaPlayer mMediaPlayer;
    /**
     * Fetched lazily on the first find-phone command, then reused.
     */
    private Vibrator vibrator;

    /**
     * The order matters: FlowManager.init must run before the SQLite queries below, and activitys
     * must exist before any activity calls push.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        FlowManager.init(this);
        HttpUtil.init(this);

        activitys = new LinkedList<>();
        mNotifyReceiveService = new ComponentName(this, NotifycationService.class);

        // Both device listeners are registered once here and live for the whole process.
        registerFindPhoneListener();
        regiestPhoneListener();

        // The first row of the UserInfo table is taken as the current user; an empty table leaves
        // DataManager without a user.
        List<UserInfo> userInfoList = SQLite.select().from(UserInfo.class).queryList();
        if (userInfoList != null && userInfoList.size() > 0) {
            UserInfo userInfo = userInfoList.get(0);
            if (userInfo != null) {
                DataManager.getInstance().setUserInfo(userInfo);
            }
        }

        // Same rule for the device: only the first stored DeviceInfo row is restored, and it is
        // later read by setMusicStatus to check the connection.
        List<DeviceInfo> deviceInfos = SQLite.select().from(DeviceInfo.class).queryList();
        if (deviceInfos != null && deviceInfos.size() > 0) {
            DeviceInfo deviceInfo = deviceInfos.get(0);
            if (deviceInfo != null) {
                DataManager.getInstance().setDeviceInfo(deviceInfo);
            }
        }
        // Configures the click aspect library with a 500 ms click delay and a listener that
        // returns true for every view.
        Aspect.init()
                .setClickDelayTime(500)
                .setOnAspectListener(new OnAspectListener() {
                    @Override
                    public boolean aspect(View v) {
                        return true;
                    }
                });
        // Runs last so that the restored device info is already in DataManager when
        // loadMusicControl ends in setMusicStatus.
        checkMusicControl();

    }

    /**
     * Listeners are removed under the same notification-access condition under which
     * checkMusicControl added them.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        if (PermissionUtils.isNotifyEnabled(this)) {
            unRegisterListener();
        }
    }

    /**
     * Ignores null activities and ones already in the list, so calling it twice for the same
     * activity keeps a single entry.
     */
    public void push(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        if (activitys == null) {
            return;
        }
        if (!activitys.contains(activity)) {
            activitys.add(activity);
        }
    }

    public void pop(BaseActivity activity) {
        if (activity == null) {
            return;
        }
        if (activitys == null) {
            return;
        }
        activitys.remove(activity);
    }

    /**
     * Finishes every tracked activity, then empties the list so later push calls start fresh.
     */
    public void exit() {
        if (activitys != null) {
            for (BaseActivity activity : activitys) {
                activity.finish();
            }
            activitys.clear();
        }
    }

    /**
     * Releases any running alarm before creating a new one, so repeated find-phone commands
     * restart the sound instead of layering players. The sound plays once because looping is off.
     */
    private void startAlarm(Context context) {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mMediaPlayer = MediaPlayer.create(context, R.raw.findphone);
        mMediaPlayer.setLooping(false);
        mMediaPlayer.start();
    }

    /**
     * Cancels any running vibration, then plays the pattern once, since a repeat index of -1 means
     * no repeat. The pattern is 500 ms off, 1000 ms on, 500 ms off and 1000 ms on, about 3 s in
     * total.
     */
    private void doVibrator() {
        if (vibrator==null) {
            vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        }

        if (vibrator!=null) {
            vibrator.cancel();

            if (vibrator.hasVibrator()) {
                Log.i(tag,"do vibrate");
                long[] pattern = {500, 1000, 500, 1000};
                vibrator.vibrate(pattern,  -1);
            }

        }
    }

    /**
     * Stops and releases the alarm player if one exists, leaving the field null so startAlarm
     * creates a new one.
     */
    private void stopAlarm() {
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
    }


    /**
     * A find-phone command from the device both starts the alarm sound and vibrates.
     */
    public void registerFindPhoneListener() {
        DeviceOptManager.getInstance(this).addFindPhoneListener(new FindPhoneListener() {
            @Override
            public void onFindPhone() {
                Log.i(tag, "on find phone");
                startAlarm(FitApplication.this);
                doVibrator();
            }
        });
    }

    public void unRegisterFindPhoneListener() {
        DeviceOptManager.getInstance(this).removeFindPhoneListener();
    }

    public void unRegiestPhoneListener() {
        DeviceOptManager.getInstance(this).removeControlListener();
    }

    /**
     * Each call action first requires the device's notify packet to report the call function as
     * SUPPORT_OPEN. On API 23 and above, READ_PHONE_STATE, READ_CALL_LOG and CALL_PHONE must all
     * be granted, and the action is dropped with no message if any one is missing.
     */
    public void regiestPhoneListener() {
        Log.i(tag, "regiestPhoneListener");
        DeviceOptManager.getInstance(this).addControlListener(new ControlPhoneListener() {
            @Override
            public void onSilence() {
                Log.i(tag, "clience phone");
                ApplicationLayerNotifyPacket notifyPacket = DataManager.getInstance().getNotifyPacket();
                if (notifyPacket != null) {
                    if (notifyPacket.getCall() == DeviceFunctionStatus.SUPPORT_OPEN) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                                && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                PhoneControlUtils.silence(FitApplication.this);

                            }
                        } else {
                            PhoneControlUtils.silence(FitApplication.this);
                        }

                    }
                }
            }

            @Override
            public void onReject() {
                Log.i(tag, "reject phone");
                ApplicationLayerNotifyPacket notifyPacket = DataManager.getInstance().getNotifyPacket();
                if (notifyPacket != null) {
                    if (notifyPacket.getCall() == DeviceFunctionStatus.SUPPORT_OPEN) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                               && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                PhoneControlUtils.reject(FitApplication.this);

                            }
                        } else {
                            PhoneControlUtils.reject(FitApplication.this);
                        }

                    }
                }
            }

            @Override
            public void onAccept() {
                Log.i(tag, "accept phone");
                ApplicationLayerNotifyPacket notifyPacket = DataManager.getInstance().getNotifyPacket();
                if (notifyPacket != null) {
                    if (notifyPacket.getCall() == DeviceFunctionStatus.SUPPORT_OPEN) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED
                                    && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                                PhoneControlUtils.acceptCall(FitApplication.this,mNotifyReceiveService);

                            }
                        } else {
                            PhoneControlUtils.acceptCall(FitApplication.this,mNotifyReceiveService);
                        }

                    }
                }

            }

            @Override
            public void onSos() {
                int mode = SpUtil.getSos(getApplicationContext());
                if (mode == 0) {
                    callFriend();
                } else if (mode == 1) {
                    sms();
                } else {
                    sms();
                    callFriend();
                }
                DeviceOptManager.getInstance(FitApplication.this).sendEndSos();
            }


            @Override
            public void onPreMusic() {
                Log.i(tag, "on music pre");

                if (PermissionUtils.isNotifyEnabled(FitApplication.this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (musicInfos != null && musicInfos.size() > 0) {
                            MusicInfo info = musicInfos.get(0);
                            MusicControlUtils.lastMusic(FitApplication.this, info, mediaSessionManager,mNotifyReceiveService);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(FitApplication.this, NotifycationService.class);
                            intent.putExtra("cmd", "pre");
                            startService(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FitApplication.this, NotifycationService.class);
                        intent.putExtra("cmd", "pre");
                        startService(intent);
                    }
                }
            }

            @Override
            public void onNextMusic() {
                Log.i(tag, "on music next");
                if (PermissionUtils.isNotifyEnabled(FitApplication.this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (musicInfos != null && musicInfos.size() > 0) {
                            MusicInfo info = musicInfos.get(0);
                            MusicControlUtils.nexMusic(FitApplication.this, info, mediaSessionManager,mNotifyReceiveService);
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(FitApplication.this, NotifycationService.class);
                            intent.putExtra("cmd", "next");
                            startService(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FitApplication.this, NotifycationService.class);
                        intent.putExtra("cmd", "next");
                        startService(intent);
                    }
                }
            }

            @Override
            public void onPlayPauseMusic() {
                Log.i(tag, "on music play pause");
                if (PermissionUtils.isNotifyEnabled(FitApplication.this)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        if (musicInfos != null && musicInfos.size() > 0) {
                            MusicInfo info = musicInfos.get(0);
                            MusicControlUtils.playOrPause(FitApplication.this, info, mediaSessionManager,mNotifyReceiveService);

                        } else {
                            Intent intent = new Intent();
                            intent.setClass(FitApplication.this, NotifycationService.class);
                            intent.putExtra("cmd", "play");
                            startService(intent);
                        }
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(FitApplication.this, NotifycationService.class);
                        intent.putExtra("cmd", "play");
                        startService(intent);
                    }
                }
                processNotify();

            }

            @Override
            public void onVolumeUp() {
                Log.i(tag, "on volume up");
                if (PermissionUtils.isNotifyEnabled(FitApplication.this)) {
                    volumeUp();
                }
            }

            @Override
            public void onVolumeDown() {
                Log.i(tag, "on volume down");
                if (PermissionUtils.isNotifyEnabled(FitApplication.this)) {
                    volumeDown();
                }
            }
        });
    }

    /**
     * initData must come first because registerListener and loadMusicControl both use the session
     * manager it obtains.
     */
    public void checkMusicControl() {
        if (PermissionUtils.isNotifyEnabled(this)) {
            initData();
            registerListener();
            loadMusicControl();
        }


    }

    private void initData() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaSessionManager = (MediaSessionManager) getSystemService(Context.MEDIA_SESSION_SERVICE);
        }
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the Application, so
     * posted runnables and messages run there. Message 1, sent by removeBind, triggers
     * clearDevice.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                clearDevice();
            }

        }
    };

    /**
     * Every session, broadcast or callback event schedules its own refresh one second later,
     * giving the player time to settle. loadMusicControl already ends in setMusicStatus(), and the
     * second call is skipped whenever the packet matches prePacket.
     */
    private void processNotify() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                loadMusicControl();
                setMusicStatus();
            }
        }, 1000);
    }

    /**
     * The music volume is scaled to 0..10 and truncated, for example 7 of a maximum 15 gives
     * 7/15*10 = 4.67, which becomes 4. The same value is stored on every session entry.
     */
    private void loadMusicControl() {
        AudioManager mAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int volumePercent = (int) ((float)currentVolume/maxVolume*10f);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {

                // Any exception, such as a missing session manager, lost notification access or an
                // unknown package, stops the loop. The list built so far is kept, and
                // setMusicStatus() still runs below.
                List<MediaController> controllers = mediaSessionManager.getActiveSessions(mNotifyReceiveService);

                if (controllers.size() > 0) {
                    musicInfos = new ArrayList<>();
                    for (MediaController controller : controllers) {
                        MediaSessionCompat.Token token = MediaSessionCompat.Token.fromToken(controller.getSessionToken());
                        MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(this, token);
                        MusicInfo musicInfo = new MusicInfo();
                        String packageName = mediaControllerCompat.getPackageName();
                        String appName = getPackageManager().getApplicationInfo(packageName, 0).loadLabel(getPackageManager()).toString();
                        musicInfo.setAppName(appName);
                        musicInfo.setPkgName(packageName);
                        // A null playback state counts as not playing; any state other than
                        // STATE_PAUSED counts as playing.
                        PlaybackStateCompat playbackStateCompat = mediaControllerCompat.getPlaybackState();
                        boolean isPlay = false;
                        if (playbackStateCompat != null && (playbackStateCompat.getState() != playbackStateCompat.STATE_PAUSED)) {
                            isPlay = true;
                        }
                        musicInfo.setMusicState(isPlay);

                        musicInfo.setVolume(volumePercent);
                        // The title defaults to empty and is replaced only when the metadata
                        // description carries a non-empty title.
                        musicInfo.setTitle("");

                        MediaMetadataCompat metadataCompat = mediaControllerCompat.getMetadata();

                        if (metadataCompat != null) {
                            MediaDescriptionCompat descriptionCompat = metadataCompat.getDescription();
                            if (descriptionCompat != null) {
                                CharSequence charSequence = descriptionCompat.getTitle();
                                if (!TextUtils.isEmpty(charSequence)) {
                                    musicInfo.setTitle(charSequence.toString());
                                }
                            }
                        }
                        musicInfos.add(musicInfo);
                    }

                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        setMusicStatus();

    }

    /**
     * Nothing is sent unless a device is stored and its connect status equals 2.
     */
    private void setMusicStatus() {

        DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
        if (deviceInfo==null|| deviceInfo.getConnectStatus() != 2) {
            return;
        }
        Log.i(tag, "setMusicStatus");
        final ApplicationLayerMusicPlayerPacket packet = new ApplicationLayerMusicPlayerPacket();

        // With a session, the packet carries the first player's play state and volume with the
        // player toggle on. Without one, it is all off with volume 0.
        if (musicInfos != null && musicInfos.size() > 0) {
            MusicInfo info = musicInfos.get(0);
            packet.setPlayerToggle(true);
            packet.setPlayStatus(info.isMusicState());
            packet.setVolumePercent(info.getVolume());

        } else {
            packet.setPlayerToggle(false);
            packet.setPlayStatus(false);
            packet.setVolumePercent(0);
        }

        // The first packet is sent unconditionally and stored at once. Later packets are compared
        // field by field, and a differing packet replaces prePacket only in the success callback,
        // so a failed send is retried on the next refresh.
        if (prePacket == null) {
            Log.i(tag, "prePacket is null");
            setMusicStatus(packet);

            prePacket = packet;
        } else {
            if (prePacket.isPlayerToggle() == packet.isPlayerToggle() && prePacket.isPlayStatus() == packet.isPlayStatus()
            && prePacket.getVolumePercent()==packet.getVolumePercent()) {
                Log.i(tag, "music not sam");


            } else {
                Log.i(tag, "music not same");
                setMusicStatus(packet);

            }
        }

    }

    /**
     * Hands the packet to DeviceOptManager; only a successful send records it as prePacket.
     */
    private void setMusicStatus(final ApplicationLayerMusicPlayerPacket packet) {
        Log.i(tag, "packet = " + packet.toString());
        DeviceOptManager.getInstance(this).setMusicStatus(packet, new MusicStatusListener() {
            @Override
            public void onFail() {
                Log.i(tag, "set music fail");
            }

            @Override
            public void onSuccess() {
                Log.i(tag, "set music success");
                prePacket = packet;
            }
        });
    }


    private void volumeUp() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        // The step is a tenth of the maximum, truncated, and at least 1: a maximum of 15 gives 1,
        // and a maximum of 20 gives 2.
        int step=Math.max(1, (int)(maxVolume*0.1f));

        // Raises the stream one index per loop; flag 0 shows no system volume UI.
        for (int k = 0; k < step; k++) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, 0);
        }
        // The new level is derived from the pre-adjustment volume plus the step, without querying
        // the stream again. For example, 14 of 15 with step 1 gives 15/15*10 = 10.
        int volumePercent = (int) ((currentVolume + step) / (float) maxVolume * 10f);

        if (musicInfos != null && musicInfos.size() > 0) {
            MusicInfo info = musicInfos.get(0);
            info.setVolume(volumePercent);
        }
        // Reports the new volume through the duplicate check, so the device hears about it only
        // when the scaled level changed.
        setMusicStatus();
    }

    /**
     * Mirror of volumeUp, lowering the stream by the same step, a tenth of the maximum and at
     * least 1.
     */
    private void volumeDown() {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);

        int step=Math.max(1, (int)(maxVolume*0.1f));

        for (int k = 0; k < step; k++) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, 0);
        }

        // Truncation rounds toward zero, so 0 of 15 with step 1 gives -1/15*10 = -0.67, which
        // becomes 0.
        int volumePercent = (int) ((currentVolume - step) / (float) maxVolume * 10f);

        if (musicInfos != null && musicInfos.size() > 0) {
            MusicInfo info = musicInfos.get(0);
            info.setVolume(volumePercent);
        }
        setMusicStatus();
    }


    /**
     * Receives the NOTIFY_POSTED and NOTIFY_REMOVED actions registered in registerListener and
     * turns each into a delayed music refresh.
     */
    class NotifyReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(tag, "NotifyReceiver->收到广播:" +
                    intent.getAction());
            processNotify();

        }
    }

    /**
     * Receives the media player meta-changed, play-state-changed and queue-changed broadcasts and
     * likewise schedules a refresh.
     */
    class MusicActionReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Log.i(tag, "MusicActionReceiver->收到广播:" +
                    intent.getAction());
            processNotify();
        }
    }

    /**
     * Three sources feed processNotify: the custom notify actions, media session changes (this
     * listener plus per-controller callbacks) and player broadcasts.
     */
    private void registerListener() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(NOTIFY_POSTED);
        filter.addAction(NOTIFY_REMOVED);
        registerReceiver(mNotifyReceiver, filter);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                // Callbacks are attached only to sessions active right now. Sessions that start
                // later reach onActiveSessionsChanged, which refreshes the state without attaching
                // a callback to them.
                mediaSessionManager.addOnActiveSessionsChangedListener(this, mNotifyReceiveService);
                List<MediaController> controllers = mediaSessionManager.getActiveSessions(mNotifyReceiveService);

                for (MediaController controller : controllers) {
                    MediaSessionCompat.Token token = MediaSessionCompat.Token.fromToken(controller.getSessionToken());
                    MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(this, token);
                    mediaControllerCompat.registerCallback(mediaCompactCallback);

                }

            } catch (Exception e) {
                e.printStackTrace();
            }


        }


        IntentFilter intentFilter = new IntentFilter();    //创建IntentFilter对象
        // Meta-changed, play-state-changed and queue-changed actions broadcast by several common
        // music players.
        intentFilter.addAction("com.android.music.metachanged");
        intentFilter.addAction("com.android.music.playstatechanged");
        intentFilter.addAction("com.android.mediacenter.metachanged");
        intentFilter.addAction("com.android.mediacenter.playstatechanged");
        intentFilter.addAction("com.oppo.music.service.meta_changed");
        intentFilter.addAction("com.oppo.music.service.playstate_changed");
        intentFilter.addAction("com.miui.player.metachanged");
        intentFilter.addAction("com.miui.player.queuechanged");
        registerReceiver(musicActionReceiver, intentFilter);

    }

    /**
     * Shared by every session controller: readiness, playback state and metadata changes all
     * schedule the same delayed refresh.
     */
    private MediaControllerCompat.Callback mediaCompactCallback = new MediaControllerCompat.Callback() {
        @Override
        public void onSessionReady() {
            Log.i(tag, "onSessionReady");
            processNotify();
        }

        @Override
        public void onPlaybackStateChanged(@Nullable PlaybackStateCompat state) {
            Log.i(tag, "onPlaybackStateChanged");
            processNotify();
        }

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            Log.i(tag, "onMetadataChanged");
            processNotify();
        }
    };

    /**
     * Unregisters both receivers and the session listener. It also builds new compat controllers
     * for the sessions active at this moment and removes the shared callback from each.
     */
    private void unRegisterListener() {
        unregisterReceiver(mNotifyReceiver);
        unregisterReceiver(musicActionReceiver);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                mediaSessionManager.removeOnActiveSessionsChangedListener(this);
                List<MediaController> controllers = mediaSessionManager.getActiveSessions(mNotifyReceiveService);
                for (MediaController controller : controllers) {
                    MediaSessionCompat.Token token = MediaSessionCompat.Token.fromToken(controller.getSessionToken());
                    MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(this, token);
                    mediaControllerCompat.unregisterCallback(mediaCompactCallback);
                }


            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }


    /**
     * Only refreshes the reported state; it does not attach callbacks to the new controllers.
     */
    @Override
    public void onActiveSessionsChanged(@Nullable List<MediaController> controllers) {
        Log.i(tag, "onActiveSessionsChanged");
        processNotify();
    }


    /**
     * The first contact with a number is called at once after the accept flag is cleared. The
     * second is called after 90 s and the third after 180 s, each only if DataManager then reports
     * neither an active call nor an accepted one. Further contacts are ignored. For example,
     * contacts A, empty, B, C and D give A now, B at 90 s, C at 180 s, and D never.
     */
    void callFriend() {
        List<ContractInfo> contractInfos = SQLite.select().from(ContractInfo.class).queryList();
        if (contractInfos != null && contractInfos.size() > 0) {
            int length = contractInfos.size();
            // counts only contacts that have a number
            int i = 0;
            for (int index = 0; index < length; index++) {
                final String number = contractInfos.get(index).getNumber();
                if (number == null || number.isEmpty()) {
                    continue;
                }
                if (i == 0) {
                    DataManager.getInstance().setAccept(false);
                    call(number);

                } else if (i == 1) {
                    // Each Timer runs its task on its own background thread. The task calls only
                    // if a device row is still stored when it fires.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {

                            List<DeviceInfo> deviceInfoList = SQLite.select().from(DeviceInfo.class).queryList();
                            if (deviceInfoList != null && deviceInfoList.size() > 0) {
                                DeviceInfo info = deviceInfoList.get(0);
                                if (info != null) {
                                    Log.i(tag,"is call2"+DataManager.getInstance().isCall()+" is accept"+DataManager.getInstance().isAccept());
                                    if (!DataManager.getInstance().isCall() && !DataManager.getInstance().isAccept()) {
                                        call(number);
                                    }
                                }
                            }
                        }
                    }, 1000 * 90);

                } else if (i == 2) {
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {

                            List<DeviceInfo> deviceInfoList = SQLite.select().from(DeviceInfo.class).queryList();
                            if (deviceInfoList != null && deviceInfoList.size() > 0) {
                                DeviceInfo info = deviceInfoList.get(0);
                                if (info != null) {
                                    Log.i(tag,"is call3"+DataManager.getInstance().isCall()+" is accept"+DataManager.getInstance().isAccept());
                                    if (!DataManager.getInstance().isCall() && !DataManager.getInstance().isAccept()) {
                                        call(number);
                                    }
                                }
                            }
                        }
                    }, 1000 * 60 * 3);

                }
                i++;


            }


        }
    }


    /**
     * Sends the same fixed SOS text to every stored contact whose number is non-empty.
     */
    void sms() {
        List<ContractInfo> contractInfos = SQLite.select().from(ContractInfo.class).queryList();
        if (contractInfos != null && contractInfos.size() > 0) {
            for (ContractInfo info : contractInfos) {
                final String number = info.getNumber();
                if (number != null && !number.isEmpty()) {
                    sendMsg(number, "【SOS 求助！】 我遇到了紧急情况，需向您求助。您是我的紧急联系人，因此会收到此信息。我现在的位置是示例省示例市示例区示例路1号示例大厦（北纬:00°00′00.00″ 东经:000°00′00.00″）。");
                }
            }
        }
    }

    /**
     * On API 23 and above, a missing SEND_SMS permission only logs, and the message is dropped.
     */
    void sendMsg(String phoneNumber, String content) {
        Log.i(tag, "send sms");
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                Log.i(tag, "no sms permission");
            } else {
                sendSms(phoneNumber, content);
            }
        } else {
            sendSms(phoneNumber, content);
        }
    }


    /**
     * A null number or text is ignored. No sent or delivery intents are passed, so the outcome is
     * never reported back.
     */
    public  void sendSms(String phoneNumber, String content) {
        Log.i(tag, "sendsms");
        if (null == phoneNumber||null==content) {
            return;
        }


        SmsManager smsManager = SmsManager.getDefault();
        if (content.length() > 70) {
            // 由于使用sendTextMessage()方法发送超过70字符的短信时由于内容超长会导致发送失败，所以信息内容过长时用 divideMessage()方法将信息拆分
            ArrayList<String> sms = smsManager.divideMessage(content);
            smsManager.sendMultipartTextMessage(phoneNumber, null, sms, null, null);
        } else {
            smsManager.sendTextMessage(phoneNumber, null, content, null, null);
        }

    }

    /**
     * Called from Timer threads as well, so the permission Toast is posted through the main-thread
     * handler instead of being shown directly.
     */
    void call(String number) {
        if (Build.VERSION.SDK_INT >= 23) {
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(FitApplication.this, R.string.app_phone_permission_des, Toast.LENGTH_SHORT).show();
                    }
                });
                return;
            } else {
                callPhone(number);
            }
        } else {
            callPhone(number);
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the Application
     * context rather than from an activity.
     */
    public void callPhone(String number) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + number);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setData(data);
        startActivity(intent);
    }

    /**
     * The order matters. removeBind schedules clearDevice 500 ms later, and the server delete
     * reads the user ID before exitUser clears the user. The local tables and the SpUtil sync,
     * family and follow flags are then reset to 0.
     */
    public void exitLogin() {
        removeBind();
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            delDevice(userInfo.getUserID() + "");
        }

        exitUser();
        deleteMedal();
        deleteStep();
        deleteSleep();
        deleteRate();
        deleteBp();
        deleteSport();
        deleteContract();
        SpUtil.setSync(getApplicationContext(),0);
        SpUtil.setFamily(getApplicationContext(),0);
        SpUtil.setFollow(getApplicationContext(),0);

    }

    /**
     * Deletes the stored user row and clears DataManager's copy; with no current user it does
     * nothing.
     */
    void exitUser() {
        UserInfo userInfo = DataManager.getInstance().getUserInfo();
        if (userInfo != null) {
            userInfo.delete();
            DataManager.getInstance().setUserInfo(null);
        }

    }

    /**
     * Each delete helper below removes every row of its table, with no filtering by user.
     */
    void deleteMedal() {
        SQLite.delete(MedalInfo.class).execute();
    }

    void deleteStep() {
        SQLite.delete(StepInfo.class).execute();
    }

    void deleteSleep() {
        SQLite.delete(SleepInfo.class).execute();
    }

    void deleteRate() {
        SQLite.delete(RateInfo.class).execute();
    }

    void deleteBp() {
        SQLite.delete(BpInfo.class).execute();
    }

    void deleteSport() {
        SQLite.delete(SportInfo.class).execute();
    }

    void deleteContract() {
        SQLite.delete(ContractInfo.class).execute();
    }

    /**
     * Asks ConnectService to remove the bond, then sends message 1 after 500 ms so the handler
     * runs clearDevice.
     */
    private void removeBind() {
        Intent intent = new Intent();
        intent.setClass(this, ConnectService.class);
        intent.putExtra("cmd", "removeBind");
        startService(intent);
        handler.sendEmptyMessageDelayed(1, 500);
    }

    /**
     * Deletes the stored device row if one exists, then always clears DataManager's device and
     * disconnects, even when no device was stored.
     */
    private void clearDevice() {
        DeviceInfo deviceInfo = DataManager.getInstance().getDeviceInfo();
        if (deviceInfo != null) {
            deviceInfo.delete();
        }
        DataManager.getInstance().setDeviceInfo(null);
        DataManager.getInstance().disconnect();
    }

    /**
     * Receives the user ID from exitLogin as its argument. Every callback is empty, so network
     * errors and failures leave no trace and do not block the local cleanup.
     */
    private void delDevice(String deviceId) {
        HttpUtil.getInstance().delDevice(deviceId, new HttpCallBack() {
            @Override
            public void onNetWorkError() {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(String msg) {

            }
        });
    }


}
