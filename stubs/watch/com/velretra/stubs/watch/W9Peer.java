/*
 * Stand-in watch, W9 side (TA806, TA900, TA600, TA610): the four characteristics (config and
 * control in service ...4B3201000000, UART and flash in ...4B3202000000) and the answers to what
 * the app writes on them, as the app's Watch900 and its payload classes (model/, flash/,
 * response/, data/model) build and parse them. CONTROL/CONFIG/FLASH requests are [cmd, args]
 * answered by [cmd|0x80, ...] (a few exceptions the app's parsers fix); UART requests are 256-byte
 * frames A5 cmd 02 00 crc32 payload, answered by a frame of the same size. The app counts one
 * notification for each slice it wrote, so an answer goes out in as many notifications as the
 * request took writes. The watch's flash is a sparse byte store that reads 0xFF where unwritten.
 */
package com.velretra.stubs.watch;

import android.bluetooth.BluetoothGattService;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

import static com.velretra.stubs.watch.StandInWatch.*;

final class W9Peer extends StandInWatch.Peer {

    static final UUID CONFIG = UUID.fromString("68680002-0000-5049-484E-4B3201000000");
    static final UUID CONTROL = UUID.fromString("68680003-0000-5049-484E-4B3201000000");
    static final UUID UART = UUID.fromString("68680002-0000-5049-484E-4B3202000000");
    static final UUID FLASH = UUID.fromString("68680003-0000-5049-484E-4B3202000000");

    // Where the watch keeps things in its flash.
    static final int DIAL_BASE = 0x200000, DIAL_SIZE = 0x80000, ECG_BASE = 0x900000, SLEEP_BASE = 0xA00000,
            HEALTH_BASE = 0xA80000, ACT_BASE = 0xB00000, LOG_BASE = 0xC00000, DFU_BASE = 0xD00000;

    private final Map<Integer, byte[]> flash = new TreeMap<>();
    private final ByteArrayOutputStream uartIn = new ByteArrayOutputStream();
    private int uartSlices;
    private final byte[] user = new byte[32], sportSetting = new byte[256];
    private final Map<Integer, ByteArrayOutputStream> packagesIn = new HashMap<>();
    private int highMode, sportLog;
    // Dial slots: id (0xFFFF = empty), name, written length; current = slot in use.
    private final int[] dialId, dialLen;
    private int currentDial;

    W9Peer(StandInWatch w) {
        super(w);
        int slots = w.model == Model.TA806 ? 4 : 9;
        dialId = new int[slots];
        dialLen = new int[slots];
        Arrays.fill(dialId, 0xFFFF);
        dialId[0] = 1001;
    }

    @Override
    List<BluetoothGattService> services() {
        return List.of(
                service("68680001-0000-5049-484E-4B3201000000",
                        characteristic(CONFIG.toString(), RW_NOTIFY), characteristic(CONTROL.toString(), RW_NOTIFY)),
                service("68680001-0000-5049-484E-4B3202000000",
                        characteristic(UART.toString(), RW_NOTIFY), characteristic(FLASH.toString(), RW_NOTIFY)));
    }

    @Override
    void onWrite(UUID u, byte[] v) {
        if (v.length == 0) return;
        if (UART.equals(u)) {
            if (uartIn.size() == 0 && v[0] != (byte) 0xA5) {
                w.received.put("UART " + hex(v[0]), v);
                answer(u, status(v[0] | 0x80), 1);
                return;
            }
            uartIn.write(v, 0, v.length);
            uartSlices++;
            if (uartIn.size() < 256) return;
            byte[] f = uartIn.toByteArray();
            int slices = uartSlices;
            uartIn.reset();
            uartSlices = 0;
            w.received.put("UART " + hex(f[1]), f);
            answer(u, uart(f), slices);
        } else if (CONTROL.equals(u)) {
            w.received.put("CONTROL " + hex(v[0]), v);
            answer(u, control(v), 1);
        } else if (CONFIG.equals(u)) {
            w.received.put("CONFIG " + hex(v[0]), v);
            answer(u, u8(v, 0) == 0x07 ? versions() : u8(v, 0) == 0x08 ? null : status(v[0] | 0x80), 1);
        } else if (FLASH.equals(u)) {
            if (u8(v, 0) != 0x01 && u8(v, 0) != 0x02 && u8(v, 0) != 0x36) w.received.put("FLASH " + hex(v[0]), v);
            answer(u, flash(v), 1);
        }
    }

    /** Sends the answer in as many notifications as the request took writes. */
    private void answer(UUID u, byte[] r, int slices) {
        if (r == null) return;
        int chunk = (r.length + slices - 1) / slices;
        for (int i = 0; i < slices; i++) {
            w.notify(u, Arrays.copyOfRange(r, Math.min(i * chunk, r.length), Math.min((i + 1) * chunk, r.length)));
        }
    }

    @Override
    void onConnected() {
        uartIn.reset();
        uartSlices = 0;
    }

    @Override
    byte[] flash(int address, int length) { return read(address, length); }

    @Override
    void findPhone(boolean start) { w.notify(CONTROL, new byte[]{0x13, (byte) (start ? 1 : 0)}); }

    // ---- CONTROL / CONFIG -------------------------------------------------------------------

    private byte[] control(byte[] v) {
        int cmd = u8(v, 0);
        if ((cmd & 0x80) != 0) return null; // the phone answering the watch (93 find phone, A3 call)
        switch (cmd) {
            case 0x04: w.shownCode = le32(v, 1); return new byte[]{(byte) 0x84, 0};
            case 0x18: return new byte[]{(byte) 0x98, (byte) w.battery};
            case 0x16: w.ringing = u8(v, 1) == 1; return new byte[]{(byte) 0x96, 0};
            case 0x17: { byte[] r = new byte[5]; r[0] = (byte) 0x97; put32(r, 1, w.sportModes); return r; } // the sport modes it offers
            case 0x19: return new byte[]{(byte) 0x99, (byte) highMode};
            case 0x20: highMode = u8(v, 1); return new byte[]{(byte) 0x9A, 0}; // HighModeRequestData waits for 154
            case 0x21: return new byte[]{(byte) 0xA1, (byte) sportLog};
            case 0x22: sportLog = u8(v, 1); return new byte[]{(byte) 0xA2, 0};
            default: return status(cmd | 0x80);
        }
    }

    /** CONFIG 07: bootloader, application, soft device and PCB versions, each [build, patch, minor, major]. */
    private byte[] versions() {
        return cat(new byte[]{(byte) 0x87}, version(new int[]{1, 0, 2, 3}), version(w.version),
                version(new int[]{7, 2, 0, 0}), version(new int[]{1, 2, 0, 0}));
    }

    private static byte[] version(int[] v) { return new byte[]{(byte) v[3], (byte) v[2], (byte) v[1], (byte) v[0]}; }

    private static byte[] status(int code) {
        byte[] r = new byte[20];
        r[0] = (byte) code;
        return r;
    }

    // ---- UART -------------------------------------------------------------------------------

    private byte[] uart(byte[] f) {
        int cmd = u8(f, 1);
        switch (cmd) {
            case 0x11: { // device information; its payload starts right after the 4-byte header
                byte[] r = frame(cmd, new byte[0]);
                System.arraycopy(version(new int[]{1, 0, 2, 3}), 0, r, 4, 4);
                System.arraycopy(version(w.version), 0, r, 8, 4);
                System.arraycopy(version(new int[]{2, 1, 0, 5}), 0, r, 12, 4);
                System.arraycopy(version(new int[]{1, 2, 0, 0}), 0, r, 16, 4);
                put32(r, 20, w.mac.hashCode());
                put32(r, 24, w.sn.hashCode());
                byte[] m = Arrays.copyOf(w.modelName.getBytes(Charset.forName("US-ASCII")), 5);
                System.arraycopy(m, 0, r, 28, 5);
                put32(r, 33, w.protocolVersion);
                return r;
            }
            case 0x36: setTime(f); return frame(cmd, new byte[1]);
            case 0x38: return frame(cmd, user);
            case 0x39: {
                System.arraycopy(f, 8, user, 0, user.length);
                Map<String, Object> u = w.userInfo;
                u.put("gender", u8(f, 8)); u.put("age", u8(f, 9)); u.put("height", u8(f, 10));
                u.put("weight", u8(f, 11)); u.put("stepLen", u8(f, 12));
                if (w.model != Model.TA806) {
                    u.put("birthday", String.format("%04d-%02d-%02d", le16(f, 28), u8(f, 30), u8(f, 31)));
                    u.put("targetStep", le16(f, 32)); u.put("targetCal", le16(f, 34));
                }
                return frame(cmd, new byte[1]);
            }
            case 0x3A: return frame(cmd, Arrays.copyOfRange(sportSetting, 8, 100));
            case 0x3B: { // one sport mode's slice of the settings, chosen by the bit set in bytes 8..11
                int[][] slices = {{12, 18}, {18, 25}, {25, 32}, {32, 39}, {39, 44}, {44, 53}, {53, 60}, {60, 67}, {67, 72}, {72, 79}};
                int bits = le32(f, 8);
                for (int mode = 0; mode < slices.length; mode++) {
                    if ((bits & (1 << mode)) != 0) {
                        System.arraycopy(f, slices[mode][0], sportSetting, slices[mode][0], slices[mode][1] - slices[mode][0]);
                        sportSetting[8 + mode / 8] |= (byte) (1 << (mode % 8));
                    }
                }
                return frame(cmd, new byte[1]);
            }
            case 0x3D: {
                Charset gbk = Charset.forName("GBK");
                w.notifications.add(text(f, 25, 64, gbk) + "|" + text(f, 121, 96, gbk));
                return frame(cmd, new byte[1]);
            }
            default: return frame(cmd, new byte[1]); // weather (37) and the rest: stored, acknowledged
        }
    }

    /** TimeData: UTC date and time fields at 8..14 and the zone after them, in a form per model. */
    private void setTime(byte[] f) {
        long utc = LocalDateTime.of(2000 + u8(f, 8), u8(f, 9), u8(f, 10), u8(f, 12), u8(f, 13), u8(f, 14))
                .toEpochSecond(ZoneOffset.UTC) * 1000;
        int tz;
        if (w.model == Model.TA806) tz = (le32(f, 15) + le32(f, 23)) / 60;
        else if (w.model == Model.TA900) tz = f[15] * 60;
        else tz = (short) le16(f, 15);
        w.setClock(utc, tz);
    }

    private static String text(byte[] f, int from, int len, Charset cs) {
        int end = from;
        while (end < from + len && f[end] != 0) end++;
        return new String(f, from, end - from, cs);
    }

    /** A 256-byte UART frame: A5 cmd 02 00, the CRC of the payload, the payload from byte 8. */
    private static byte[] frame(int cmd, byte[] payload) {
        byte[] r = new byte[256];
        r[0] = (byte) 0xA5;
        r[1] = (byte) cmd;
        r[2] = 2;
        System.arraycopy(payload, 0, r, 8, Math.min(payload.length, 248));
        put32(r, 4, crc32(r, 8, Math.min(payload.length, 248)));
        return r;
    }

    // ---- FLASH ------------------------------------------------------------------------------

    private byte[] flash(byte[] v) {
        int cmd = u8(v, 0);
        switch (cmd) {
            case 0x01: { // read: crc, readBack, address, length
                int readBack = le32(v, 5), addr = le32(v, 9), len = le32(v, 13);
                byte[] data = read(addr, len);
                byte[] r = new byte[17];
                r[0] = (byte) 0x81;
                put32(r, 1, crc32(data, 0, data.length));
                put32(r, 5, readBack);
                put32(r, 9, addr);
                put32(r, 13, len);
                return cat(r, data);
            }
            case 0x02: { // write: crc, readBack, address, size, data
                int addr = le32(v, 9), size = le32(v, 13);
                byte[] data = Arrays.copyOfRange(v, 17, 17 + size);
                boolean ok = crc32(data, 0, data.length) == le32(v, 1);
                if (ok) write(addr, data);
                byte[] r = new byte[6];
                r[0] = (byte) 0x82;
                System.arraycopy(v, 5, r, 1, 4);
                r[5] = (byte) (ok ? 0 : 1);
                return r;
            }
            case 0x03: { // erase: readBack, address, length
                erase(le32(v, 5), le32(v, 9));
                byte[] r = new byte[6];
                r[0] = (byte) 0x83;
                System.arraycopy(v, 1, r, 1, 4);
                return r;
            }
            case 0x04: { // GNSS: type, BeiDou and GPS ephemeris addresses and times (hours, as the app reads them)
                byte[] r = new byte[18];
                r[0] = (byte) 0x84;
                r[1] = 3;
                put32(r, 2, LOG_BASE + 0x80000);
                put32(r, 6, (int) w.ephemerisHours());
                put32(r, 10, LOG_BASE + 0xC0000);
                put32(r, 14, (int) w.ephemerisHours());
                return r;
            }
            case 0x05: return mainDay(v);
            case 0x06: return activity(v);
            case 0x07: { // start and end of the flash ring of each of the 12 workout data regions
                byte[] r = new byte[97];
                r[0] = (byte) 0x87;
                for (int k = 0; k < 12; k++) { put32(r, 1 + 8 * k, ACT_BASE + 0x10000 * (k + 1)); put32(r, 5 + 8 * k, ACT_BASE + 0x10000 * (k + 2)); }
                return r;
            }
            case 0x0B: return Arrays.copyOf(new byte[]{0x7A}, 215); // ResponseOfAllSharedTrack waits for 0x7A: no shared track
            case 0x21: { byte[] r = new byte[6]; r[0] = (byte) 0xA1; put32(r, 2, DFU_BASE); return r; }
            case 0x25: return new byte[]{(byte) 0xA6, 0};
            case 0x2B: return dialList();
            case 0x2D: return dialAction(v);
            case 0x2F: { // image and font versions (none to upgrade), their addresses, batch
                byte[] r = new byte[29];
                r[0] = (byte) 0xAF;
                put32(r, 1, 3); put32(r, 5, 3); put32(r, 9, LOG_BASE + 0x200000);
                put32(r, 13, 2); put32(r, 17, 2); put32(r, 21, LOG_BASE + 0x300000);
                r[25] = 24; r[26] = 5; r[27] = 1; r[28] = 7;
                return r;
            }
            case 0x30: return health();
            case 0x31: return sleepInfo();
            case 0x32: { // GoMore key: status 1 when present, then the MCU id
                byte[] r = new byte[10];
                r[0] = (byte) 0xB2;
                r[1] = (byte) (w.gomoreKey != null ? 1 : 0);
                put32(r, 2, w.mac.hashCode());
                put32(r, 6, w.sn.hashCode());
                return r;
            }
            case 0x33: w.gomoreKey = Arrays.copyOfRange(v, 1, 65); return new byte[]{(byte) 0xB3, 0};
            case 0x36: return packageOut(u8(v, 1), u8(v, 2));
            case 0x38: { byte[] r = new byte[9]; r[0] = (byte) 0xB8; put32(r, 1, LOG_BASE); put32(r, 5, LOG_BASE); return r; }
            case 0x40: return ecgInfo();
            case 0x41: {
                int n = u8(v, 1);
                if (n >= 1 && n <= w.ecgs.size()) w.ecgs.remove(n - 1);
                return new byte[]{(byte) 0xC1, 0};
            }
            case 0x43: return packageIn(v);
            case 0x44: return new byte[]{0x44, 0};
            case 0x45: return new byte[]{0x45, 0}; // watch page: 0, not the compass calibration page
            default: return status(cmd | 0x80); // 22, 23, 24, 27-29, 2A, 34, 35, 37, 39, train plan ...
        }
    }

    // ---- Records ----------------------------------------------------------------------------

    /** 05 y m d index: today's totals and the days since that date that hold workouts. */
    private byte[] mainDay(byte[] v) {
        LocalDateTime from = LocalDateTime.of(2000 + u8(v, 1), u8(v, 2), u8(v, 3), 0, 0);
        TreeMap<String, Integer> days = new TreeMap<>();
        for (Activity a : w.activities) {
            int[] t = fields(a.start);
            if (!LocalDateTime.of(t[0], t[1], t[2], 0, 0).isBefore(from)) {
                days.merge(String.format("%04d%02d%02d", t[0], t[1], t[2]), 1, Integer::sum);
            }
        }
        byte[] r = new byte[45 + 12 * days.size()];
        r[0] = (byte) 0x85;
        put32(r, 1, w.steps);
        put32(r, 5, w.kcal);
        put32(r, 9, w.meters);
        put16(r, 13, w.vo2max10);
        put16(r, 15, 330);
        r[17] = (byte) 166;
        r[18] = (byte) w.hrBasic;
        r[31] = (byte) days.size();
        int i = 0;
        for (Map.Entry<String, Integer> e : days.entrySet()) {
            String d = e.getKey();
            int p = 32 + i * 12;
            r[p] = (byte) (Integer.parseInt(d.substring(0, 4)) - 2000);
            r[p + 1] = (byte) Integer.parseInt(d.substring(4, 6));
            r[p + 2] = (byte) Integer.parseInt(d.substring(6, 8));
            r[p + 3] = (byte) (int) e.getValue();
            put32(r, p + 4, ACT_BASE + i * 0x1000);
            i++;
        }
        return r;
    }

    /** 06 y m d index address: one workout of that day, in the layout SportPrase reads. */
    private byte[] activity(byte[] v) {
        List<Activity> day = new ArrayList<>();
        for (Activity a : w.activities) {
            int[] t = fields(a.start);
            if (t[0] - 2000 == u8(v, 1) && t[1] == u8(v, 2) && t[2] == u8(v, 3)) day.add(a);
        }
        day.sort((x, y) -> Long.compare(x.start, y.start));
        if (day.isEmpty()) return Arrays.copyOf(new byte[]{(byte) 0x86}, 255);
        int index = u8(v, 4);
        Activity a = day.get(Math.min(index, day.size() - 1));
        byte[] r = activityRecord(a, index);
        // The overview the record points at (167..174): totals from byte 108 in the record's units,
        // the ten data regions' address pairs at 12.. left empty (start = end).
        byte[] overview = new byte[217];
        put32(overview, 108, a.seconds); put32(overview, 112, a.steps); put32(overview, 116, a.meters * 100);
        put32(overview, 120, a.kcal * 1000);
        put16(overview, 130, maxSpeed(a)); put16(overview, 132, avgSpeed(a));
        overview[134] = (byte) a.maxHr; overview[136] = (byte) a.avgHr;
        int at = ACT_BASE + 0x8000 + w.activities.indexOf(a) * 0x400;
        write(at, overview);
        put32(r, 167, at);
        put32(r, 171, at + overview.length);
        return r;
    }

    /**
     * A workout record: 86, type, index, start and end (y-2000 m d h min s), lap distance (m),
     * duration, then from byte 117 steps, centimetres, calories, speeds (0.1 m/s), heart rates,
     * training effects, the five HR zone times, recovery, effect, HR recovery, stride; the units
     * are those the app's sport pages read. The overview's address is set by activity().
     */
    static byte[] activityRecord(Activity a, int index) {
        byte[] r = new byte[255];
        r[0] = (byte) 0x86;
        r[1] = (byte) a.type;
        r[2] = (byte) index;
        putTime(r, 3, a.start);
        putTime(r, 9, a.start + a.seconds * 1000L);
        put16(r, 15, 1000);
        put32(r, 17, a.seconds);
        put32(r, 117, a.steps);
        put32(r, 121, a.meters * 100);
        put32(r, 125, a.kcal * 1000);
        put16(r, 129, avgSpeed(a));
        put16(r, 131, maxSpeed(a));
        r[133] = (byte) a.avgHr;
        r[134] = (byte) a.maxHr;
        r[135] = 32;
        r[136] = 11;
        for (int z = 0; z < 5; z++) put32(r, 137 + z * 4, a.seconds / 5);
        put16(r, 157, 18);
        r[159] = 1;
        r[160] = 28;
        put16(r, 161, a.steps == 0 ? 0 : a.meters * 100 / a.steps);
        return r;
    }

    /** A workout's average speed in 0.1 m/s; its top speed a quarter above it. */
    private static int avgSpeed(Activity a) {
        return a.seconds == 0 ? 0 : a.meters * 10 / a.seconds;
    }

    private static int maxSpeed(Activity a) {
        return avgSpeed(a) * 5 / 4;
    }

    /** 30: body values, and where the HR, SpO2, stress and stamina tables lie (read by old firmware). */
    private byte[] health() {
        byte[] r = new byte[89];
        r[0] = (byte) 0xB0;
        put16(r, 13, w.vo2max10);
        put16(r, 15, 330);
        r[17] = (byte) 166;
        r[18] = (byte) w.hrBasic;
        r[19] = (byte) last(w.heartRate);
        r[20] = (byte) last(w.spo2);
        r[21] = (byte) w.fitnessAge;
        put16(r, 22, 720); put16(r, 24, 680); put16(r, 26, 540);
        put16(r, 28, 615);
        r[30] = 2;
        put16(r, 31, last(w.stamina) * 10);
        put16(r, 33, last(w.stress) * 10);
        put32(r, 35, 1530); put32(r, 39, 3190); put32(r, 43, 7050); put32(r, 47, 14890);
        int[] order = {0, 2, 1, 3}; // table types in the order of the addresses: HR, SpO2, stress, stamina
        for (int i = 0; i < 4; i++) {
            byte[] t = healthTable(order[i]);
            write(HEALTH_BASE + i * 0x1000, t);
            put32(r, 53 + i * 8, HEALTH_BASE + i * 0x1000);
            put32(r, 57 + i * 8, t.length);
        }
        return r;
    }

    private static int last(int[] values) {
        int v = 0;
        for (int x : values) if (x != 0) v = x;
        return v;
    }

    /** Today's tables: 0 HR, 1 stress, 2 SpO2 records, 3 stamina, 4 the time of each slot. */
    private byte[] healthTable(int type) {
        int slot = nowSlot();
        switch (type) {
            case 0: case 1: {
                int[] src = type == 0 ? w.heartRate : w.stress;
                int head = type == 0 ? 4 : 8;
                byte[] b = new byte[head + 144];
                put16(b, 0, 10);
                put16(b, head - 2, slot);
                for (int i = 0; i < 144; i++) b[head + i] = (byte) src[i];
                return b;
            }
            case 2: {
                ByteArrayOutputStream o = new ByteArrayOutputStream();
                int[] today = fields(System.currentTimeMillis());
                int n = 0;
                for (int i = 0; i < 144; i++) if (w.spo2[i] != 0) n++;
                o.write(n);
                o.write(0);
                for (int i = 0; i < 144; i++) {
                    if (w.spo2[i] == 0) continue;
                    o.write(today[0] - 2000); o.write(today[1]); o.write(today[2]);
                    o.write(i / 6); o.write(i % 6 * 10); o.write(w.spo2[i]);
                }
                return o.toByteArray();
            }
            case 3: {
                byte[] b = new byte[4 + 288];
                put16(b, 0, 10);
                put16(b, 2, slot);
                for (int i = 0; i < 144; i++) put16(b, 4 + i * 2, w.stamina[i] * 10);
                return b;
            }
            default: {
                byte[] b = new byte[720];
                int[] today = fields(System.currentTimeMillis());
                for (int i = 0; i < 144; i++) {
                    b[i * 5] = (byte) (today[0] - 2000); b[i * 5 + 1] = (byte) today[1]; b[i * 5 + 2] = (byte) today[2];
                    b[i * 5 + 3] = (byte) (i / 6); b[i * 5 + 4] = (byte) (i % 6 * 10);
                }
                return b;
            }
        }
    }

    private static int nowSlot() {
        Calendar c = Calendar.getInstance();
        return (c.get(Calendar.HOUR_OF_DAY) * 60 + c.get(Calendar.MINUTE)) / 10;
    }

    /** 36 type index: one part of a table; parts of up to 200 bytes, CRC over type..data. */
    private byte[] packageOut(int type, int index) {
        byte[] data = healthTable(type);
        int num = Math.max(1, (data.length + 199) / 200);
        int from = Math.min((index - 1) * 200, data.length), to = Math.min(index * 200, data.length);
        byte[] part = from < 0 ? new byte[0] : Arrays.copyOfRange(data, from, to);
        byte[] r = new byte[9 + part.length];
        r[0] = (byte) 0xC0;
        r[5] = (byte) type;
        r[6] = (byte) index;
        r[7] = (byte) num;
        r[8] = (byte) part.length;
        System.arraycopy(part, 0, r, 9, part.length);
        put32(r, 1, crc32(r, 5, 4 + part.length));
        return r;
    }

    /** 43: a part of data the app sends in packages; complete ones land in files as "package N". */
    private byte[] packageIn(byte[] v) {
        int type = u8(v, 5), index = u8(v, 6), num = u8(v, 7), size = u8(v, 8);
        if (crc32(v, 5, 4 + size) != le32(v, 1)) return new byte[]{0x43, (byte) type, 0};
        ByteArrayOutputStream o = packagesIn.computeIfAbsent(type, k -> new ByteArrayOutputStream());
        if (index == 1) o.reset();
        o.write(v, 9, size);
        if (index == num) w.files.put("package " + type, o.toByteArray());
        return new byte[]{0x43, (byte) type, (byte) index};
    }

    /** 31: the last night (times, where its features lie, where the app writes the stages); status 1 = none. */
    private byte[] sleepInfo() {
        byte[] r = new byte[24];
        r[0] = (byte) 0xB1;
        Sleep s = w.sleeps.isEmpty() ? null : w.sleeps.get(w.sleeps.size() - 1);
        long now = System.currentTimeMillis();
        putTime(r, 1, s == null ? now : s.start);
        putTime(r, 6, s == null ? now : s.end);
        if (s == null) {
            r[23] = 1;
            return r;
        }
        byte[] features = new byte[s.stages.length];
        // a minute's feature is its movement: most awake, then light, REM, least in deep sleep
        for (int i = 0; i < features.length; i++) features[i] = (byte) (new int[]{30, 8, 1, 6}[s.stages[i]] + i % 3);
        write(SLEEP_BASE, features);
        put32(r, 11, SLEEP_BASE);
        put32(r, 15, features.length);
        put32(r, 19, SLEEP_BASE + 0x10000);
        return r;
    }

    /** 40: the newest ECG (its 6-byte time header and samples put in flash) and how many are held. */
    private byte[] ecgInfo() {
        byte[] r = new byte[11];
        r[0] = (byte) 0xC0;
        int n = w.ecgs.size();
        if (n == 0) return r;
        Ecg e = w.ecgs.get(n - 1);
        byte[] head = new byte[6];
        int[] t = fields(e.start);
        for (int i = 0; i < 6; i++) head[i] = (byte) (i == 0 ? t[0] - 2000 : t[i]);
        byte[] data = cat(head, e.samples);
        write(ECG_BASE, data);
        r[1] = 1;
        put32(r, 2, ECG_BASE);
        put32(r, 6, data.length);
        r[10] = (byte) n;
        return r;
    }

    /** y-2000, month, day, hour, minute (and second when there is room) of a local time. */
    private static void putTime(byte[] r, int at, long millis) {
        int[] t = fields(millis);
        for (int i = 0; i < 6 && at + i < r.length; i++) r[at + i] = (byte) (i == 0 ? t[0] - 2000 : t[i]);
    }

    // ---- Dials ------------------------------------------------------------------------------

    /** 2B: the dial slots, in the layout of the model (TA806: current dial first, 34-byte entries). */
    private byte[] dialList() {
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        o.write(0xAB);
        if (w.model == Model.TA806) {
            o.writeBytes(dialEntry806(currentDial));
            for (int i = 0; i < dialId.length; i++) o.writeBytes(dialEntry806(i));
        } else {
            for (int i = 0; i < dialId.length; i++) {
                byte[] e = new byte[27];
                put16(e, 0, dialId[i]);
                put32(e, 2, DIAL_BASE + i * DIAL_SIZE);
                byte[] n = dialName(i);
                System.arraycopy(n, 0, e, 6, n.length);
                e[26] = (byte) (dialId[i] == 0xFFFF ? 0 : i == currentDial ? 2 : 1);
                o.writeBytes(e);
            }
        }
        return o.toByteArray();
    }

    private byte[] dialEntry806(int i) {
        byte[] e = new byte[34];
        put16(e, 0, dialId[i]);
        put32(e, 2, DIAL_BASE + i * DIAL_SIZE);
        put32(e, 6, 1);
        put32(e, 10, dialId[i] == 0xFFFF ? 0xFFFF : 0);
        byte[] n = dialName(i);
        System.arraycopy(n, 0, e, 14, n.length);
        return e;
    }

    private byte[] dialName(int i) {
        return Arrays.copyOf((dialId[i] == 0xFFFF ? "" : "Dial " + dialId[i]).getBytes(Charset.forName("GBK")), 18);
    }

    /**
     * 2D action index address: 0 a dial was written to that slot, 1 delete it, 2 use it, 3 install
     * the current one (TA600). The app sends the slot's old index, so a new dial takes that index
     * when it is a real one, else 1000 + slot. TA806 sends 2D alone when a write is finished.
     */
    private byte[] dialAction(byte[] v) {
        if (v.length >= 8) {
            int slot = (le32(v, 4) - DIAL_BASE) / DIAL_SIZE, index = le16(v, 2);
            if (slot >= 0 && slot < dialId.length) {
                switch (u8(v, 1)) {
                    case 0: dialId[slot] = index > 0 && index < 60000 ? index : 1000 + slot; break;
                    case 1: dialId[slot] = 0xFFFF; dialLen[slot] = 0; break;
                    case 2: case 3: currentDial = slot; break;
                    default: break;
                }
            }
        }
        return new byte[]{(byte) 0xAD, 0};
    }

    @Override
    Map<Integer, byte[]> dials() {
        Map<Integer, byte[]> r = new TreeMap<>();
        for (int i = 0; i < dialLen.length; i++) if (dialLen[i] > 0) r.put(i, read(DIAL_BASE + i * DIAL_SIZE, dialLen[i]));
        return r;
    }

    // ---- The flash store --------------------------------------------------------------------

    private synchronized byte[] read(int addr, int len) {
        byte[] r = new byte[Math.max(0, len)];
        for (int i = 0; i < r.length; i++) {
            byte[] p = flash.get((addr + i) >>> 12);
            r[i] = p == null ? (byte) 0xFF : p[(addr + i) & 0xFFF];
        }
        return r;
    }

    private synchronized void write(int addr, byte[] data) {
        for (int i = 0; i < data.length; i++) {
            byte[] p = flash.computeIfAbsent((addr + i) >>> 12, k -> filled());
            p[(addr + i) & 0xFFF] = data[i];
        }
        int slot = (addr - DIAL_BASE) / DIAL_SIZE;
        if (addr >= DIAL_BASE && slot < dialLen.length) {
            dialLen[slot] = Math.max(dialLen[slot], addr + data.length - DIAL_BASE - slot * DIAL_SIZE);
        }
    }

    private synchronized void erase(int addr, int len) {
        for (int a = addr; a < addr + len; a++) {
            byte[] p = flash.get(a >>> 12);
            if (p != null) p[a & 0xFFF] = (byte) 0xFF;
        }
    }

    private static byte[] filled() {
        byte[] p = new byte[4096];
        Arrays.fill(p, (byte) 0xFF);
        return p;
    }

    // ---- CRC --------------------------------------------------------------------------------

    /** The app's CRC32 (util/CRC32): polynomial 0x1EDC6F41, MSB first, start 0, no final XOR. */
    private static final int[] TABLE = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int c = i << 24;
            for (int k = 0; k < 8; k++) c = (c & 0x80000000) != 0 ? (c << 1) ^ 0x1EDC6F41 : c << 1;
            TABLE[i] = c;
        }
    }

    static int crc32(byte[] d, int from, int len) {
        int r = 0;
        for (int i = from; i < from + len; i++) r = (r << 8) ^ TABLE[(d[i] ^ (r >> 24)) & 0xFF];
        return r;
    }
}
