/*
 * Exercises the band-facing paths of the app under Robolectric. DeviceOptManager connects and logs
 * in to a FakeBand, and each test then enters where Android or the app enters: a broadcast, a
 * started service, a posted notification or a band key. It then waits with Tab.await for the
 * effect on the band or on a recorded callback. Listener and media-session calls are caught by a
 * dynamic proxy that records each method name with its first argument. setUp makes sure the
 * manager belongs to this test's application, and tearDown disconnects and drops it along with the
 * stored device and user, so the next test starts unbound.
 */
package com.dalvovik.android.deviceopt;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Notification;
import android.bluetooth.BluetoothAdapter;
import android.content.ComponentName;
import android.content.Intent;
import android.media.AudioManager;
import android.media.session.ISessionController;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.media.session.MediaSessionManager;
import android.os.Looper;
import android.os.Process;
import android.os.Vibrator;
import android.provider.Settings;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.common.FitApplication;
import com.dalvovik.android.device.ConnectService;
import com.dalvovik.android.device.NotifycationService;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.ui.Tab;
import com.dalvovik.android.deviceopt.listener.ConnectListener;
import com.dalvovik.android.deviceopt.listener.SendMessageListener;
import com.dalvovik.android.deviceopt.model.MessageType;
import com.dalvovik.android.deviceopt.model.SendMessage;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.standin.FakeBand;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayer;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceBasePacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowTelecomManager;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Array;
import java.lang.reflect.Proxy;
import java.time.Duration;
import java.util.Calendar;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The band's jobs of DeviceOptManager, ConnectService, the receivers and FitApplication, each
 * against the wristband stand-in, entered where Android or the app enters them.
 */
@RunWith(RobolectricTestRunner.class)
public class BandJobsTest {
    private FitApplication app;
    private FakeBand band;
    private DeviceOptManager manager;

    @Before
    public void setUp() {
        app = (FitApplication) RuntimeEnvironment.getApplication();
        band = FakeBand.install(app);
        // The manager is one a process; each test's application gets its own, with the app's listeners.
        if (ReflectionHelpers.getField(DeviceOptManager.getInstance(app), "context") != app) {
            ReflectionHelpers.setStaticField(DeviceOptManager.class, "instance", null);
            app.registerFindPhoneListener();
            app.regiestPhoneListener();
        }
        manager = DeviceOptManager.getInstance(app);
        // Each test starts with no stored user or device and with the stored link disconnected.
        forgetDevice();
    }

    /** Leaves no link, manager or stored device of this test to the tests after it. */
    @After
    public void tearDown() {
        // The manager is disconnected before the instance is dropped, so the dropped manager
        // leaves no live link to the band.
        manager.disconnect();
        ReflectionHelpers.setStaticField(DeviceOptManager.class, "instance", null);
        forgetDevice();
    }

    private static void forgetDevice() {
        DataManager.getInstance().setUserInfo(null);
        DataManager.getInstance().setDeviceInfo(null);
        DataManager.getInstance().disconnect();
    }

    /** An implementation of type that puts each call in heard: method name to its argument (or true). */
    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type, Map<String, Object> heard) {
        // equals and hashCode are answered by identity and getPackageName with the app's package,
        // so these three are never recorded; every other call is stored.
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            switch (method.getName()) {
                case "equals": return proxy == args[0];
                case "hashCode": return System.identityHashCode(proxy);
                case "getPackageName": return app.getPackageName();
            }
            // ConcurrentHashMap refuses null values, so a call with no arguments or with a null
            // first argument is stored as true; a repeated call overwrites the earlier entry.
            heard.put(method.getName(), args == null || args[0] == null ? true : args[0]);
            Class<?> result = method.getReturnType();
            // A primitive return type gets its zero from a fresh one-element array, for example
            // false for boolean and 0 for int; void and object types get null.
            return result.isPrimitive() && result != void.class ? Array.get(Array.newInstance(result, 1), 0) : null;
        });
    }

    /** Connects and logs in through the manager; the band's call, SMS and WeChat switches are open. */
    private Map<String, Object> connect(boolean is24Hour, boolean metric) {
        // A concurrent map, because await polls it while the callbacks write to it.
        Map<String, Object> heard = new ConcurrentHashMap<>();
        manager.connectDevice(FakeBand.MAC, "user-1", is24Hour, metric, recorder(ConnectListener.class, heard));
        Tab.await(() -> heard.containsKey("onSocial"));
        ApplicationLayerNotifyPacket notify = new ApplicationLayerNotifyPacket();
        notify.setCall(DeviceFunctionStatus.SUPPORT_OPEN);
        notify.setSms(DeviceFunctionStatus.SUPPORT_OPEN);
        notify.setWeChat(DeviceFunctionStatus.SUPPORT_OPEN);
        DataManager.getInstance().setNotifyPacket(notify);
        return heard;
    }

    /** The stored band and user, and ConnectService started with "connect" as the device tab starts it. */
    private DeviceInfo startConnectService() {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceMac(FakeBand.MAC);
        DataManager.getInstance().setDeviceInfo(device);
        UserInfo user = new UserInfo();
        user.setUserID(7);
        DataManager.getInstance().setUserInfo(user);
        // Started with startCommand as the system would after create, with flags 0 and start id 1.
        Robolectric.buildService(ConnectService.class, new Intent().putExtra("cmd", "connect")).create().startCommand(0, 1);
        // Connect status 2 on the stored device is what these tests wait for as connected; status
        // 0 follows Bluetooth being turned off.
        Tab.await(() -> device.getConnectStatus() == 2);
        return device;
    }

    @Test
    public void connectServiceLogsInAndConnectsAgainWhenBluetoothComesBack() {
        DeviceInfo device = startConnectService();
        // The band is logged in with the stored user ID 7, as the string "7".
        assertEquals("7", band.getBoundUser());
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(false);
        // The adapter is disabled first and the broadcast is sent after, so the service sees
        // Bluetooth off whichever of the two it consults.
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        Tab.await(() -> device.getConnectStatus() == 0 && !band.isConnected());
        // Thirty seconds of looper time pass with Bluetooth off, letting any delayed work run
        // before Bluetooth comes back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        adapter.setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        Tab.await(() -> device.getConnectStatus() == 2);
        assertTrue(band.isConnected());
    }

    @Test
    public void loginSendsTheUnitsAndReportsTheBandButABandOfAnotherUserIsABindError() {
        Map<String, Object> heard = connect(false, false);
        assertEquals("user-1", band.getBoundUser());
        // connect(false, false) means 12 hour and not metric, which the band receives as English
        // units, then the 12 hour model, under CMD_SETTING 0x0B.
        assertArrayEquals(new byte[]{ApplicationLayer.UNIT_ENGLISH_SYSTEM, ApplicationLayer.HOUR_12_MODEL},
                band.lastReceived(FakeBand.CMD_SETTING, 0x0B));
        Tab.await(() -> heard.containsKey("onDeviceFunction"));
        // The version name comes from the device-info packet that the recorder stored as
        // onDeviceInfo's argument.
        assertEquals("1.2.3.4", ((ApplicationLayerDeviceBasePacket) heard.get("onDeviceInfo")).getVersionName());

        manager.disconnect();
        band.bindUser("someone-else");
        // This connect passes no listener, so the bind error reaches the recorder given to the
        // first connect.
        manager.connectDevice(FakeBand.MAC, "user-1", true, true, null);
        Tab.await(() -> heard.containsKey("onBindError"));
    }

    @Test
    public void anIncomingCallGoesToTheBand() {
        connect(true, true);
        // The call state is set on the shadow before the broadcast, so a receiver that reads
        // TelephonyManager also finds the phone ringing.
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_RINGING)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "13812345678"));
        Tab.await(() -> "13812345678".equals(band.lastCallNotice()));
    }

    @Test
    public void anSmsGoesToTheBand() {
        connect(true, true);
        // GSM 03.40 SMS-DELIVER from +31641600986: "How are you?"
        String hex = "07911326040000F0040B911346610089F60000208062917314080CC8F71D14969741F977FD07";
        // Two hex digits make one byte, so the string's length halved gives the PDU's size.
        byte[] pdu = new byte[hex.length() / 2];
        for (int i = 0; i < pdu.length; i++) {
            pdu[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        // The PDU travels as the only element of the pdus extra.
        app.sendBroadcast(new Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).putExtra("pdus", new Object[]{pdu}));
        // The band's notice joins sender and body with a colon.
        Tab.await(() -> "+31641600986:How are you?".equals(band.lastMessageNotice()));
        assertEquals(ApplicationLayer.OTHER_NOTIFY_INFO_SMS, band.lastMessageType());
    }

    @Test
    public void aMessageSentThroughTheManagerIsReportedSentWithItsTitleAlone() {
        connect(true, true);
        Map<String, Object> heard = new ConcurrentHashMap<>();
        manager.sendMessage(new SendMessage(MessageType.QQ, "Bo", ""), recorder(SendMessageListener.class, heard));
        Tab.await(() -> heard.containsKey("onSendSuccess"));
        // With empty content the notice is the title alone, with no colon, unlike Anna:Hi further
        // down.
        assertEquals("Bo", band.lastMessageNotice());
        assertEquals(ApplicationLayer.OTHER_NOTIFY_INFO_QQ, band.lastMessageType());
    }

    @Test
    public void anAppNotificationGoesToTheBand() {
        connect(true, true);
        NotifycationService service = Robolectric.buildService(NotifycationService.class).create().get();
        Notification notification = new Notification.Builder(app, "chat").setContentTitle("Anna").setContentText("Hi").build();
        // onNotificationPosted is called directly on a created service; the notice is title and
        // text joined by a colon, here Anna:Hi, sent under the type checked below.
        service.onNotificationPosted(new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null, 0, 0,
                notification, Process.myUserHandle(), null, 0));
        Tab.await(() -> "Anna:Hi".equals(band.lastMessageNotice()));
        assertEquals(ApplicationLayer.OTHER_NOTIFY_INFO_WECHAT, band.lastMessageType());
    }

    /** Records the calls ended through TelecomManager. */
    @Implements(TelecomManager.class)
    public static class EndCallShadow extends ShadowTelecomManager {
        /**
         * Static, so the count outlives the shadow instance; the test zeroes it after connecting
         * and before pressing the key.
         */
        static int ended;

        @Implementation
        @Override
        public boolean endCall() {
            ended++;
            return true;
        }
    }

    @Test
    @Config(shadows = EndCallShadow.class)
    public void theBandsEndCallKeyEndsTheCall() {
        // The phone permissions are granted before connecting, so they are in place when the
        // band's key arrives.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.CALL_PHONE, Manifest.permission.ANSWER_PHONE_CALLS);
        connect(true, true);
        EndCallShadow.ended = 0;
        band.pressEndCallKey();
        Tab.await(() -> EndCallShadow.ended == 1);
    }

    @Test
    public void theBandsFindPhoneKeyRingsAndVibrates() {
        // Every media source reports a duration of 1000 ms and no preparation delay, and the
        // create listener keeps the shadow of the player the app makes.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ShadowMediaPlayer[] player = new ShadowMediaPlayer[1];
        ShadowMediaPlayer.setCreateListener((mediaPlayer, shadow) -> player[0] = shadow);
        connect(true, true);
        band.pressFindPhoneKey();
        Vibrator vibrator = app.getSystemService(Vibrator.class);
        Tab.await(() -> shadowOf(vibrator).getPattern() != null);
        // The pattern is read once it is set: 500 ms and 1000 ms, twice.
        assertArrayEquals(new long[]{500, 1000, 500, 1000}, shadowOf(vibrator).getPattern());
        assertEquals(ShadowMediaPlayer.State.STARTED, player[0].getState());
        assertEquals(R.raw.findphone, player[0].getSourceResId());
    }

    /**
     * Notification access given and a player's media session active, then FitApplication's music
     * control started as the screens start it; returns what the player's session was told.
     */
    private Map<String, Object> playerSession() {
        ComponentName listener = new ComponentName(app, NotifycationService.class);
        // Lists the app's NotifycationService as an enabled notification listener, as granting
        // notification access in settings would.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners", listener.flattenToString());
        Map<String, Object> player = new ConcurrentHashMap<>();
        MediaController controller = new MediaController(app,
                new MediaSession.Token(Process.myUid(), recorder(ISessionController.class, player)));
        shadowOf(app.getSystemService(MediaSessionManager.class)).addController(controller);
        // Music control starts only after the controller is registered with the session manager.
        app.checkMusicControl();
        return player;
    }

    @Test
    public void theBandsMusicKeysDriveThePlayersMediaSession() {
        Map<String, Object> player = playerSession();
        connect(true, true);
        // Key 3 ends as a next call on the session, and key 2 as play.
        band.pressMusicKey(3);
        Tab.await(() -> player.containsKey("next"));
        band.pressMusicKey(2);
        Tab.await(() -> player.containsKey("play"));
    }

    @Test
    public void aPlayersBroadcastSendsTheMusicStateToTheBand() {
        connect(true, true);
        DeviceInfo device = new DeviceInfo();
        // The stored device is marked with status 2 before music control starts.
        device.setConnectStatus(2);
        DataManager.getInstance().setDeviceInfo(device);
        AudioManager audio = app.getSystemService(AudioManager.class);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 3, 0);
        playerSession();
        Tab.await(() -> band.lastReceived(FakeBand.CMD_CTRL, 0x19) != null);
        // At music volume 3 the record is 1, 0, 2; after the volume rises to 15 and the play-state
        // broadcast is sent, its third byte becomes 10.
        assertArrayEquals(new byte[]{1, 0, 2}, band.lastReceived(FakeBand.CMD_CTRL, 0x19));
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 15, 0);
        app.sendBroadcast(new Intent("com.android.music.playstatechanged"));
        Tab.await(() -> band.lastReceived(FakeBand.CMD_CTRL, 0x19)[2] == 10);
    }

    @Test
    public void aTimeZoneChangeSendsTheTimeAgain() {
        connect(true, true);
        TimeZone saved = TimeZone.getDefault();
        try {
            // Picks a zone six hours on the far side of UTC, so it differs from the current one by
            // at least six hours; for example, a default of GMT+1 gives GMT-06:00.
            TimeZone.setDefault(TimeZone.getTimeZone(saved.getRawOffset() >= 0 ? "GMT-06:00" : "GMT+06:00"));
            // The expected hour is read in the new zone, before the broadcast.
            int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
            app.sendBroadcast(new Intent(Intent.ACTION_TIMEZONE_CHANGED));
            // The fourth byte of the 0x02 record must equal that hour.
            Tab.await(() -> band.lastReceived(FakeBand.CMD_SETTING, 0x02)[3] == hour);
        } finally {
            // Restores the zone, so later tests run in the default.
            TimeZone.setDefault(saved);
        }
    }
}
