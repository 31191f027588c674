package com.dalvovik.ukprotocollibary.transportlayer;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;

import com.dalvovik.ukprotocollibary.util.SDKLogger;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * The BLE link to the band, over Android's BluetoothGatt. It connects by MAC address, discovers
 * the band's service, turns on notifications and then reports the link ready. Application packets
 * travel in frames:
 * <pre>
 *   0  magic 0xAB
 *   1  flags: 0x10 acknowledgement, 0x20 error (with 0x10: the frame was refused)
 *   2  payload length (2 bytes)
 *   4  CRC-16/CCITT of the payload (2 bytes, start 0xFFFF, polynomial 0x1021)
 *   6  sequence id (2 bytes)
 *   8  payload: one application packet
 * </pre>
 * Numbers are big-endian. A frame goes out in 20-byte writes to the write characteristic and comes
 * in as 20-byte notifications, which are put together again. Every data frame is answered with an
 * acknowledgement carrying its sequence id; a frame whose check fails is answered with a refusal
 * and dropped. The sender sends one frame at a time and waits for its acknowledgement.
 * The band's name (GAP Device Name) and its Immediate Alert level are plain GATT values.
 * GATT callbacks only put things in order: writes go out on a writer thread, packets to send wait
 * on a sender thread, and everything reported to TransportLayerCallback goes out on a dispatch
 * thread, so the callback may send again without waiting on itself.
 */
@SuppressLint("MissingPermission")
public class TransportLayer {
    private static final boolean D = true;

    public static final UUID SERVICE_UUID = UUID.fromString("0000a800-0000-1000-8000-00805f9b34fb");
    public static final UUID WRITE_UUID = UUID.fromString("0000a801-0000-1000-8000-00805f9b34fb");
    public static final UUID NOTIFY_UUID = UUID.fromString("0000a802-0000-1000-8000-00805f9b34fb");
    public static final UUID CCCD_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    public static final UUID GAP_SERVICE_UUID = UUID.fromString("00001800-0000-1000-8000-00805f9b34fb");
    public static final UUID DEVICE_NAME_UUID = UUID.fromString("00002a00-0000-1000-8000-00805f9b34fb");
    public static final UUID ALERT_SERVICE_UUID = UUID.fromString("00001802-0000-1000-8000-00805f9b34fb");
    public static final UUID ALERT_LEVEL_UUID = UUID.fromString("00002a06-0000-1000-8000-00805f9b34fb");

    public static final byte MAGIC = (byte) 0xAB;
    public static final int HEADER_LENGTH = 8;
    public static final int FLAG_ACK = 0x10;
    public static final int FLAG_ERROR = 0x20;
    public static final int CHUNK_LENGTH = 20;
    private static final long WRITE_TIMEOUT_MS = 1000;
    private static final long ACK_TIMEOUT_MS = 3000;

    private static volatile TransportLayer sInstance;

    private final Context mContext;
    private final TransportLayerCallback mCallback;
    private final ExecutorService mSender = thread("band-send");
    private final ExecutorService mWriter = thread("band-write");
    private final ExecutorService mDispatcher = thread("band-dispatch");
    private final FrameReader mReader = new FrameReader();

    private volatile BluetoothGatt mGatt;
    private volatile boolean mReady;
    private volatile CountDownLatch mWriteDone = new CountDownLatch(0);
    private volatile CountDownLatch mAckWait = new CountDownLatch(0);
    private volatile int mAckSequence = -1;
    private volatile boolean mAckOk;
    private int mSequence;

    public TransportLayer(Context context, TransportLayerCallback callback) {
        mContext = context.getApplicationContext();
        mCallback = callback;
        sInstance = this;
    }

    /**
     * The link made last (there is one band link a process, made by ApplicationLayer); it is
     * reached here for GATT values that are not application packets, such as the alert level.
     */
    public static TransportLayer getInstance() {
        return sInstance;
    }

    public boolean connect(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(address)) {
            SDKLogger.w(D, "connect refused: " + address);
            return false;
        }
        closeGatt();
        mReader.reset();
        BluetoothDevice device = adapter.getRemoteDevice(address);
        // Held while connecting, so that a callback can't come before mGatt is set.
        synchronized (this) {
            mGatt = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                    ? device.connectGatt(mContext, false, mGattCallback, BluetoothDevice.TRANSPORT_LE)
                    : device.connectGatt(mContext, false, mGattCallback);
            return mGatt != null;
        }
    }

    private synchronized BluetoothGatt gatt() {
        return mGatt;
    }

    /** Drops the link; the band's going is reported through onConnectionStateChange. */
    public void disconnect() {
        BluetoothGatt gatt = mGatt;
        if (gatt != null) {
            gatt.disconnect();
        }
    }

    /** Drops the link and forgets it; nothing more is reported for it. */
    public void close() {
        closeGatt();
    }

    private void closeGatt() {
        BluetoothGatt gatt = mGatt;
        mGatt = null;
        linkDown();
        if (gatt != null) {
            gatt.disconnect();
            gatt.close();
        }
    }

    private void linkDown() {
        mReady = false;
        mAckOk = false;
        mAckWait.countDown();
    }

    /**
     * Queues one application packet; false when the link is not ready. onDataSend tells later
     * whether the band acknowledged it.
     */
    public boolean sendData(byte[] data) {
        if (!mReady) {
            SDKLogger.w(D, "sendData: link not ready");
            return false;
        }
        mSender.execute(() -> {
            boolean ok = transmit(data);
            mDispatcher.execute(() -> mCallback.onDataSend(ok, data));
        });
        return true;
    }

    private boolean transmit(byte[] data) {
        int sequence = mSequence = (mSequence + 1) & 0xFFFF;
        CountDownLatch ackWait = new CountDownLatch(1);
        mAckOk = false;
        mAckSequence = sequence;
        mAckWait = ackWait;
        try {
            Future<Boolean> written = mWriter.submit(() -> writeFrame(Frame.build(0, sequence, data)));
            return written.get() && ackWait.await(ACK_TIMEOUT_MS, TimeUnit.MILLISECONDS) && mAckOk;
        } catch (Exception e) {
            return false;
        }
    }

    /** Reads the band's name; it comes back through onNameReceive. */
    public void getDeviceName() {
        BluetoothGattCharacteristic name = characteristic(GAP_SERVICE_UUID, DEVICE_NAME_UUID);
        BluetoothGatt gatt = mGatt;
        if (name != null) {
            mWriter.execute(() -> {
                CountDownLatch done = new CountDownLatch(1);
                mWriteDone = done;
                try {
                    if (gatt.readCharacteristic(name)) {
                        done.await(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
                    }
                } catch (InterruptedException ignored) {
                }
            });
        }
    }

    public void setDeviceName(String name) {
        BluetoothGattCharacteristic characteristic = characteristic(GAP_SERVICE_UUID, DEVICE_NAME_UUID);
        if (characteristic != null) {
            mWriter.execute(() -> write(characteristic, name.getBytes(StandardCharsets.UTF_8)));
        }
    }

    /** Sets the band's Immediate Alert level: high to make it ring and shake, none to stop. */
    public boolean enableImmediateAlert(boolean enable) {
        BluetoothGattCharacteristic level = characteristic(ALERT_SERVICE_UUID, ALERT_LEVEL_UUID);
        if (level == null) {
            return false;
        }
        mWriter.execute(() -> write(level, new byte[]{(byte) (enable ? 2 : 0)}));
        return true;
    }

    private BluetoothGattCharacteristic characteristic(UUID service, UUID characteristic) {
        BluetoothGatt gatt = mGatt;
        BluetoothGattService gattService = mReady && gatt != null ? gatt.getService(service) : null;
        return gattService == null ? null : gattService.getCharacteristic(characteristic);
    }

    /** Runs on the writer thread: the frame in 20-byte writes, each waited for. */
    private boolean writeFrame(byte[] frame) {
        BluetoothGattCharacteristic characteristic = characteristic(SERVICE_UUID, WRITE_UUID);
        for (int offset = 0; offset < frame.length; offset += CHUNK_LENGTH) {
            byte[] chunk = Arrays.copyOfRange(frame, offset, Math.min(frame.length, offset + CHUNK_LENGTH));
            if (characteristic == null || !write(characteristic, chunk)) {
                return false;
            }
        }
        return true;
    }

    private boolean write(BluetoothGattCharacteristic characteristic, byte[] value) {
        BluetoothGatt gatt = mGatt;
        CountDownLatch done = new CountDownLatch(1);
        mWriteDone = done;
        characteristic.setValue(value);
        try {
            return gatt != null && gatt.writeCharacteristic(characteristic) && done.await(WRITE_TIMEOUT_MS, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            return false;
        }
    }

    /** On the GATT callback thread: a notification's bytes, towards a whole frame. */
    private void onChunk(byte[] chunk) {
        Frame frame = mReader.feed(chunk);
        if (frame == null) {
            return;
        }
        if (!frame.valid) {
            SDKLogger.w(D, "frame " + frame.sequence + " failed its check, refused");
            mWriter.execute(() -> writeFrame(Frame.build(FLAG_ACK | FLAG_ERROR, frame.sequence, new byte[0])));
        } else if ((frame.flags & FLAG_ACK) != 0) {
            if (frame.sequence == mAckSequence) {
                mAckOk = (frame.flags & FLAG_ERROR) == 0;
                mAckWait.countDown();
            }
        } else {
            mWriter.execute(() -> writeFrame(Frame.build(FLAG_ACK, frame.sequence, new byte[0])));
            mDispatcher.execute(() -> mCallback.onDataReceive(frame.payload));
        }
    }

    private void fail(BluetoothGatt gatt) {
        SDKLogger.w(D, "band service not usable");
        mGatt = null;
        linkDown();
        gatt.disconnect();
        gatt.close();
        mDispatcher.execute(() -> mCallback.onConnectionStateChange(false, false));
    }

    private final BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            SDKLogger.d(D, "gatt state: status " + status + ", newState " + newState);
            if (gatt != gatt()) {
                return;
            }
            if (status == BluetoothGatt.GATT_SUCCESS && newState == BluetoothProfile.STATE_CONNECTED) {
                if (!gatt.discoverServices()) {
                    fail(gatt);
                }
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                mGatt = null;
                linkDown();
                gatt.close();
                mDispatcher.execute(() -> mCallback.onConnectionStateChange(status == BluetoothGatt.GATT_SUCCESS, false));
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (gatt != gatt()) {
                return;
            }
            BluetoothGattService service = gatt.getService(SERVICE_UUID);
            BluetoothGattCharacteristic notify = service == null ? null : service.getCharacteristic(NOTIFY_UUID);
            BluetoothGattDescriptor cccd = notify == null ? null : notify.getDescriptor(CCCD_UUID);
            if (status != BluetoothGatt.GATT_SUCCESS || cccd == null
                    || service.getCharacteristic(WRITE_UUID) == null || !gatt.setCharacteristicNotification(notify, true)) {
                fail(gatt);
                return;
            }
            cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
            if (!gatt.writeDescriptor(cccd)) {
                fail(gatt);
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            if (gatt != gatt()) {
                return;
            }
            if (status != BluetoothGatt.GATT_SUCCESS) {
                fail(gatt);
                return;
            }
            mReady = true;
            mDispatcher.execute(() -> mCallback.onConnectionStateChange(true, true));
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                mWriteDone.countDown();
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            if (gatt == gatt() && NOTIFY_UUID.equals(characteristic.getUuid())) {
                onChunk(characteristic.getValue());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS && DEVICE_NAME_UUID.equals(characteristic.getUuid())) {
                String name = new String(characteristic.getValue(), StandardCharsets.UTF_8);
                mDispatcher.execute(() -> mCallback.onNameReceive(name));
            }
            mWriteDone.countDown();
        }
    };

    private static ExecutorService thread(String name) {
        return Executors.newSingleThreadExecutor(r -> {
            Thread t = new Thread(r, name);
            t.setDaemon(true);
            return t;
        });
    }

    /** One frame read back: its flags, sequence id and payload, and whether its check held. */
    public static final class Frame {
        public final int flags;
        public final int sequence;
        public final byte[] payload;
        public final boolean valid;

        Frame(byte[] bytes) {
            flags = bytes[1] & 0xff;
            sequence = ((bytes[6] & 0xff) << 8) | (bytes[7] & 0xff);
            payload = Arrays.copyOfRange(bytes, HEADER_LENGTH, bytes.length);
            valid = crc16(payload) == (((bytes[4] & 0xff) << 8) | (bytes[5] & 0xff));
        }

        public static byte[] build(int flags, int sequence, byte[] payload) {
            byte[] frame = new byte[HEADER_LENGTH + payload.length];
            int crc = crc16(payload);
            frame[0] = MAGIC;
            frame[1] = (byte) flags;
            frame[2] = (byte) (payload.length >> 8);
            frame[3] = (byte) payload.length;
            frame[4] = (byte) (crc >> 8);
            frame[5] = (byte) crc;
            frame[6] = (byte) (sequence >> 8);
            frame[7] = (byte) sequence;
            System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
            return frame;
        }

        public static int crc16(byte[] data) {
            int crc = 0xFFFF;
            for (byte b : data) {
                crc ^= (b & 0xff) << 8;
                for (int i = 0; i < 8; i++) {
                    crc = (crc & 0x8000) != 0 ? (crc << 1) ^ 0x1021 : crc << 1;
                }
                crc &= 0xFFFF;
            }
            return crc;
        }
    }

    /**
     * Puts received pieces together into frames. Bytes that do not start with the magic byte are
     * thrown away.
     */
    public static final class FrameReader {
        private byte[] buffer = new byte[0];

        public synchronized Frame feed(byte[] chunk) {
            byte[] joined = Arrays.copyOf(buffer, buffer.length + chunk.length);
            System.arraycopy(chunk, 0, joined, buffer.length, chunk.length);
            buffer = joined;
            if (buffer.length == 0 || buffer[0] != MAGIC) {
                buffer = new byte[0];
                return null;
            }
            if (buffer.length < HEADER_LENGTH) {
                return null;
            }
            int total = HEADER_LENGTH + (((buffer[2] & 0xff) << 8) | (buffer[3] & 0xff));
            if (buffer.length < total) {
                return null;
            }
            Frame frame = new Frame(Arrays.copyOf(buffer, total));
            buffer = Arrays.copyOfRange(buffer, total, buffer.length);
            return frame;
        }

        public synchronized void reset() {
            buffer = new byte[0];
        }
    }
}
