/*
 * Tests WristbandManager and ApplicationLayer under Robolectric against a FakeBand installed into
 * the test application. setUp registers a manager callback that records each event in the heard
 * map. Each test starts a step, then uses await to poll heard until the matching callback has run.
 * Between polls, await lets posted main-looper work run.
 */
package com.dalvovik.ukprotocollibary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.dalvovik.standin.FakeBand;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayer;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerCallback;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerKeyPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerPacket;
import com.dalvovik.ukprotocollibary.model.enums.DeviceLanguage;
import com.dalvovik.ukprotocollibary.transportlayer.TransportLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

@RunWith(RobolectricTestRunner.class)
public class WristbandManagerTest {
    private FakeBand band;
    private WristbandManager manager;
    /** What the callbacks reported, by name: the last value of each. */
    private final Map<String, Object> heard = new ConcurrentHashMap<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        band = FakeBand.install(app);
        manager = WristbandManager.getInstance(app);
        manager.registerCallback(new WristbandManagerCallback() {
            @Override public void onConnectionStateChange(boolean connected) { heard.put("connected", connected); }
            // Each login state gets its own key, so a later state never hides an earlier one, and
            // a test can wait for one particular state.
            @Override public void onLoginStateChange(int state) { heard.put("state" + state, true); }
            @Override public void onTakePhotoRsp() { heard.put("photo", true); }
        });
    }

    /**
     * Polls every 10 ms for up to 5 seconds and fails with "timed out" after that. Each pass idles
     * the main looper so that callbacks posted there get to run. An interrupt is turned into an
     * AssertionError so that the test fails.
     */
    private static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 5000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private void connectAndLogin() {
        assertTrue(manager.connect(band.getMac()));
        await(() -> Boolean.TRUE.equals(heard.get("connected")));
        manager.startLoginProcess("user-1");
        // Connect must be reported before the login starts, and the helper returns only once the
        // wrist-login state has been heard.
        await(() -> heard.containsKey("state" + WristbandManager.STATE_WRIST_LOGIN));
    }

    @Test
    public void aFrameThatFailsItsCheckIsRefusedAndNotActedOn() {
        connectAndLogin();
        byte[] camera = ApplicationLayerPacket.preparePacket((byte) FakeBand.CMD_CTRL, ApplicationLayerKeyPacket.preparePacket((byte) 0x01, null));
        byte[] frame = TransportLayer.Frame.build(0, 99, camera);
        // Flips one bit of the first byte after the transport header once the frame is built, so
        // the bytes no longer match what build produced.
        frame[TransportLayer.HEADER_LENGTH] ^= 0x01;
        band.sendRaw(frame);
        await(() -> band.refusedFrames() == 1);
        assertFalse(heard.containsKey("photo"));

        // A real key press afterwards must still reach onTakePhotoRsp. This shows the missing
        // photo came from the refused frame, not from a broken link.
        band.pressCameraKey();
        await(() -> heard.containsKey("photo"));
    }

    @Test
    public void aLanguageSetOnTheBandIsReadBackAsSet() {
        // Uses its own ApplicationLayer with its own callback, apart from the manager, so the
        // language reply is seen directly.
        ApplicationLayer layer = new ApplicationLayer(RuntimeEnvironment.getApplication(), new ApplicationLayerCallback() {
            @Override public void onConnectionStateChange(boolean status, boolean newState) { heard.put("layer", newState); }
            @Override public void onLanguage(DeviceLanguage language) { heard.put("language", language); }
        });
        assertTrue(layer.connect(band.getMac()));
        await(() -> Boolean.TRUE.equals(heard.get("layer")));
        // The language is first set, then read back; the reply arrives through onLanguage.
        assertTrue(layer.SettingCmdSettingLanguage(DeviceLanguage.LANGUAGE_SWEDISH));
        assertTrue(layer.SettingCmdRequestLanguage());
        await(() -> heard.containsKey("language"));
        assertEquals(DeviceLanguage.LANGUAGE_SWEDISH, heard.get("language"));
    }
}
