/*
 * Simulates a wristband inside Robolectric's Bluetooth shadows, so what it does shows nothing
 * about a real band. install builds the device, registers a scan result and seeds samples. Each
 * new GATT connection from the phone goes through onNewGatt, which publishes the services and puts
 * a Link between Robolectric and the phone's callback. Phone writes to the band characteristic are
 * queued on the single fake-band executor, reassembled by the frame reader, acknowledged or
 * refused, and answered through sendNow and notifyPhone. notifyPhone drops all output until the
 * phone has enabled notifications on the descriptor.
 */
package com.dalvovik.standin;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.SystemClock;

import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayer;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerKeyPacket;
import com.dalvovik.ukprotocollibary.applicationlayer.ApplicationLayerPacket;
import com.dalvovik.ukprotocollibary.transportlayer.TransportLayer;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the wristband, the device the app drives (a plain device model, not a rebuild of
 * any firmware), for the tests and the start command. It lives in Robolectric's Bluetooth: it shows
 * up in an LE scan with its name and MAC, takes the GATT connection (the band service of
 * TransportLayer, GAP Device Name, Immediate Alert), speaks TransportLayer's frames (acknowledges
 * every frame, refuses one that fails its check) and answers the application packets as a band
 * would. Everything it does runs on its own thread, like a device; the phone's side hears it on the
 * GATT callback.
 * <pre>
 *   FakeBand band = FakeBand.install(context);     // "Fake Band", C0:FF:EE:00:00:01; Bluetooth on
 *   FakeBand.install(context, name, mac);
 *   band.getName(); band.getMac(); band.isConnected(); band.disconnect();
 *   band.bindUser("id") / getBoundUser()            // login of another user then fails (bind error)
 * Login: an unknown user is asked to bond (LOGIN_LOSS_LOGIN_INFO) and bonded if the band is free.
 * Settings: each read is answered with what was last set (defaults until then).
 * Sync: on a data request it sends begin (count of step, sleep and sport items), the day packets of
 *   steps, sleep, sport, heart rate, blood pressure, then SpO2 readings, and end (today's totals),
 *   from the samples not yet synced; the phone's data-end marks them synced, a full sync unmarks all.
 *   install() seeds samples for yesterday and today (steps, a night of sleep, heart rate, blood
 *   pressure, SpO2 and one walk); clearSamples() empties them, and (full years):
 *   addSteps(y, m, d, quarterOffset, steps, metres, calories1000)  addSleep(y, m, d, minuteOfDay, mode)
 *   addHeartRate(y, m, d, minuteOfDay, bpm)  addSpo2(y, m, d, minuteOfDay, percent)
 *   addBloodPressure(y, m, d, minuteOfDay, high, low)
 *   addSport(y, m, d, model, startMinute, minutes, seconds, steps, metres, calories1000)
 * Keys: pressCameraKey(), pressFindPhoneKey(), pressMusicKey(code 0 play .. 6 volume down),
 *   pressSosKey(), pressEndCallKey(), pressAcceptCallKey(), reportBattery(percent).
 * What the phone sent: lastReceived(cmd, key) (raw value of the last packet of that key),
 *   lastCallNotice(), lastMessageNotice(), lastMessageType(), isCameraMode(), isAlerting().
 * The link: sendRaw(bytes) notifies bytes as they are; refusedFrames() counts the frames the
 *   phone refused.
 * </pre>
 */
public class FakeBand {
    public static final String NAME = "Fake Band";
    public static final String MAC = "C0:FF:EE:00:00:01";

    public static final int CMD_SETTING = 0x02;
    public static final int CMD_BOND = 0x03;
    public static final int CMD_NOTIFY = 0x04;
    public static final int CMD_SPORTS = 0x05;
    public static final int CMD_FACTORY = 0x06;
    public static final int CMD_CTRL = 0x07;

    /** Keys of a settings read: the answer goes out under key + 1 with the value set under key - 1. */
    private static final List<Integer> READS = Arrays.asList(CMD_SETTING << 8 | 0x04, CMD_SETTING << 8 | 0x09,
            CMD_SETTING << 8 | 0x0C, CMD_SETTING << 8 | 0x11, CMD_SETTING << 8 | 0x14, CMD_SETTING << 8 | 0x17,
            CMD_SETTING << 8 | 0x1A, CMD_SETTING << 8 | 0x1D, CMD_SETTING << 8 | 0x22, CMD_SETTING << 8 | 0x25,
            CMD_SETTING << 8 | 0x2B,
            CMD_SPORTS << 8 | 0x15, CMD_SPORTS << 8 | 0x18, CMD_SPORTS << 8 | 0x1B);

    private enum Kind {
        STEP(0x02, true, 1, 2, 2, 4),
        SLEEP(0x03, true, 2, 1),
        SPORT(0x0F, true, 1, 2, 1, 2, 1, 4, 4, 4),
        RATE(0x0D, false, 2, 1),
        BP(0x0E, false, 2, 1, 1),
        SPO2(0x11, false, 2, 1);

        final byte key;
        final boolean counted;
        final int[] widths;

        Kind(int key, boolean counted, int... widths) {
            this.key = (byte) key;
            this.counted = counted;
            this.widths = widths;
        }
    }

    private static final class Sample {
        final Kind kind;
        final int[] date;
        final int[] fields;
        volatile boolean synced;

        Sample(Kind kind, int year, int month, int day, int... fields) {
            this.kind = kind;
            this.date = new int[]{year, month, day};
            this.fields = fields;
        }
    }

    private final String mac;
    private volatile String name;
    private final BluetoothDevice device;
    private final ExecutorService thread = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "fake-band");
        t.setDaemon(true);
        return t;
    });
    private final TransportLayer.FrameReader reader = new TransportLayer.FrameReader();
    private final Map<Integer, byte[]> received = new ConcurrentHashMap<>();
    private final Map<Integer, byte[]> defaults = new ConcurrentHashMap<>();
    private final List<Sample> samples = new CopyOnWriteArrayList<>();
    private final List<Sample> sentThisSync = new ArrayList<>();

    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback phone;
    private volatile BluetoothGattCharacteristic notify;
    private volatile boolean notifying;
    private volatile String boundUser;
    private volatile boolean cameraMode;
    private volatile boolean alerting;
    private volatile int refused;
    private volatile String lastCall;
    private volatile String lastMessage;
    private volatile int lastMessageType = -1;
    private int sequence;

    public static FakeBand install(Context context) {
        return install(context, NAME, MAC);
    }

    /** Turns Bluetooth on and puts the band in range, advertising. */
    public static FakeBand install(Context context, String name, String mac) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        FakeBand band = new FakeBand(adapter.getRemoteDevice(mac), name, mac);
        ShadowBluetoothLeScanner scanner = Shadow.extract(adapter.getBluetoothLeScanner());
        scanner.addScanResult(new ScanResult(band.device, ScanRecord.parseFromBytes(band.advertisement()), -58,
                SystemClock.elapsedRealtimeNanos()));
        band.seed();
        return band;
    }

    private FakeBand(BluetoothDevice device, String name, String mac) {
        this.device = device;
        this.name = name;
        this.mac = mac;
        ShadowBluetoothDevice shadow = Shadow.extract(device);
        shadow.setName(name);
        shadow.setGattConnectionInterceptor(this::onNewGatt);
        setDefault(CMD_SETTING, 0x03);
        setDefault(CMD_SETTING, 0x08, 0, 60, 9, 18, 0x7F);
        setDefault(CMD_SETTING, 0x0B, 0, 0);
        setDefault(CMD_SETTING, 0x10, 0, 0, 0, 0);
        setDefault(CMD_SETTING, 0x13, 0);
        setDefault(CMD_SETTING, 0x16, 0, 22, 0, 7, 0);
        setDefault(CMD_SETTING, 0x19, 5);
        setDefault(CMD_SETTING, 0x1C, 0);
        setDefault(CMD_SETTING, 0x21, 3);
        setDefault(CMD_SETTING, 0x24, 0, 0, 1, 51, 30);
        setDefault(CMD_SETTING, 0x2A, 0);
        setDefault(CMD_SPORTS, 0x14, 0, 10);
        setDefault(CMD_SPORTS, 0x17, 0);
        setDefault(CMD_SPORTS, 0x1A, 0, 120);
        setDefault(CMD_FACTORY, ApplicationLayer.KEY_FAC_TEST_SILENCE_UPGRADE, 0);
    }

    private void setDefault(int cmd, int key, int... value) {
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            bytes[i] = (byte) value[i];
        }
        defaults.put(cmd << 8 | key, bytes);
    }

    private byte[] advertisement() {
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream adv = new ByteArrayOutputStream();
        adv.write(new byte[]{2, 0x01, 0x06}, 0, 3);
        adv.write(nameBytes.length + 1);
        adv.write(0x09);
        adv.write(nameBytes, 0, nameBytes.length);
        adv.write(new byte[]{4, (byte) 0xFF, (byte) 0xC5, (byte) 0xFE, 0x00}, 0, 5);
        return adv.toByteArray();
    }

    /** Yesterday's walk and night, today's morning: what a worn band holds. */
    private void seed() {
        Calendar c = Calendar.getInstance();
        int y = c.get(Calendar.YEAR), m = c.get(Calendar.MONTH) + 1, d = c.get(Calendar.DAY_OF_MONTH);
        c.add(Calendar.DAY_OF_MONTH, -1);
        int py = c.get(Calendar.YEAR), pm = c.get(Calendar.MONTH) + 1, pd = c.get(Calendar.DAY_OF_MONTH);
        addSteps(py, pm, pd, 72, 1200, 900, 45000);
        addSteps(py, pm, pd, 73, 800, 600, 30000);
        addSleep(py, pm, pd, 22 * 60 + 30, ApplicationLayer.SLEEP_MODE_START_SLEEP);
        addSleep(py, pm, pd, 23 * 60 + 40, ApplicationLayer.SLEEP_MODE_START_DEEP_SLEEP);
        addSleep(y, m, d, 2 * 60, ApplicationLayer.SLEEP_MODE_START_SLEEP);
        addSleep(y, m, d, 4 * 60, ApplicationLayer.SLEEP_MODE_START_DEEP_SLEEP);
        addSleep(y, m, d, 6 * 60 + 30, ApplicationLayer.SLEEP_MODE_START_WAKE);
        addSteps(y, m, d, 28, 1500, 1100, 60000);
        addSteps(y, m, d, 29, 700, 500, 26000);
        for (int i = 0; i < 5; i++) {
            addHeartRate(y, m, d, 7 * 60 + i, 70 + 4 * i);
        }
        addBloodPressure(y, m, d, 7 * 60 + 10, 121, 79);
        addSpo2(y, m, d, 7 * 60 + 15, 97);
        addSport(y, m, d, 11, 7 * 60, 15, 30, 1500, 1100, 60000);
    }

    /*==========================================================================
     *                 API for the tests and the start command
     *==========================================================================
     */

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public boolean isConnected() {
        BluetoothGatt g = gatt;
        return g != null && ((ShadowBluetoothGatt) Shadow.extract(g)).isConnected();
    }

    /** The band drops the link. */
    public void disconnect() {
        thread.execute(() -> {
            BluetoothGatt g = gatt;
            if (g != null) {
                ((ShadowBluetoothGatt) Shadow.extract(g)).notifyDisconnection(mac);
            }
        });
    }

    public String getBoundUser() {
        return boundUser;
    }

    public void bindUser(String userId) {
        boundUser = userId;
    }

    public void clearSamples() {
        thread.execute(samples::clear);
    }

    public void addSteps(int year, int month, int day, int quarterOffset, int steps, int metres, int calories1000) {
        add(new Sample(Kind.STEP, year, month, day, quarterOffset, steps, metres, calories1000));
    }

    public void addSleep(int year, int month, int day, int minuteOfDay, int mode) {
        add(new Sample(Kind.SLEEP, year, month, day, minuteOfDay, mode));
    }

    public void addHeartRate(int year, int month, int day, int minuteOfDay, int bpm) {
        add(new Sample(Kind.RATE, year, month, day, minuteOfDay, bpm));
    }

    public void addSpo2(int year, int month, int day, int minuteOfDay, int percent) {
        add(new Sample(Kind.SPO2, year, month, day, minuteOfDay, percent));
    }

    public void addBloodPressure(int year, int month, int day, int minuteOfDay, int high, int low) {
        add(new Sample(Kind.BP, year, month, day, minuteOfDay, high, low));
    }

    public void addSport(int year, int month, int day, int model, int startMinute, int minutes, int seconds,
                         int steps, int metres, int calories1000) {
        add(new Sample(Kind.SPORT, year, month, day, model, startMinute, 0, minutes, seconds, steps, metres, calories1000));
    }

    private void add(Sample sample) {
        thread.execute(() -> samples.add(sample));
    }

    public void pressCameraKey() {
        send(CMD_CTRL, 0x01);
    }

    public void pressFindPhoneKey() {
        send(CMD_CTRL, 0x02);
    }

    /** 0 play, 1 pause, 2 play/pause, 3 next, 4 previous, 5 volume up, 6 volume down. */
    public void pressMusicKey(int code) {
        send(CMD_CTRL, 0x18, code);
    }

    public void pressSosKey() {
        send(CMD_NOTIFY, 0x09);
    }

    public void pressEndCallKey() {
        send(CMD_NOTIFY, 0x05);
    }

    public void pressAcceptCallKey() {
        send(CMD_NOTIFY, 0x08);
    }

    public void reportBattery(int percent) {
        send(CMD_NOTIFY, 0x07, percent);
    }

    /** The value of the last packet the phone sent under cmd and key, or null. */
    public byte[] lastReceived(int cmd, int key) {
        return received.get(cmd << 8 | (key & 0xff));
    }

    /** The number of the last incoming-call notice. */
    public String lastCallNotice() {
        return lastCall;
    }

    /** The text of the last message notice, and its type (ApplicationLayer.OTHER_NOTIFY_INFO_*). */
    public String lastMessageNotice() {
        return lastMessage;
    }

    public int lastMessageType() {
        return lastMessageType;
    }

    public boolean isCameraMode() {
        return cameraMode;
    }

    /** Ringing to be found (Immediate Alert level above none). */
    public boolean isAlerting() {
        return alerting;
    }

    /** Notifies these bytes to the phone as they are, in 20-byte pieces. */
    public void sendRaw(byte[] bytes) {
        thread.execute(() -> notifyPhone(bytes));
    }

    public int refusedFrames() {
        return refused;
    }

    /*==========================================================================
     *                 GATT side
     *==========================================================================
     */

    private void onNewGatt(BluetoothGatt newGatt) {
        ShadowBluetoothGatt shadow = Shadow.extract(newGatt);
        BluetoothGattService band = new BluetoothGattService(TransportLayer.SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(TransportLayer.WRITE_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE,
                BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic rx = new BluetoothGattCharacteristic(TransportLayer.NOTIFY_UUID,
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
        rx.addDescriptor(new BluetoothGattDescriptor(TransportLayer.CCCD_UUID,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        band.addCharacteristic(write);
        band.addCharacteristic(rx);
        BluetoothGattService gap = new BluetoothGattService(TransportLayer.GAP_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic deviceName = new BluetoothGattCharacteristic(TransportLayer.DEVICE_NAME_UUID,
                BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_WRITE,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        deviceName.setValue(name.getBytes(StandardCharsets.UTF_8));
        gap.addCharacteristic(deviceName);
        BluetoothGattService ias = new BluetoothGattService(TransportLayer.ALERT_SERVICE_UUID, BluetoothGattService.SERVICE_TYPE_PRIMARY);
        ias.addCharacteristic(new BluetoothGattCharacteristic(TransportLayer.ALERT_LEVEL_UUID,
                BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, BluetoothGattCharacteristic.PERMISSION_WRITE));
        shadow.addDiscoverableService(band);
        shadow.addDiscoverableService(gap);
        shadow.addDiscoverableService(ias);
        shadow.allowCharacteristicNotification(rx);

        BluetoothGattCallback phoneSide = shadow.getGattCallback();
        shadow.setGattCallback(new Link(phoneSide));
        thread.execute(() -> {
            gatt = newGatt;
            phone = phoneSide;
            notify = rx;
            notifying = false;
            reader.reset();
            shadow.notifyConnection(mac);
        });
    }

    /** Sits between Robolectric's GATT and the phone's callback, to see what the phone writes. */
    private final class Link extends BluetoothGattCallback {
        private final BluetoothGattCallback phoneSide;

        Link(BluetoothGattCallback phoneSide) {
            this.phoneSide = phoneSide;
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                notifying = false;
            }
            phoneSide.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            phoneSide.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            notifying = Arrays.equals(descriptor.getValue(), BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            phoneSide.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] value = characteristic.getValue().clone();
            if (TransportLayer.WRITE_UUID.equals(characteristic.getUuid())) {
                thread.execute(() -> onPhoneBytes(value));
            } else if (TransportLayer.DEVICE_NAME_UUID.equals(characteristic.getUuid())) {
                name = new String(value, StandardCharsets.UTF_8);
                ((ShadowBluetoothDevice) Shadow.extract(device)).setName(name);
            } else if (TransportLayer.ALERT_LEVEL_UUID.equals(characteristic.getUuid())) {
                alerting = value[0] != 0;
            }
            phoneSide.onCharacteristicWrite(g, characteristic, status);
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            phoneSide.onCharacteristicRead(g, characteristic, status);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
            phoneSide.onCharacteristicChanged(g, characteristic);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            phoneSide.onMtuChanged(g, mtu, status);
        }
    }

    /*==========================================================================
     *                 Frames and packets (band thread)
     *==========================================================================
     */

    private void onPhoneBytes(byte[] chunk) {
        TransportLayer.Frame frame = reader.feed(chunk);
        if (frame == null) {
            return;
        }
        if (!frame.valid) {
            notifyPhone(TransportLayer.Frame.build(TransportLayer.FLAG_ACK | TransportLayer.FLAG_ERROR, frame.sequence, new byte[0]));
        } else if ((frame.flags & TransportLayer.FLAG_ACK) != 0) {
            if ((frame.flags & TransportLayer.FLAG_ERROR) != 0) {
                refused++;
            }
        } else {
            ApplicationLayerPacket packet = new ApplicationLayerPacket();
            packet.parseData(frame.payload);
            for (ApplicationLayerKeyPacket key : packet.getKeyPacketArrays()) {
                received.put(packet.getCommandId() << 8 | (key.getKey() & 0xff), key.getKeyData());
            }
            notifyPhone(TransportLayer.Frame.build(TransportLayer.FLAG_ACK, frame.sequence, new byte[0]));
            for (ApplicationLayerKeyPacket key : packet.getKeyPacketArrays()) {
                answer(packet.getCommandId(), key.getKey() & 0xff, key.getKeyData());
            }
        }
    }

    private void answer(int cmd, int key, byte[] data) {
        int id = cmd << 8 | key;
        if (READS.contains(id)) {
            byte[] value = received.containsKey(id - 1) ? received.get(id - 1) : defaults.get(id - 1);
            sendNow(cmd, key + 1, value);
            return;
        }
        switch (id) {
            case CMD_BOND << 8 | 0x01: {
                String user = user(data);
                boolean free = boundUser == null || boundUser.equals(user);
                if (free) {
                    boundUser = user;
                }
                sendNow(CMD_BOND, 0x02, new byte[]{free ? ApplicationLayer.BOND_RSP_SUCCESS : ApplicationLayer.BOND_RSP_ERROR});
                break;
            }
            case CMD_BOND << 8 | 0x03: {
                String user = user(data);
                byte result = boundUser == null ? ApplicationLayer.LOGIN_LOSS_LOGIN_INFO
                        : boundUser.equals(user) ? ApplicationLayer.LOGIN_RSP_SUCCESS : ApplicationLayer.LOGIN_RSP_ERROR;
                sendNow(CMD_BOND, 0x04, new byte[]{result});
                break;
            }
            case CMD_BOND << 8 | 0x05:
                boundUser = null;
                break;
            case CMD_SETTING << 8 | 0x1F:
                sendNow(CMD_SETTING, 0x20, deviceInfo());
                break;
            case CMD_SETTING << 8 | 0x27: {
                byte[] address = new byte[6];
                String[] parts = mac.split(":");
                for (int i = 0; i < 6; i++) {
                    address[i] = (byte) Integer.parseInt(parts[i], 16);
                }
                sendNow(CMD_SETTING, 0x28, address);
                break;
            }
            case CMD_SETTING << 8 | 0x29:
                sendNow(CMD_SETTING, 0x2A, new byte[]{0, 0});
                break;
            case CMD_NOTIFY << 8 | 0x01:
                lastCall = new String(data, StandardCharsets.UTF_8);
                break;
            case CMD_NOTIFY << 8 | 0x04:
                lastMessageType = data[0];
                lastMessage = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
                break;
            case CMD_CTRL << 8 | 0x11:
                cameraMode = data[0] == ApplicationLayer.CAMERA_CONTROL_APP_IN_FORE;
                break;
            case CMD_CTRL << 8 | 0x1A:
                sendNow(CMD_CTRL, 0x1B, new byte[]{0});
                break;
            case CMD_FACTORY << 8 | ApplicationLayer.KEY_FAC_TEST_SILENCE_UPGRADE_REQ: {
                int set = CMD_FACTORY << 8 | ApplicationLayer.KEY_FAC_TEST_SILENCE_UPGRADE;
                sendNow(CMD_FACTORY, ApplicationLayer.KEY_FAC_TEST_SILENCE_UPGRADE_RSP, received.getOrDefault(set, defaults.get(set)));
                break;
            }
            case CMD_SPORTS << 8 | 0x01:
                sync();
                break;
            case CMD_SPORTS << 8 | 0x07:
                for (Sample sample : sentThisSync) {
                    sample.synced = true;
                }
                sentThisSync.clear();
                break;
            case CMD_SPORTS << 8 | 0xFA:
                for (Sample sample : samples) {
                    sample.synced = false;
                }
                break;
            case CMD_SPORTS << 8 | 0x08:
                sendNow(CMD_SPORTS, 0x09, todayTotals());
                break;
            default:
                break;
        }
    }

    private static String user(byte[] data) {
        int end = 0;
        while (end < data.length && data[end] != 0) {
            end++;
        }
        return new String(data, 0, end, StandardCharsets.UTF_8);
    }

    /** Device number 1, firmware 1.2.3.4, every function flag set. */
    private static byte[] deviceInfo() {
        byte[] info = new byte[20];
        info[3] = 1;
        ApplicationLayerPacket.putInt(info, 4, 4, (4L << 27) | (3L << 12) | (2L << 4) | 1L);
        info[8] = (byte) 0xFF;
        info[9] = (byte) 0xFF;
        info[10] = (byte) 0xFF;
        info[11] = (byte) 0xF8;
        return info;
    }

    private byte[] todayTotals() {
        Calendar now = Calendar.getInstance();
        int[] today = {now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1, now.get(Calendar.DAY_OF_MONTH)};
        long[] sum = new long[3];
        for (Sample sample : samples) {
            if (sample.kind == Kind.STEP && Arrays.equals(sample.date, today)) {
                for (int i = 0; i < 3; i++) {
                    sum[i] += sample.fields[i + 1];
                }
            }
        }
        byte[] totals = new byte[12];
        for (int i = 0; i < 3; i++) {
            ApplicationLayerPacket.putInt(totals, i * 4, 4, sum[i]);
        }
        return totals;
    }

    private void sync() {
        List<Sample> pending = new ArrayList<>();
        int counted = 0;
        for (Sample sample : samples) {
            if (!sample.synced) {
                pending.add(sample);
                counted += sample.kind.counted ? 1 : 0;
            }
        }
        byte[] begin = new byte[2];
        ApplicationLayerPacket.putInt(begin, 0, 2, counted);
        sendNow(CMD_SPORTS, 0x05, begin);
        for (Kind kind : Kind.values()) {
            List<Sample> day = new ArrayList<>();
            for (Sample sample : pending) {
                if (sample.kind != kind) {
                    continue;
                }
                if (!day.isEmpty() && (kind == Kind.SPO2 || day.size() == 20 || !Arrays.equals(day.get(0).date, sample.date))) {
                    sendNow(CMD_SPORTS, kind.key, dayPacket(day));
                    day = new ArrayList<>();
                }
                day.add(sample);
            }
            if (!day.isEmpty()) {
                sendNow(CMD_SPORTS, kind.key, dayPacket(day));
            }
        }
        sentThisSync.clear();
        sentThisSync.addAll(pending);
        sendNow(CMD_SPORTS, 0x06, todayTotals());
    }

    /**
     * Year from 2000, month, day, item count, then the items' fields in their widths; a SpO2
     * reading goes alone, with no count.
     */
    private static byte[] dayPacket(List<Sample> day) {
        Sample first = day.get(0);
        boolean withCount = first.kind != Kind.SPO2;
        int itemLength = 0;
        for (int width : first.kind.widths) {
            itemLength += width;
        }
        int header = withCount ? 4 : 3;
        byte[] packet = new byte[header + itemLength * day.size()];
        packet[0] = (byte) (first.date[0] - 2000);
        packet[1] = (byte) first.date[1];
        packet[2] = (byte) first.date[2];
        if (withCount) {
            packet[3] = (byte) day.size();
        }
        int at = header;
        for (Sample sample : day) {
            for (int i = 0; i < sample.fields.length; i++) {
                ApplicationLayerPacket.putInt(packet, at, first.kind.widths[i], sample.fields[i]);
                at += first.kind.widths[i];
            }
        }
        return packet;
    }

    private void send(int cmd, int key, int... value) {
        byte[] bytes = new byte[value.length];
        for (int i = 0; i < value.length; i++) {
            bytes[i] = (byte) value[i];
        }
        thread.execute(() -> sendNow(cmd, key, bytes));
    }

    private void sendNow(int cmd, int key, byte[] value) {
        byte[] packet = ApplicationLayerPacket.preparePacket((byte) cmd, ApplicationLayerKeyPacket.preparePacket((byte) key, value));
        sequence = (sequence + 1) & 0xFFFF;
        notifyPhone(TransportLayer.Frame.build(0, sequence, packet));
    }

    private void notifyPhone(byte[] bytes) {
        BluetoothGattCallback callback = phone;
        BluetoothGattCharacteristic rx = notify;
        if (!notifying || callback == null) {
            return;
        }
        for (int offset = 0; offset < bytes.length; offset += TransportLayer.CHUNK_LENGTH) {
            byte[] chunk = Arrays.copyOfRange(bytes, offset, Math.min(bytes.length, offset + TransportLayer.CHUNK_LENGTH));
            rx.setValue(chunk);
            callback.onCharacteristicChanged(gatt, rx, chunk);
        }
    }
}
