/*
 * Stand-in watch, W2 side (TA2000, TA700, TA3000, TA3700): the UART characteristic of service
 * ...4B3202000000 (plus the AT characteristic of TA3000/TA3700, answered in text, and the TA2000
 * BLE-chip service, left unanswered) and the answers, as the app's Watch2000, BlePackage/BleAckData/CRC8 and the
 * model2000/model3000/model700 payloads build and parse them. A frame is 55 AA crc len packet
 * (TA2000: 1-byte length and crc = ~sum; others: 2-byte length and crc = ~(sum/4)), 55 BB when the
 * watch starts the exchange; a packet is cmd num count data. Each request packet but the last is
 * acknowledged (AC ...); the last is answered by the first packet of the reply, and each ACK the
 * phone sends then by the next one. Command 1 carries BleResponse protobuf messages. The classic
 * Bluetooth (SPP) side of the same watch is a second W2Peer with the watch's state: frames 55 DD with a
 * 2-byte length, up to 970 data bytes a packet, to the socket. A face written to it (0A) is a package
 * as the app's face pages build it, a zip whose XML's dial element names the face's id (id="...").
 */
package com.velretra.stubs.watch;

import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import com.google.protobuf.InvalidProtocolBufferException;
import com.velretra.beidou.watch.proto.BleResponseOuterClass.BleResponse;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import static com.velretra.stubs.watch.StandInWatch.*;

final class W2Peer extends StandInWatch.Peer {

    static final UUID UART = UUID.fromString("68680002-0000-5049-484E-4B3202000000");
    static final UUID AT = UUID.fromString("68680003-0000-5049-484E-4B3202000000");

    /** Commands the phone sends without waiting for an answer (and protobuf codes likewise; 0x22 01 too). */
    private static final Set<Integer> SILENT = Set.of(0x17, 0x2B), SILENT_PB = Set.of(1, 11, 13, 21, 22, 35, 40);
    private static final Pattern FACE_ID = Pattern.compile("<dial\\s[^>]*\\bid=\"(\\d{1,5})\"");

    private final boolean ta2000;
    private final ByteArrayOutputStream frameIn = new ByteArrayOutputStream(), payloadIn = new ByteArrayOutputStream(),
            upload = new ByteArrayOutputStream();
    private byte[][] out;
    private int uploadType, dialSlot, nextNum = 1, trackSlot;
    private final int[] dialId;
    private String filePath;
    private Map<Integer, byte[]> watchSettings = new HashMap<>();
    private Map<Integer, BleResponse> proto = new HashMap<>();
    /** Where the classic Bluetooth side sends its frames; null on the BLE side. */
    private final java.util.function.Consumer<byte[]> classic;
    /** The BLE side, whose state answers the commands of both links (itself on the BLE side). */
    private final W2Peer ble;
    /** Audio state the AT commands set and read: microphone open, processing mode, dump files. */
    private boolean micOpen;
    private String audioProc = "";
    private final List<String> dumps = new ArrayList<>();
    /** What 49 answers: the outcome of the last watch-app action (none yet). */
    private byte[] jsStatus = new byte[129];

    W2Peer(StandInWatch w) {
        super(w);
        ta2000 = w.model == Model.TA2000;
        classic = null;
        ble = this;
        dialId = new int[ta2000 ? 9 : 12];
        Arrays.fill(dialId, 0xFFFF);
        dialId[0] = 2001;
        // Below the versions from which the app sends in bulk without acknowledgements (TA700 over
        // V1.0.4B10, TA3000 over V1.0.9B91) or prefers classic Bluetooth (TA3000 over V1.0.9B0).
        if (w.model == Model.TA700) w.version = new int[]{1, 0, 4, 8};
        if (w.model == Model.TA3000) w.version = new int[]{1, 0, 8, 60};
    }

    /** The classic Bluetooth side of the watch that [ble] answers for: the same watch, answering from its state. */
    W2Peer(W2Peer ble, java.util.function.Consumer<byte[]> send) {
        super(ble.w);
        ta2000 = false;
        classic = send;
        this.ble = ble;
        dialId = ble.dialId;
    }

    @Override
    List<BluetoothGattService> services() {
        int p = StandInWatch.RW_NOTIFY;
        List<BluetoothGattService> s = new ArrayList<>();
        BluetoothGattService main = service("68680001-0000-5049-484E-4B3202000000", characteristic(UART.toString(), p));
        if (w.model == Model.TA3000 || w.model == Model.TA3700) {
            main.addCharacteristic(characteristic("68680003-0000-5049-484E-4B3202000000", p));
        }
        s.add(main);
        if (ta2000) {
            s.add(service("02F00000-0000-0000-0000-00000000FE00",
                    characteristic("02F00000-0000-0000-0000-00000000FF01", p),
                    characteristic("02F00000-0000-0000-0000-00000000FF02",
                            BluetoothGattCharacteristic.PROPERTY_READ | BluetoothGattCharacteristic.PROPERTY_NOTIFY)));
        }
        return s;
    }

    @Override
    void onConnected() {
        frameIn.reset();
        out = null;
    }

    @Override
    void onWrite(UUID u, byte[] v) {
        if (AT.equals(u)) {
            w.received.put("AT", v);
            w.notify(AT, at(new String(v, StandardCharsets.UTF_8).trim()).getBytes(StandardCharsets.UTF_8));
            return;
        }
        if (!UART.equals(u)) return;
        if (frameIn.size() == 0 && (v.length < 2 || u8(v, 0) != 0x55)) return;
        frameIn.write(v, 0, v.length);
        byte[] f = frameIn.toByteArray();
        int head = ta2000 ? 5 : 6;
        if (f.length < head) return;
        int len = ta2000 ? u8(f, 4) : le16(f, 4);
        if (f.length < head + len) return;
        frameIn.reset();
        byte[] packet = Arrays.copyOfRange(f, head, head + len);
        if (!Arrays.equals(Arrays.copyOfRange(f, 2, 4), crc(Arrays.copyOfRange(f, 4, head + len))) || packet.length < 5) return;
        int cmd = u8(packet, 0), num = le16(packet, 1), count = le16(packet, 3);
        if (cmd == 0xAC) { // the phone acknowledges reply packet ackNum and wants the next
            int ackNum = le16(packet, 5);
            if (packet.length >= 11 && out != null && ackNum >= 1 && ackNum < out.length) send(out[ackNum], false);
            return;
        }
        if (num <= 1) {
            payloadIn.reset();
            nextNum = 1;
        }
        if (num != nextNum) { // a packet sent again: acknowledge it again, or repeat the reply to a last one
            if (num < count) ack(cmd, num, count);
            else if (out != null && u8(out[0], 0) == cmd) send(out[0], false);
            return;
        }
        nextNum++;
        payloadIn.write(packet, 5, packet.length - 5);
        if (num < count) {
            if (!SILENT.contains(cmd)) ack(cmd, num, count);
            return;
        }
        byte[] payload = payloadIn.toByteArray();
        payloadIn.reset();
        w.received.put("W2 " + hex(cmd), payload);
        if (classic != null) w.received.put("BT " + hex(cmd), payload);
        byte[] reply = SILENT.contains(cmd) ? null : ble.answer(cmd, payload);
        if (reply != null) reply(cmd, reply);
    }

    private void ack(int cmd, int num, int count) {
        byte[] ack = new byte[11];
        ack[0] = (byte) 0xAC;
        put16(ack, 1, 1);
        put16(ack, 3, 1);
        put16(ack, 5, num);
        put16(ack, 7, count);
        ack[10] = (byte) cmd;
        send(ack, false);
    }

    /** Cuts the reply into packets that each fit one notification and sends the first. */
    private void reply(int cmd, byte[] data) {
        int room = classic != null ? 970 : (ta2000 ? Math.min(w.mtu - 3, 5 + 255) : w.mtu - 3) - (ta2000 ? 5 : 6) - 5;
        int n = Math.max(1, (data.length + room - 1) / room);
        out = new byte[n][];
        for (int i = 0; i < n; i++) {
            byte[] chunk = Arrays.copyOfRange(data, Math.min(i * room, data.length), Math.min((i + 1) * room, data.length));
            byte[] p = new byte[5 + chunk.length];
            p[0] = (byte) cmd;
            put16(p, 1, i + 1);
            put16(p, 3, n);
            System.arraycopy(chunk, 0, p, 5, chunk.length);
            out[i] = p;
        }
        send(out[0], false);
    }

    private void send(byte[] packet, boolean fromWatch) {
        byte[] head = ta2000 ? new byte[]{0x55, 0, 0, 0, (byte) packet.length}
                : new byte[]{0x55, 0, 0, 0, (byte) packet.length, (byte) (packet.length >> 8)};
        head[1] = (byte) (classic != null ? 0xDD : fromWatch ? 0xBB : 0xAA);
        byte[] f = cat(head, packet);
        System.arraycopy(crc(Arrays.copyOfRange(f, 4, f.length)), 0, f, 2, 2);
        if (classic != null) classic.accept(f);
        else w.notify(UART, f);
    }

    /** The frame check over length and packet: ~sum (TA2000) or ~(sum / 4), low byte first. */
    private byte[] crc(byte[] lenAndPacket) {
        int sum = 0;
        for (byte b : lenAndPacket) sum += b & 0xFF;
        int c = ~(ta2000 ? sum : sum / 4) & 0xFFFF;
        return new byte[]{(byte) c, (byte) (c >> 8)};
    }

    @Override
    void findPhone(boolean start) {
        byte[] pb = BleResponse.newBuilder().setRequestCode(start ? 14 : 27).build().toByteArray();
        byte[] p = new byte[5 + pb.length];
        p[0] = 1;
        put16(p, 1, 1);
        put16(p, 3, 1);
        System.arraycopy(pb, 0, p, 5, pb.length);
        send(p, true);
    }

    @Override
    void askAssistant() {
        byte[] pb = BleResponse.newBuilder().setRequestCode(21).build().toByteArray();
        byte[] p = new byte[5 + pb.length];
        p[0] = 1;
        put16(p, 1, 1);
        put16(p, 3, 1);
        System.arraycopy(pb, 0, p, 5, pb.length);
        send(p, true);
    }

    // ---- Commands ---------------------------------------------------------------------------

    private byte[] answer(int cmd, byte[] d) {
        switch (cmd) {
            case 0x01: return protobuf(d);
            case 0x02: { // SportCount2000 index subIndex: the workouts that started after index, by start time
                List<Integer> after = new ArrayList<>();
                for (Activity a : w.activities) if (stamp(a.start) > le32(d, 0)) after.add(stamp(a.start));
                byte[] r = new byte[2 + 4 * after.size()];
                put16(r, 0, after.size());
                for (int i = 0; i < after.size(); i++) put32(r, 2 + i * 4, after.get(i));
                return r;
            }
            case 0x03: { // SportData2000 time subIndex type: the workout's summary (type 0)
                for (Activity a : w.activities) {
                    if (d.length >= 9 && stamp(a.start) == le32(d, 0) && d[8] == 0) return W9Peer.activityRecord(a, 0);
                }
                return new byte[0];
            }
            case 0x04: return health(d.length > 0 ? u8(d, 0) : 0);
            case 0x05: return trackList();
            case 0x06: // TrackDelete2000 slot step: empties the route slot the next route (07) is written to
                trackSlot = u8(d, 0);
                w.files.remove("track " + trackSlot);
                return new byte[1];
            case 0x07: w.files.put("track " + trackSlot, d); return new byte[1];
            case 0x08: return dialList();
            case 0x09: { // ActionDial2000 slot action: 1 delete, 2 use, 3 check, 4 a dial is coming
                int slot = u8(d, 0), action = u8(d, 1);
                if (slot >= 1 && slot <= dialId.length) {
                    if (action == 1) { dialId[slot - 1] = 0xFFFF; w.dials.remove(slot); }
                    if (action == 2) w.face = slot;
                    if (action == 4) dialSlot = slot;
                }
                return new byte[1];
            }
            case 0x0A: { // the face package, into the slot announced by action 4 under the id it names; 5: no face
                int id = faceId(d);
                if (id < 0) return new byte[]{5};
                if (dialSlot >= 1) {
                    w.dials.put(dialSlot, d);
                    dialId[dialSlot - 1] = id;
                }
                return new byte[1];
            }
            case 0x0D: uploadType = d.length > 0 ? u8(d, 0) : 0; upload.reset(); return new byte[1];
            case 0x11: uploadType = 5; upload.reset(); return new byte[1];
            case 0x0E: case 0x12: upload.write(d, 0, d.length); return new byte[1];
            case 0x0F: return new byte[]{(byte) (d.length > 0 && d[0] != 0 ? 7 : 4)};
            case 0x10: w.files.put("upload " + uploadType, upload.toByteArray()); return new byte[1];
            case 0x13: return new byte[]{(byte) (w.ecgs.isEmpty() ? 0 : 1), (byte) w.ecgs.size()};
            case 0x14: { // EcgAction2000 number action: 2 read it, 1 delete it
                int n = u8(d, 0);
                if (n < 1 || n > w.ecgs.size()) return new byte[1];
                if (u8(d, 1) == 1) {
                    w.ecgs.remove(n - 1);
                    return new byte[1];
                }
                Ecg e = w.ecgs.get(n - 1);
                byte[] t = new byte[4];
                put32(t, 0, stamp(e.start));
                return cat(t, e.samples);
            }
            case 0x16: return sleep(d);
            case 0x1A: return watchSettings.getOrDefault(d.length > 0 ? u8(d, 0) : 0, new byte[]{4, 0, 1, 0, 2, 0, 3, 0, 4, 0, 2, 0, 5, 0, 6, 0});
            case 0x1B: watchSettings.put(le16(d, 0), Arrays.copyOfRange(d, 2, d.length)); return new byte[1];
            case 0x1D: return w.received.getOrDefault("W2 1C", new byte[1]); // the contacts last written (1C: count, 48 bytes each)
            case 0x20: { // the self-check's results: version, then 13 chips and 9 functions, 1 = passed
                byte[] r = new byte[24];
                Arrays.fill(r, 2, 24, (byte) 1);
                r[0] = 1;
                return r;
            }
            case 0x21: return new byte[]{(byte) (w.crashTime == null ? 0 : 1)};
            case 0x22: return crashLog(d.length > 0 ? u8(d, 0) : 0);
            case 0x23: return w.recording == null ? new byte[0] : w.recording; // VoiceReadInfo: the recording held
            case 0x35: return caffeine();
            case 0x30: return file(d);
            case 0x47: return jsAppList();
            case 0x48: return jsAppAction(d);
            case 0x49: return jsStatus;
            case 0x31:
                if (filePath != null) w.files.merge(filePath, d, StandInWatch::cat);
                return new byte[1];
            case 0x40: { // the songs written under /music: count, then 192 bytes each, the name first
                List<String> songs = new ArrayList<>();
                for (String p : w.files.keySet()) if (p.startsWith("/music/")) songs.add(p.substring(7));
                byte[] r = new byte[1 + 192 * songs.size()];
                r[0] = (byte) songs.size();
                for (int i = 0; i < songs.size(); i++) {
                    byte[] n = songs.get(i).getBytes(StandardCharsets.UTF_8);
                    System.arraycopy(n, 0, r, 1 + 192 * i, Math.min(128, n.length));
                }
                return r;
            }
            case 0x34: { // RecorderRequInfo: count, then 130 bytes a recording: seconds, path
                byte[] r = new byte[1 + 130 * w.recordings.size()];
                r[0] = (byte) w.recordings.size();
                for (int i = 0; i < w.recordings.size(); i++) {
                    Recording rec = w.recordings.get(i);
                    put16(r, 1 + i * 130, rec.seconds);
                    byte[] p = rec.path.getBytes(StandardCharsets.UTF_8);
                    System.arraycopy(p, 0, r, 3 + i * 130, Math.min(128, p.length));
                }
                return r;
            }
            case 0x42: return cardList();
            case 0x43: return cardAction(d);
            default: return new byte[1]; // weather (0B, 0C), ECG report (15), music, plans ...: stored, status 0
        }
    }

    /**
     * 22 action: 2 the crash log the watch keeps (LogAction2000: when, in the watch's seconds, the
     * crash flag and the stacked R0 R1 R2 R3 R12 LR PC PSR; 64 bytes), 1 the app has it: the watch
     * clears it, with no answer.
     */
    private byte[] crashLog(int action) {
        Long t = w.crashTime;
        if (action == 1) {
            w.crashTime = null;
            return null;
        }
        if (t == null) return new byte[0];
        byte[] r = new byte[64];
        put32(r, 0, stamp(t));
        put32(r, 4, 1);
        for (int i = 0; i < 8; i++) put32(r, 8 + 4 * i, w.crashRegisters[i]);
        return r;
    }

    /**
     * A command on the AT characteristic, answered there in text from the watch's audio state: ADO
     * and ADC open and close the microphone, "AT^audio=sample_proc MODE" sets the processing mode,
     * "AT^audio=sample_dump PATH BYTES NAME ADDRESS FLAG ..." records that many bytes into each file
     * (readable then through the file commands), "AT^audio=sample_dump q" tells the state.
     */
    private String at(String cmd) {
        String proc = "AT^audio=sample_proc ", dump = "AT^audio=sample_dump ";
        if (cmd.equals("ADO") || cmd.equals("ADC")) {
            micOpen = cmd.equals("ADO");
            return "OK\r\n";
        }
        if (cmd.startsWith(proc)) {
            audioProc = cmd.substring(proc.length()).trim();
            return "OK\r\n";
        }
        if (cmd.equals(dump + "q")) {
            StringBuilder r = new StringBuilder("+audio: mic " + (micOpen ? "open" : "closed") + ", proc " + audioProc + "\r\n");
            for (String p : dumps) {
                byte[] f = w.files.get(p); // gone once the app has deleted it
                if (f != null) r.append("+audio: dump ").append(p).append(' ').append(f.length).append("\r\n");
            }
            return r.append("OK\r\n").toString();
        }
        if (cmd.startsWith(dump)) {
            String[] a = cmd.substring(dump.length()).trim().split("\\s+");
            if (a.length % 5 != 0) return "ERROR\r\n";
            for (int i = 0; i < a.length; i += 5) if (!a[i + 1].matches("\\d{1,7}")) return "ERROR\r\n";
            for (int i = 0; i < a.length; i += 5) {
                w.files.put(a[i], new byte[Integer.parseInt(a[i + 1])]);
                dumps.remove(a[i]);
                dumps.add(a[i]);
            }
            return "OK\r\n";
        }
        return "ERROR\r\n";
    }

    /**
     * 35: today's caffeine (CaffeineRespInfo): suggestion, what may still be taken of 400 mg, total,
     * start (first drink) and end (when the level falls under the 100 mg sleep threshold) in the
     * watch's local seconds, threshold, and the level by 10 minutes from the start to now; each
     * drink halves every 5 hours.
     */
    private byte[] caffeine() {
        long now = System.currentTimeMillis(), first = now;
        int total = 0;
        for (long[] c : w.caffeine) { first = Math.min(first, c[0]); total += (int) c[1]; }
        int slots = w.caffeine.isEmpty() ? 0 : (int) Math.min(144, (now - first) / 600_000L + 1);
        byte[] r = new byte[17 + 2 * slots];
        long end = first;
        for (int i = 0; ; i++) {
            double level = 0;
            for (long[] c : w.caffeine) {
                long t = first + i * 600_000L - c[0];
                if (t >= 0) level += c[1] * Math.pow(0.5, t / 18_000_000.0);
            }
            if (i < slots) put16(r, 17 + 2 * i, (int) Math.round(level));
            if (i >= slots && level < 100) { end = first + i * 600_000L; break; }
        }
        int raw = TimeZone.getDefault().getRawOffset();
        put16(r, 0, total > 400 ? 2 : total > 200 ? 1 : 0);
        put16(r, 2, Math.max(0, 400 - total));
        put16(r, 4, total);
        put32(r, 6, (int) ((first + raw) / 1000));
        put32(r, 10, (int) ((end + raw) / 1000));
        put16(r, 14, w.caffeine.isEmpty() ? 0 : 100);
        r[16] = (byte) slots;
        return r;
    }

    /** FileActionInfo: 0 read, 1 delete, 2 write (size, md5, path; the data follows on 0x31), 3 query, 4 list, 5 read on. */
    private byte[] file(byte[] d) {
        int action = u8(d, 0);
        if (action == 2) {
            filePath = path(d, 7, d.length - 7);
            w.files.put(filePath, new byte[0]);
            return new byte[1];
        }
        if (action == 4) {
            ByteArrayOutputStream o = new ByteArrayOutputStream();
            o.write(w.files.size());
            for (String p : w.files.keySet()) o.writeBytes(Arrays.copyOf(p.getBytes(StandardCharsets.UTF_8), 128));
            return o.toByteArray();
        }
        String p = path(d, 1, action == 5 ? 128 : d.length - 1);
        byte[] f = w.files.get(p);
        for (Recording rec : w.recordings) if (f == null && rec.path.equals(p)) f = rec.data;
        switch (action) {
            case 0: return f == null ? new byte[0] : f;
            case 1: return new byte[]{(byte) (w.files.remove(p) == null ? 1 : 0)};
            case 3: return new byte[]{(byte) (f == null ? 1 : 0)};
            case 5: return f == null ? new byte[0] : Arrays.copyOfRange(f, Math.min(le32(d, 129), f.length), f.length);
            default: return new byte[1];
        }
    }

    private static String path(byte[] d, int from, int len) {
        int end = from;
        while (end < from + len && end < d.length && d[end] != 0) end++;
        return new String(d, from, end - from, StandardCharsets.UTF_8);
    }

    /** 05: the route slots, the first 48 (TA2000) or 64 bytes of each route written: point count, name, type, distance; no points is free. */
    private byte[] trackList() {
        int size = ta2000 ? 48 : 64;
        byte[] r = new byte[5 * size];
        for (int i = 0; i < 5; i++) {
            byte[] t = w.files.get("track " + i);
            if (t != null) System.arraycopy(t, 0, r, i * size, Math.min(size, t.length));
        }
        return r;
    }

    /** 42: the cards, 100 bytes each: id, type, category, default, encryption, added (seconds), name. */
    private byte[] cardList() {
        byte[] r = new byte[1 + 100 * w.cards.size()];
        r[0] = (byte) w.cards.size();
        for (int i = 0; i < w.cards.size(); i++) {
            Card c = w.cards.get(i);
            int p = 1 + i * 100;
            r[p] = (byte) c.id; r[p + 1] = (byte) c.type; r[p + 2] = (byte) c.category; r[p + 3] = (byte) c.defaultFlag;
            put32(r, p + 5, (int) (c.added / 1000));
            byte[] n = c.name.getBytes(StandardCharsets.UTF_8);
            System.arraycopy(n, 0, r, p + 9, Math.min(32, n.length));
        }
        return r;
    }

    /** 43 NfcActionData action card type category default name data: 0 a card read to copy, 1 delete, 2 change. Status 0 done, 1 no such card. */
    private byte[] cardAction(byte[] d) {
        int action = u8(d, 0);
        Card card = null;
        for (Card c : w.cards) if (c.id == u8(d, 1)) card = c;
        if (action == 1) return new byte[]{(byte) (card != null && w.cards.remove(card) ? 0 : 1)};
        if (action == 0) {
            card = new Card();
            for (Card c : w.cards) card.id = Math.max(card.id, c.id);
            card.id++;
            card.added = System.currentTimeMillis();
            card.data = Arrays.copyOfRange(d, 37, d.length);
            w.cards.add(card);
        }
        if (card == null) return new byte[]{1};
        card.type = u8(d, 2); card.category = u8(d, 3); card.defaultFlag = u8(d, 4);
        card.name = path(d, 5, 32);
        if (card.defaultFlag == 1) for (Card c : w.cards) if (c != card) c.defaultFlag = 0;
        return new byte[1];
    }

    /** 47: the watch apps installed, 518 bytes each: menu id, package, version code, version name, name. */
    private byte[] jsAppList() {
        List<String> apps = new ArrayList<>(w.jsApps.keySet());
        byte[] r = new byte[1 + 518 * apps.size()];
        r[0] = (byte) apps.size();
        for (int i = 0; i < apps.size(); i++) {
            int p = 1 + i * 518;
            put16(r, p, 100 + i);
            byte[] n = apps.get(i).getBytes(StandardCharsets.UTF_8);
            System.arraycopy(n, 0, r, p + 2, Math.min(128, n.length));
            put32(r, p + 130, 1);
            r[p + 134] = '1';
            System.arraycopy(n, 0, r, p + 262, Math.min(256, n.length));
        }
        return r;
    }

    /**
     * 48 action package (128 bytes) [md5 length data]: 0 installs the app, 1 uninstalls it. The
     * outcome is what 49 answers next: status (102 installed, 103 not, 105 uninstalled, 106 not) and package.
     */
    private byte[] jsAppAction(byte[] d) {
        String pkg = path(d, 1, 128);
        int status;
        if (u8(d, 0) == 0) {
            int len = d.length >= 137 ? le32(d, 133) : -1;
            status = len >= 0 && d.length == 137 + len ? 102 : 103;
            if (status == 102) w.jsApps.put(pkg, Arrays.copyOfRange(d, 137, d.length));
        } else {
            status = w.jsApps.remove(pkg) != null ? 105 : 106;
        }
        jsStatus = Arrays.copyOf(new byte[]{(byte) status}, 129);
        System.arraycopy(d, 1, jsStatus, 1, 128);
        return new byte[1];
    }

    /**
     * The dial id a face names: the id attribute of the dial element in the XML of its package (a
     * zip, as the app's face pages build it); -1 for a file that names none.
     */
    private static int faceId(byte[] face) {
        try (ZipInputStream z = new ZipInputStream(new ByteArrayInputStream(face))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (!e.getName().endsWith(".xml")) continue;
                Matcher m = FACE_ID.matcher(new String(z.readAllBytes(), StandardCharsets.UTF_8));
                if (m.find()) return Integer.parseInt(m.group(1));
            }
        } catch (IOException e) {
            return -1;
        }
        return -1;
    }

    /** 08: the dial slots, 24 bytes each: slot, id (FFFF free), name, in use. */
    private byte[] dialList() {
        byte[] r = new byte[24 * dialId.length];
        for (int i = 0; i < dialId.length; i++) {
            int p = i * 24;
            r[p] = (byte) (i + 1);
            put16(r, p + 1, dialId[i]);
            if (dialId[i] != 0xFFFF) {
                byte[] n = ("Dial " + dialId[i]).getBytes(StandardCharsets.UTF_8);
                System.arraycopy(n, 0, r, p + 3, Math.min(18, n.length));
            }
            r[p + 23] = (byte) (i + 1 == w.face ? 1 : 0);
        }
        return r;
    }

    /** 04 type: 0 HR/stress/stamina by 10 minutes (today up to now, yesterday after), 1 SpO2, 2 steps/kcal, 3 water. */
    private byte[] health(int type) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        long midnight = c.getTimeInMillis(), now = System.currentTimeMillis();
        int slot = (int) ((now - midnight) / 600_000L);
        ByteArrayOutputStream o = new ByteArrayOutputStream();
        byte[] rec = new byte[8];
        switch (type) {
            case 0:
                for (int i = 0; i < 144; i++) {
                    boolean today = i <= slot;
                    put32(rec, 0, stamp(midnight - (today ? 0 : 86_400_000L) + i * 600_000L));
                    rec[4] = (byte) (today ? w.heartRate[i] : 0);
                    rec[5] = (byte) (today ? w.stress[i] : 0);
                    put16(rec, 6, today ? w.stamina[i] * 10 : 0);
                    o.writeBytes(rec);
                }
                break;
            case 1:
                for (int i = 0; i <= slot && i < 144; i++) {
                    if (w.spo2[i] == 0) continue;
                    put32(rec, 0, stamp(midnight + i * 600_000L));
                    rec[4] = (byte) w.spo2[i];
                    o.write(rec, 0, 5);
                }
                break;
            case 2: case 3:
                for (int day = 7; day >= 0; day--) {
                    int[] t = fields(midnight - day * 86_400_000L + 3_600_000L);
                    rec[0] = (byte) (t[0] - 2000); rec[1] = (byte) t[1]; rec[2] = (byte) t[2];
                    if (type == 2) {
                        put16(rec, 3, day == 0 ? w.steps : w.dailySteps[7 - day]);
                        put16(rec, 5, day == 0 ? w.kcal : w.dailyKcal[7 - day]);
                    } else {
                        put16(rec, 3, day == 0 ? w.waterMl : 1500);
                        put16(rec, 5, w.waterGoalMl);
                    }
                    o.write(rec, 0, 7);
                }
                break;
            default: break;
        }
        return o.toByteArray();
    }

    /**
     * 16: the last night. TA2000/TA700 ask with no argument; TA3000/TA3700 send year month day type
     * (1 the night, 2 the naps: none kept). Times are local seconds since 1970.
     */
    private byte[] sleep(byte[] d) {
        if (d.length >= 4 && d[3] == 2) return new byte[1];
        Sleep s = w.sleeps.isEmpty() ? null : w.sleeps.get(w.sleeps.size() - 1);
        if (s == null) return new byte[28];
        byte[] r = new byte[28 + s.stages.length];
        int raw = TimeZone.getDefault().getRawOffset();
        put32(r, 0, (int) ((s.start + raw) / 1000));
        put32(r, 4, (int) ((s.end + raw) / 1000));
        put16(r, 8, s.score * 10);
        int asleep = s.stages.length - s.minutes(0);
        put16(r, 10, s.stages.length == 0 ? 0 : asleep * 10000 / s.stages.length);
        put16(r, 12, 1);
        put16(r, 14, s.stages.length);
        put16(r, 16, s.minutes(2));
        put16(r, 18, s.minutes(1));
        put16(r, 20, s.minutes(3));
        put16(r, 22, s.minutes(0));
        put32(r, 24, s.stages.length);
        System.arraycopy(s.stages, 0, r, 28, s.stages.length);
        return r;
    }

    /**
     * A moment as the W2 watch counts it: local wall-clock seconds since 2000 (TA2000) or 1970
     * (others), the inverse of the app's "stamp + TimeData2000.timeDifference".
     */
    private int stamp(long millis) {
        Calendar c = Calendar.getInstance();
        c.set(ta2000 ? 2000 : 1970, 0, 1, 0, 0, 0);
        c.set(Calendar.MILLISECOND, 0);
        return (int) (millis / 1000 - c.getTimeInMillis() / 1000);
    }

    // ---- Protobuf (command 1) ---------------------------------------------------------------

    private byte[] protobuf(byte[] d) {
        BleResponse q;
        try {
            q = BleResponse.parseFrom(d);
        } catch (InvalidProtocolBufferException e) {
            return null;
        }
        int code = q.getRequestCode();
        w.received.put("PB " + code, d);
        proto.put(code, q);
        BleResponse.Builder r = BleResponse.newBuilder().setRequestCode(code);
        switch (code) {
            case 0: w.shownCode = q.getBoundCode(); break;
            case 1:
                w.setClock((q.getTimeValue().getTimeSec() + (ta2000 ? 946_684_800L : 0)) * 1000, q.getTimeValue().getTimezone());
                break;
            case 3: {
                BleResponse.UserInfo u = q.getUserInfo();
                Map<String, Object> m = w.userInfo;
                m.put("id", u.getId()); m.put("gender", u.getGender()); m.put("height", u.getHeight());
                m.put("weight", u.getNewWeight() != 0 ? u.getNewWeight() : u.getWeight()); m.put("stepLen", u.getStepLen());
                m.put("targetStep", u.getTargetStep()); m.put("targetCal", u.getTargetCal());
                m.put("birthday", String.format("%04d-%02d-%02d", u.getBirthdayYear(), u.getBirthdayMonth(), u.getBirthdayDay()));
                m.put("language", u.getLanguage()); m.put("targetSportMin", u.getTargetSportMin());
                break;
            }
            case 6: r.setDeviceInfo(deviceInfo()); break;
            case 7: r.setHealthBodyInfo(healthInfo()); break;
            case 8: if (proto.containsKey(3)) r.setUserInfo(proto.get(3).getUserInfo()); break;
            case 10: w.gomoreKey = q.getGomoreKey().getBytes(StandardCharsets.UTF_8); break;
            case 14: w.ringing = true; break;
            case 27: w.ringing = false; break;
            case 28: r.setCurrentPage(w.page); break;
            case 24: w.sn = q.getDeviceInfo().getSn(); break;
            case 26: w.modelName = q.getDeviceInfo().getModel(); break;
            case 31: // the schedule last written, else the watch's own: automatic, 22:00 to 07:00 in minutes
                r.setSleepTime(proto.containsKey(18) ? proto.get(18).getSleepTime()
                        : BleResponse.SleepTime.newBuilder().setStartTime(22 * 60).setEndTime(7 * 60).setAutoSleepMode(true).build());
                break;
            case 30: if (proto.containsKey(29)) r.setDrinkWaterSet(proto.get(29).getDrinkWaterSet()); break;
            case 34: r.setDrinkWaterCount(BleResponse.DrinkWaterCount.newBuilder().setWaterCount(w.waterMl)
                    .setUpdateTime((int) (System.currentTimeMillis() / 1000))); break;
            case 35: w.waterMl = q.getDrinkWaterCount().getWaterCount(); break;
            case 38: r.setIsAIAVSwitch(proto.containsKey(39) && proto.get(39).getIsAIAVSwitch()); break;
            case 40: w.userInfo.put("weight", q.getWeightInfo().getWeight()); break;
            case 41: r.setWeightInfo(BleResponse.WeightInfo.newBuilder()
                    .setWeight(proto.containsKey(40) ? proto.get(40).getWeightInfo().getWeight() : 65f)
                    .setUpdateTime((int) (System.currentTimeMillis() / 1000))); break;
            case 49: r.setMusicStorageInfo(BleResponse.WatchStorageInfo.getDefaultInstance()); break;
            default: break; // 16 location, 17 bound, 18 sleep time, 25 active time, 29 water, 36 self check ...
        }
        return SILENT_PB.contains(code) ? null : r.build().toByteArray();
    }

    private BleResponse.DeviceInfo deviceInfo() {
        int[] v = w.version;
        long ephemeris = w.ephemerisHours();
        return BleResponse.DeviceInfo.newBuilder()
                .setModel(w.modelName).setSn(w.sn).setBattery(w.battery)
                .setAppVersion(v[0] << 24 | v[1] << 16 | v[2] << 8 | v[3]).setBleVersion(0x01000203).setPcbVersion(2)
                .setChipId(Integer.toHexString(w.mac.hashCode())).setGnssType(3).setProtocalVersion(w.protocolVersion)
                .setEphemerisTimeBD(ephemeris).setEphemerisTimeGPS(ephemeris)
                .setImgVersion(3).setImgVersionNeed(3).setFontVersion(2).setFontVersionNeed(2)
                .setWifiVersion(1).setWifiVersionNeed(1).setEmmcVersion(1)
                .setActiveTime(proto.containsKey(25) ? proto.get(25).getDeviceInfo().getActiveTime() : "")
                .setGomoreStatus(w.gomoreKey != null).build();
    }

    private BleResponse.HealthBodyInfo healthInfo() {
        int hr = 0, stress = 0, spo2 = 0, stamina = 0;
        for (int i = 0; i < 144; i++) {
            if (w.heartRate[i] != 0) hr = w.heartRate[i];
            if (w.stress[i] != 0) stress = w.stress[i];
            if (w.spo2[i] != 0) spo2 = w.spo2[i];
            if (w.stamina[i] != 0) stamina = w.stamina[i];
        }
        return BleResponse.HealthBodyInfo.newBuilder()
                .setVo2Max(w.vo2max10).setLocticAcidThreshold(330).setLocticAcidHR(166)
                .setHrBasic(w.hrBasic).setHrCurrent(hr).setBosCurrent(spo2).setFitnessAge(w.fitnessAge)
                .setStaminaLevel(720).setStaminaLevelAerobic(680).setStaminaLevelAnaerobic(540)
                .setIsTrainLoadValid(true).setTrainLoad(615).setTrainStatus(2).setStressCurrent(stress)
                .setForecast5(1530).setForecast10(3190).setForecastHalfMarathon(7050).setForecastMarathon(14890)
                .setStaminaStatus(stamina * 10).setStep(w.steps).setCal(w.kcal)
                .setHrZoneOneMin(95).setHrZoneOneMax(114).setHrZoneTwoMin(114).setHrZoneTwoMax(133)
                .setHrZoneThreeMin(133).setHrZoneThreeMax(152).setHrZoneFourMin(152).setHrZoneFourMax(171)
                .setHrZoneFiveMin(171).setHrZoneFiveMax(190).build();
    }
}
