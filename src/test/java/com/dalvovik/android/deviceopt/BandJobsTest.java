package com.dalvovik.android.deviceopt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.common.FitApplication;
import com.dalvovik.android.device.ConnectService;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.user.model.UserInfo;
import com.dalvovik.standin.FakeBand;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** The band's jobs of the manager, the service and the receivers, against the wristband stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BandJobsTest {
    private FitApplication app;
    private FakeBand band;
    private DeviceOptManager manager;

    @Before
    public void setUp() {
        app = (FitApplication) RuntimeEnvironment.getApplication();
        band = FakeBand.install(app);
        // The manager is one a process; a test's application gets its own, with the app's listeners.
        if (ReflectionHelpers.getField(DeviceOptManager.getInstance(app), "context") != app) {
            ReflectionHelpers.setStaticField(DeviceOptManager.class, "instance", null);
            app.registerFindPhoneListener();
            app.regiestPhoneListener();
        }
        manager = DeviceOptManager.getInstance(app);
        DataManager.getInstance().setUserInfo(null);
        DataManager.getInstance().setDeviceInfo(null);
        DataManager.getInstance().disconnect();
    }

    /** Runs the main looper (its clock too) until condition holds. */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The stored band and user, and ConnectService started with "connect" as the device tab starts it. */
    private DeviceInfo startConnectService() {
        DeviceInfo device = new DeviceInfo();
        device.setDeviceMac(FakeBand.MAC);
        DataManager.getInstance().setDeviceInfo(device);
        UserInfo user = new UserInfo();
        user.setUserID(7);
        DataManager.getInstance().setUserInfo(user);
        Robolectric.buildService(ConnectService.class, new Intent().putExtra("cmd", "connect")).create().startCommand(0, 1);
        await(() -> device.getConnectStatus() == 2);
        return device;
    }

    @Test
    public void connectServiceScansForTheStoredBandConnectsAndLogsIn() {
        startConnectService();
        assertTrue(band.isConnected());
        assertEquals("7", band.getBoundUser());
    }

    @Test
    public void connectServiceConnectsAgainWhenBluetoothComesBack() {
        DeviceInfo device = startConnectService();
        ShadowBluetoothAdapter adapter = shadowOf(BluetoothAdapter.getDefaultAdapter());
        adapter.setEnabled(false);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        await(() -> device.getConnectStatus() == 0 && !band.isConnected());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        adapter.setEnabled(true);
        app.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED).putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        await(() -> device.getConnectStatus() == 2);
        assertTrue(band.isConnected());
    }
}
