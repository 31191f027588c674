package com.dalvovik.android.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvovik.android.R;
import com.dalvovik.android.common.DataManager;
import com.dalvovik.android.device.model.DeviceInfo;
import com.dalvovik.android.device.ui.ScanDeviceActivity;
import com.dalvovik.standin.FakeBand;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DeviceTabTest {
    private FakeBand band;

    @Before
    public void setUp() {
        band = FakeBand.install(RuntimeEnvironment.getApplication());
        DataManager.getInstance().setDeviceInfo(null);
        DataManager.getInstance().setUserInfo(null);
    }

    /** Runs the main looper, its clock keeping pace, until the condition holds. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    @Test
    public void aBandTappedInTheScanListIsBoundAndStored() {
        ScanDeviceActivity scan = Robolectric.buildActivity(ScanDeviceActivity.class).setup().get();
        RecyclerView list = scan.findViewById(R.id.rcy_device);
        await(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        await(scan::isFinishing);
        DeviceInfo device = DataManager.getInstance().getDeviceInfo();
        assertEquals(FakeBand.MAC, device.getDeviceMac());
        assertEquals(2, device.getConnectStatus());
    }
}
