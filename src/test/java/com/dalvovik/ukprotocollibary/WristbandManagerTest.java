package com.dalvovik.ukprotocollibary;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.ScanRecord;

import com.dalvovik.standin.FakeBand;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayer;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBeginPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerBpListPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerDeviceInfoPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerKeyPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerNotifyPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerRateListPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSitPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSpo2Packet;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerSportPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerStepPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerTodaySumSportPacket;
import com.dalvovik.ukprotocollibary.model.db.GlobalGreenDAO;
import com.dalvovik.ukprotocollibary.model.enums.DeviceFunctionStatus;
import com.dalvovik.ukprotocollibary.model.enums.NotifyType;
import com.dalvovik.ukprotocollibary.model.sleep.filter.SleepFilter;
import com.dalvovik.ukprotocollibary.model.sleep.filter.SleepFilterData;
import com.dalvovik.ukprotocollibary.transportlayer.TransportLayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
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
            @Override public void onLoginStateChange(int state) { heard.put("state" + state, true); }
            @Override public void onError(int error) { heard.put("error", error); }
            @Override public void onDeviceInfo(ApplicationLayerDeviceInfoPacket p) { heard.put("info", p); }
            @Override public void onSyncDataBegin(ApplicationLayerBeginPacket p) { heard.put("begin", p); }
            @Override public void onStepDataReceiveIndication(ApplicationLayerStepPacket p) { heard.put("steps", p); }
            @Override public void onSportDataReceiveIndication(ApplicationLayerSportPacket p) { heard.put("sport", p); }
            @Override public void onRateList(ApplicationLayerRateListPacket p) { heard.put("rates", p); }
            @Override public void onBpList(ApplicationLayerBpListPacket p) { heard.put("bp", p); }
            @Override public void onSpo2DataReceive(ApplicationLayerSpo2Packet p) { heard.put("spo2", p); }
            @Override public void onSyncDataEnd(ApplicationLayerTodaySumSportPacket p) { heard.put("end", p); }
            @Override public void onLongSitSettingReceive(ApplicationLayerSitPacket p) { heard.put("sit", p); }
            @Override public void onNotifyModeSettingReceive(ApplicationLayerNotifyPacket p) { heard.put("notify", p); }
            @Override public void onHrpContinueParamRsp(boolean enable) { heard.put("hrp", enable); }
            @Override public void onTurnOverWristSettingReceive(boolean enable) { heard.put("wrist", enable); }
            @Override public void onTakePhotoRsp() { heard.put("photo", true); }
        });
    }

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
        await(() -> heard.containsKey("state" + WristbandManager.STATE_WRIST_LOGIN));
    }

    @Test
    public void scanFindsTheBandAndLoginBondsAFreeBandButNotOneBondedToAnother() {
        String[] found = new String[2];
        manager.startScan(true, new WristbandScanCallback() {
            @Override
            public void onWristbandDeviceFind(BluetoothDevice device, int rssi, ScanRecord record) {
                found[0] = device.getName();
                found[1] = device.getAddress();
            }
        });
        manager.stopScan();
        assertArrayEquals(new String[]{FakeBand.NAME, FakeBand.MAC}, found);

        band.bindUser("someone-else");
        assertTrue(manager.connect(found[1]));
        await(() -> Boolean.TRUE.equals(heard.get("connected")));
        manager.startLoginProcess("user-1");
        await(() -> heard.containsKey("error"));
        assertEquals(WristbandManager.ERROR_BIND, heard.get("error"));
        assertFalse(heard.containsKey("state" + WristbandManager.STATE_WRIST_LOGIN));

        band.bindUser(null);
        manager.startLoginProcess("user-1");
        await(() -> heard.containsKey("state" + WristbandManager.STATE_WRIST_LOGIN));
        assertTrue(heard.containsKey("state" + WristbandManager.STATE_WRIST_BONDING));
        assertEquals("user-1", band.getBoundUser());
        await(() -> band.lastReceived(FakeBand.CMD_SETTING, 0x02) != null);
        assertEquals(6, band.lastReceived(FakeBand.CMD_SETTING, 0x02).length);

        manager.readDeviceInfo();
        await(() -> heard.containsKey("info"));
        ApplicationLayerDeviceInfoPacket info = (ApplicationLayerDeviceInfoPacket) heard.get("info");
        assertEquals("1.2.3.4", info.getDeviceInfoPacket().getVersionName());
        assertTrue(info.getFunctionPacket().toString().contains("spo2=SUPPORT,"));
    }

    @Test
    public void historySyncReportsAndStoresTheBandsRecords() {
        band.clearSamples();
        band.addSteps(2024, 3, 5, 40, 50, 40, 2000);
        band.addSteps(2024, 3, 5, 41, 30, 20, 1000);
        band.addSleep(2024, 3, 4, 23 * 60, ApplicationLayer.SLEEP_MODE_START_SLEEP);
        band.addSleep(2024, 3, 5, 60, ApplicationLayer.SLEEP_MODE_START_DEEP_SLEEP);
        band.addSleep(2024, 3, 5, 7 * 60, ApplicationLayer.SLEEP_MODE_START_WAKE);
        band.addHeartRate(2024, 3, 5, 605, 72);
        band.addBloodPressure(2024, 3, 5, 606, 121, 79);
        band.addSpo2(2024, 3, 5, 607, 97);
        band.addSport(2024, 3, 5, 1, 600, 12, 30, 900, 700, 35000);
        connectAndLogin();

        assertTrue(manager.sendDataRequest());
        await(() -> heard.containsKey("end"));
        assertEquals(6, ((ApplicationLayerBeginPacket) heard.get("begin")).getTotalCount());
        assertEquals(2, ((ApplicationLayerStepPacket) heard.get("steps")).getStepsItems().size());
        assertEquals(750, ((ApplicationLayerSportPacket) heard.get("sport")).getSportItems().get(0).getSportMinute() * 60
                + ((ApplicationLayerSportPacket) heard.get("sport")).getSportItems().get(0).getSportSecond());
        assertEquals(72, ((ApplicationLayerRateListPacket) heard.get("rates")).getRateList().get(0).getValue());
        assertEquals(79, ((ApplicationLayerBpListPacket) heard.get("bp")).getBpListItemPackets().get(0).getmLowValue());
        assertTrue(heard.get("spo2").toString().contains("value=97"));

        GlobalGreenDAO dao = GlobalGreenDAO.getInstance();
        assertEquals(30, dao.loadSportDataByDate(2024, 3, 5).get(1).getStepCount());
        assertEquals(605, dao.loadHrpDataByDate(2024, 3, 5).get(0).getMinutes());
        List<SleepFilterData> night = SleepFilter.filter(2024, 3, 5, dao.loadSleepDataByDateSpec(2024, 3, 5));
        assertEquals(3, night.size());
        assertEquals(1440 + 60 - (23 * 60), night.get(1).getMinutesAxes() - night.get(0).getMinutesAxes());
        assertEquals(2, SleepFilter.getFirstAwakeIndex(night, night.get(1).getMinutes()));
    }

    @Test
    public void settingsAreReadBackAsSetAndNoticesReachTheBand() {
        connectAndLogin();
        ApplicationLayerSitPacket sit = new ApplicationLayerSitPacket();
        sit.setmEnable(true);
        sit.setmNotifyTime(45);
        sit.setmStartNotifyTime(9);
        sit.setmStopNotifyTime(17);
        manager.setLongSit(sit);
        ApplicationLayerNotifyPacket notify = new ApplicationLayerNotifyPacket();
        notify.setWeChat(DeviceFunctionStatus.SUPPORT_OPEN);
        notify.setQQ(DeviceFunctionStatus.SUPPORT_CLOSE);
        manager.setAllNotify(notify);
        manager.setContinueHrp(true, 5);
        manager.setTurnOverWrist(true);
        manager.sendLongSitRequest();
        manager.sendNotifyModeRequest();
        manager.sendContinueHrpParamRequest();
        manager.sendTurnOverWristRequest();
        manager.sendOtherNotifyInfo(NotifyType.WECHAT, "Mail:Hi");

        await(() -> heard.containsKey("sit") && heard.containsKey("notify") && heard.containsKey("hrp") && heard.containsKey("wrist"));
        assertEquals(sit.toString(), heard.get("sit").toString());
        assertEquals(DeviceFunctionStatus.SUPPORT_OPEN, ((ApplicationLayerNotifyPacket) heard.get("notify")).getWeChat());
        assertEquals(DeviceFunctionStatus.SUPPORT_CLOSE, ((ApplicationLayerNotifyPacket) heard.get("notify")).getQQ());
        assertEquals(true, heard.get("hrp"));
        assertEquals(true, heard.get("wrist"));
        await(() -> band.lastMessageNotice() != null);
        assertEquals("Mail:Hi", band.lastMessageNotice());
        assertEquals(ApplicationLayer.OTHER_NOTIFY_INFO_WECHAT, band.lastMessageType());
    }

    @Test
    public void aFrameThatFailsItsCheckIsRefusedAndNotActedOn() {
        connectAndLogin();
        byte[] camera = ApplicationLayerPacket.preparePacket((byte) FakeBand.CMD_CTRL, ApplicationLayerKeyPacket.preparePacket((byte) 0x01, null));
        byte[] frame = TransportLayer.Frame.build(0, 99, camera);
        frame[TransportLayer.HEADER_LENGTH] ^= 0x01;
        band.sendRaw(frame);
        await(() -> band.refusedFrames() == 1);
        assertFalse(heard.containsKey("photo"));

        band.pressCameraKey();
        await(() -> heard.containsKey("photo"));
    }
}
