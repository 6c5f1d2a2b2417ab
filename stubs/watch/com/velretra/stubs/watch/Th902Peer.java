/*
 * Stand-in for the TH902 ECG patch: service fff0 (fff1 notifies, fff2 takes commands) and the
 * device information service 180a (software revision, serial number, PnP id), as the app's Ecg902
 * and EcgUtils read them. Frames are 55 AA len cmd ... crc, crc = ~(sum of the bytes before it).
 * It answers the battery request (A0) with the cell voltage (20), takes the time (A4), and while
 * streaming sends an ECG frame (17) per period: a 4-byte sequence number and 96 ten-bit samples.
 */
package com.velretra.stubs.watch;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.List;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static com.velretra.stubs.watch.StandInWatch.*;

final class Th902Peer extends StandInWatch.Peer {

    static final UUID NOTIFY = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb");
    static final UUID WRITE = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb");

    private ScheduledFuture<?> streaming;
    private int sequence, sample;

    Th902Peer(StandInWatch w) { super(w); }

    @Override
    List<BluetoothGattService> services() {
        int read = BluetoothGattCharacteristic.PROPERTY_READ;
        BluetoothGattCharacteristic rev = characteristic("00002a28-0000-1000-8000-00805f9b34fb", read);
        rev.setValue(String.format("V%d.%d.%d", w.version[0], w.version[1], w.version[2]).getBytes(StandardCharsets.UTF_8));
        BluetoothGattCharacteristic sn = characteristic("00002a25-0000-1000-8000-00805f9b34fb", read);
        sn.setValue(w.sn.getBytes(StandardCharsets.UTF_8));
        BluetoothGattCharacteristic pnp = characteristic("00002a50-0000-1000-8000-00805f9b34fb", read);
        pnp.setValue(new byte[]{1, 0x0D, 0, 2, 0, 1, 0, 5});
        return List.of(
                service("0000fff0-0000-1000-8000-00805f9b34fb",
                        characteristic(NOTIFY.toString(), BluetoothGattCharacteristic.PROPERTY_NOTIFY),
                        characteristic(WRITE.toString(), BluetoothGattCharacteristic.PROPERTY_WRITE)),
                service("0000180a-0000-1000-8000-00805f9b34fb", rev, sn, pnp));
    }

    @Override
    void onWrite(UUID u, byte[] v) {
        if (!WRITE.equals(u) || v.length < 5 || u8(v, 0) != 0x55 || u8(v, 1) != 0xAA || v[v.length - 1] != crc(v)) return;
        w.received.put("TH902 " + hex(v[3]), v);
        if (u8(v, 3) == 0xA0) {
            byte[] r = new byte[9];
            int bits = Float.floatToIntBits(voltage(w.battery));
            put32(r, 4, bits);
            w.notify(NOTIFY, frame(r, 0x20));
        } else if (u8(v, 3) == 0xA4 && v.length >= 14) {
            // ms, second, minute, hour, weekday, day, month, year-2000: the phone's local time
            LocalDateTime t = LocalDateTime.of(2000 + u8(v, 12), u8(v, 11), u8(v, 10), u8(v, 8), u8(v, 7), u8(v, 6),
                    le16(v, 4) * 1_000_000);
            w.setClock(t.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli(),
                    TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60_000);
            w.notify(NOTIFY, frame(new byte[5], 0x24));
        }
    }

    @Override
    void stream(long periodMs) {
        if (streaming != null) streaming.cancel(false);
        streaming = periodMs <= 0 ? null : w.radio.scheduleWithFixedDelay(() -> {
            if (!w.isConnected()) return;
            byte[] r = new byte[8 + 192 + 1];
            put32(r, 4, ++sequence);
            for (int i = 0; i < 96; i++, sample++) { // 128 samples a second: lead-I-like beats at 75/min
                int p = sample % 102;
                int v = 512 + (int) (15 * Math.sin(sample / 20.0)) + (p < 4 ? 260 - 60 * Math.abs(p - 2) : p < 8 ? -50 : 0)
                        + (p > 30 && p < 50 ? (int) (40 * Math.sin((p - 30) * Math.PI / 20)) : 0);
                r[8 + i * 2] = (byte) v;
                r[9 + i * 2] = (byte) ((v >> 8) & 3);
            }
            w.notify(NOTIFY, frame(r, 0x17));
        }, 0, periodMs, TimeUnit.MILLISECONDS);
    }

    /** Fills in 55 AA, the length (bytes after it), the command and the CRC of a frame buffer. */
    private static byte[] frame(byte[] r, int cmd) {
        r[0] = 0x55;
        r[1] = (byte) 0xAA;
        r[2] = (byte) (r.length - 3);
        r[3] = (byte) cmd;
        r[r.length - 1] = crc(r);
        return r;
    }

    private static byte crc(byte[] f) {
        int sum = 0;
        for (int i = 0; i < f.length - 1; i++) sum += f[i];
        return (byte) ~sum;
    }

    /** The cell voltage the app's EcgUtils.voltage2Power turns into this battery percentage. */
    static float voltage(int percent) {
        float lo = 3.3f, hi = 4.25f;
        for (int i = 0; i < 40; i++) {
            float mid = (lo + hi) / 2;
            if (power(mid) < percent) lo = mid; else hi = mid;
        }
        return hi;
    }

    private static float power(float v) {
        float[] a = {386.4f, -7942.7f, 67516.2f, -303746.8f, 762784.5f, -1013878.9f, 557322.9f};
        float p = 0;
        for (int i = 0; i < a.length; i++) p += (float) (a[i] * Math.pow(v, 6 - i));
        return p;
    }
}
