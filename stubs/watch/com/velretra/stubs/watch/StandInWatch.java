/*
 * Stand-in for the watch (TA806/TA900/TA600/TA610 speak "W9", TA2000/TA700/TA3000/TA3700 speak
 * "W2") and for the TH902 ECG patch, the Bluetooth LE peer on the other side of the phone, for runs
 * and tests under Robolectric. It joins the app through Robolectric's Bluetooth shadows: it turns
 * the adapter on, advertises its name to the LE scans the app starts, answers connectGatt with a
 * link that carries the model's services, and answers every characteristic write with
 * notifications computed from its own state (identity, battery, clock, pairing code, user info,
 * settings, files and dials written to it, and the sport, health, sleep and ECG records it holds).
 * A TA700/TA3000/TA3700 also answers the classic Bluetooth (SPP) socket the app connects to it, with the
 * same W2 exchange (ShadowWatchSocket); the headset stays unconnected. The byte formats are those the app
 * builds and parses (see W9Peer, W2Peer, Th902Peer).
 *
 * In a test: StandInWatch w = StandInWatch.install(Model.TA900, "TA900-1A2B", "C8:47:8C:00:1A:2B").seed();
 * (the app needs BLUETOOTH_SCAN/CONNECT granted and its main looper idled to connect).
 */
package com.velretra.stubs.watch;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowBluetoothLeScanner;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class StandInWatch {

    public enum Model {
        TA806, TA900, TA600, TA610, TA2000, TA700, TA3000, TA3700, TH902;

        boolean w9() { return ordinal() <= TA610.ordinal(); }
    }

    /** One workout as the watch recorded it. type is the watch's activity code (161 outdoor run). */
    public static final class Activity {
        public int type = 161;
        public long start;
        public int seconds, steps, meters, kcal, avgHr, maxHr;
    }

    /** One night; stages holds one byte a minute from start: 0 awake, 1 light, 2 deep, 3 REM. */
    public static final class Sleep {
        public long start, end;
        public int score = 80;
        public byte[] stages = new byte[0];

        int minutes(int stage) {
            int n = 0;
            for (byte b : stages) if (b == stage) n++;
            return n;
        }
    }

    /** One ECG measurement: raw samples as the watch stores them (one minute). */
    public static final class Ecg {
        public long start;
        public byte[] samples = new byte[0];
    }

    /** An NFC access card the watch keeps (W2: listed by command 0x42, added, changed and deleted by 0x43). */
    public static final class Card {
        public int id, type, category = 1, defaultFlag;
        public long added;
        public String name = "";
        public byte[] data = new byte[0];
    }

    /** A recording the watch made: its path on the watch, its length, and the file. */
    public static final class Recording {
        public String path;
        public int seconds;
        public byte[] data = new byte[0];
    }

    static final UUID CCC = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /** The watches installed in this run, by address (ShadowWatchSocket finds their classic side here). */
    static final Map<String, StandInWatch> INSTALLED = new ConcurrentHashMap<>();

    public final Model model;
    public final String name;
    public final String mac;

    // Identity and status; a test may change any of them.
    public volatile String modelName;
    public volatile String sn = "SN20240501" + "0042";
    /** Firmware version: major, minor, patch, build ("V1.0.9B60"). */
    public volatile int[] version = {1, 0, 9, 60};
    public volatile int protocolVersion = 2;
    public volatile int battery = 86;
    public volatile byte[] gomoreKey = new byte[64];
    /** When the watch's GNSS ephemeris runs out (UTC millis): loaded lately, three days from now. */
    public volatile long ephemerisExpiry = System.currentTimeMillis() + 3 * 86_400_000L;
    /** W9: the sport modes the watch offers, one bit each (run, marathon, outdoor run, indoor run, race walk, climb, cycle, off-road, swim, triathlon). */
    public volatile int sportModes = 0x3FF;

    // Records the watch holds and hands over when the app syncs.
    public final List<Activity> activities = new CopyOnWriteArrayList<>();
    public final List<Sleep> sleeps = new CopyOnWriteArrayList<>();
    public final List<Ecg> ecgs = new CopyOnWriteArrayList<>();
    public final List<Card> cards = new CopyOnWriteArrayList<>();
    public final List<Recording> recordings = new CopyOnWriteArrayList<>();
    /** W2: the page the watch shows (protobuf 28); 1 is its dial. */
    public volatile int page = 1;
    /** W2: the dial slot of the face the watch shows (09 action 2). */
    public volatile int face = 1;
    /** Today, one value for each 10-minute slot (0 = none). */
    public final int[] heartRate = new int[144], stress = new int[144], stamina = new int[144],
            spo2 = new int[144];
    /** Today's totals and body values; dailySteps/dailyKcal hold the 7 days before today, oldest first. */
    public volatile int steps, kcal, meters, hrBasic, vo2max10, fitnessAge, waterMl, waterGoalMl = 2000;
    public final int[] dailySteps = new int[7], dailyKcal = new int[7];
    /**
     * W2: the crash log the watch keeps until the app has fetched it: when it crashed (null: no log)
     * and the registers stacked then, R0 R1 R2 R3 R12 LR PC PSR.
     */
    public volatile Long crashTime;
    public final int[] crashRegisters = new int[8];
    /** Caffeine taken today, one {time millis, mg} a drink (W2 0x35 computes the level from it). */
    public final List<long[]> caffeine = new CopyOnWriteArrayList<>();
    /** W2: the voice recording the watch holds (read by 0x23 once the user asks the assistant); null: none. */
    public volatile byte[] recording;

    // What the app wrote.
    volatile Integer shownCode;
    private volatile long clockUtc, clockSetAt;
    volatile int tzMinutes;
    volatile boolean clockSet, ringing;
    /** Last payload of each command, by key ("UART 39", "FLASH 44", "W2 27", "PB 3" ...). */
    final Map<String, byte[]> received = new ConcurrentHashMap<>();
    final Map<String, byte[]> files = new ConcurrentHashMap<>();
    final Map<Integer, byte[]> dials = new ConcurrentHashMap<>();
    /** W2: the watch apps installed (package, script). */
    final Map<String, byte[]> jsApps = new ConcurrentHashMap<>();
    final Map<String, Object> userInfo = new ConcurrentHashMap<>();
    final List<String> notifications = new CopyOnWriteArrayList<>();

    // The link.
    final ScheduledExecutorService radio;
    private final Peer peer;
    private BluetoothDevice device;
    private ScanResult advert;
    private volatile BluetoothGatt gatt;
    private volatile BluetoothGattCallback app;
    volatile int mtu = 23;
    /** The test (Robolectric application) the watch was installed for; it goes quiet after it. */
    private final Object run = RuntimeEnvironment.getApplication();

    private StandInWatch(Model model, String name, String mac) {
        this.model = model;
        this.name = name;
        this.mac = mac;
        // The model the watch reports: a TA700 is one of the kinds the app knows (TA700B_S, TA700B_G).
        this.modelName = model == Model.TA700 ? "TA700B_S" : model.name();
        radio = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "StandInWatch " + name);
            t.setDaemon(true);
            return t;
        });
        peer = model == Model.TH902 ? new Th902Peer(this) : model.w9() ? new W9Peer(this) : new W2Peer(this);
    }

    /**
     * Registers the watch with the shadows: Bluetooth on, the device known to the adapter under its
     * name, an advertisement every half second to the LE scans the app runs while no link is up, and
     * connectGatt answered by this watch. The name decides the model in the app ("TA900-1A2B"; a
     * TA700 is named as one of its kinds, "TA700B_1A2B").
     */
    public static StandInWatch install(Model model, String name, String mac) {
        StandInWatch w = new StandInWatch(model, name, mac);
        INSTALLED.put(mac, w);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        ((ShadowBluetoothAdapter) Shadow.extract(adapter)).setEnabled(true);
        w.device = adapter.getRemoteDevice(mac);
        ShadowBluetoothDevice sd = Shadow.extract(w.device);
        sd.setName(name);
        sd.setType(BluetoothDevice.DEVICE_TYPE_LE);
        sd.setGattConnectionInterceptor(w::onNewGatt);
        byte[] n = name.getBytes(StandardCharsets.UTF_8);
        byte[] adv = cat(new byte[]{2, 0x01, 0x06, (byte) (n.length + 1), 0x09}, n);
        w.advert = new ScanResult(w.device, ScanRecord.parseFromBytes(adv), -58, SystemClock.elapsedRealtimeNanos());
        BluetoothLeScanner scanner = adapter.getBluetoothLeScanner();
        if (scanner != null) ((ShadowBluetoothLeScanner) Shadow.extract(scanner)).addScanResult(w.advert);
        w.radio.scheduleWithFixedDelay(w::advertise, 200, 500, TimeUnit.MILLISECONDS);
        return w;
    }

    /** Fills the watch with a few plausible records around now: workouts, last night, an ECG, today's health. */
    public StandInWatch seed() {
        long now = System.currentTimeMillis();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        long midnight = day.getTimeInMillis(), h = 3600_000L, d = 24 * h;
        Activity run = new Activity();
        run.start = midnight - d + 18 * h + 30 * 60_000L;
        run.seconds = 32 * 60 + 15; run.steps = 6120; run.meters = 5230; run.kcal = 386; run.avgHr = 148; run.maxHr = 171;
        Activity walk = new Activity();
        walk.type = 163;
        walk.start = midnight - 2 * d + 7 * h + 5 * 60_000L;
        walk.seconds = 45 * 60; walk.steps = 5480; walk.meters = 3900; walk.kcal = 190; walk.avgHr = 104; walk.maxHr = 122;
        activities.add(walk);
        activities.add(run);
        Sleep night = new Sleep();
        night.start = midnight - h + 12 * 60_000L;
        night.end = midnight + 6 * h + 48 * 60_000L;
        night.stages = new byte[(int) ((night.end - night.start) / 60_000L)];
        for (int i = 0; i < night.stages.length; i++) {
            int m = i % 90;
            night.stages[i] = (byte) (i < 14 ? 0 : m < 20 ? 2 : m < 70 ? 1 : m < 86 ? 3 : m < 88 ? 0 : 1);
        }
        night.score = 84;
        sleeps.add(night);
        Ecg ecg = new Ecg();
        ecg.start = midnight + 8 * h + 15 * 60_000L;
        ecg.samples = ecgWave(60 * 250);
        ecgs.add(ecg);
        Card home = new Card();
        home.id = 1; home.type = 0; home.defaultFlag = 1; home.name = "Home"; home.added = now - 20 * d;
        Card office = new Card();
        office.id = 2; office.type = 2; office.name = "Office"; office.added = now - 5 * d;
        cards.add(home);
        cards.add(office);
        Recording memo = new Recording();
        int[] at = fields(midnight + 9 * h + 12 * 60_000L);
        memo.path = String.format("/record/%02d%02d%02d%02d%02d%02d.mp3", at[0] % 100, at[1], at[2], at[3], at[4], at[5]);
        // Two seconds of silence as MP3: 77 frames (MPEG-1 layer III, 128 kbit/s, 44.1 kHz) of 417 bytes.
        memo.seconds = 2;
        memo.data = new byte[77 * 417];
        for (int i = 0; i < 77; i++) System.arraycopy(new byte[]{(byte) 0xFF, (byte) 0xFB, (byte) 0x90, 0x64}, 0, memo.data, i * 417, 4);
        recordings.add(memo);
        int slot = (int) ((now - midnight) / 600_000L);
        for (int i = 0; i <= slot && i < 144; i++) {
            double t = i / 144.0 * 2 * Math.PI;
            heartRate[i] = (int) (68 - 12 * Math.cos(t) + (i % 7));
            stress[i] = 25 + (i * 7) % 40;
            stamina[i] = Math.max(20, 95 - i / 3);
            if (i % 6 == 0) spo2[i] = 95 + i % 4;
        }
        hrBasic = 58; vo2max10 = 462; fitnessAge = 31;
        steps = 80 * Math.min(slot, 100); kcal = steps / 25; meters = steps * 7 / 10; waterMl = 1250;
        for (int i = 0; i < 7; i++) {
            dailySteps[i] = 6000 + 731 * i % 4000;
            dailyKcal[i] = dailySteps[i] / 25;
        }
        crashTime = midnight - d + 14 * h + 3 * 60_000L;
        int[] stacked = {0x20001F40, 0, 0x1C, 0x08004A11, 0xFFFFFFFF, 0x0801234B, 0x08012350, 0x61000000};
        System.arraycopy(stacked, 0, crashRegisters, 0, 8);
        return this;
    }

    // ---- What a test reads ------------------------------------------------------------------

    /** The pairing code the watch shows: the last one the app sent (W9 CONTROL 04, W2 PB0); null before. */
    public Integer shownCode() { return shownCode; }

    /** The watch clock (UTC millis) as the app last set it and since run on; null if never set. */
    public Long watchTime() { return clockSet ? clockUtc + System.currentTimeMillis() - clockSetAt : null; }

    /** Time zone the app sent with the clock, in minutes east of UTC. */
    public int timeZoneMinutes() { return tzMinutes; }

    /** User profile as written by the app: gender, height, weight, stepLen, targetStep, targetCal, birthday ... */
    public Map<String, Object> userInfo() { return Collections.unmodifiableMap(userInfo); }

    /** Last payload the app sent for a command: "UART 39", "FLASH 44", "CONTROL 16", "W2 0B", "PB 3" ... ("BT 31": over classic Bluetooth). */
    public byte[] received(String key) { return received.get(key); }

    /** Files written to the watch (W2 file transfer, W9 packaged data "package N"), by path. */
    public Map<String, byte[]> files() { return Collections.unmodifiableMap(files); }

    /** Dial images written to the watch, by slot (W9: list position, W2: slot number). */
    public Map<Integer, byte[]> dials() { return Collections.unmodifiableMap(peer.dials()); }

    /** W2: the watch apps installed, by package. */
    public Map<String, byte[]> jsApps() { return Collections.unmodifiableMap(jsApps); }

    /** W9: bytes of the watch's flash (firmware, GNSS, resources written by address); null on W2/TH902. */
    public byte[] flash(int address, int length) { return peer.flash(address, length); }

    /** Message notifications pushed to the watch ("title|text"). */
    public List<String> notifications() { return Collections.unmodifiableList(notifications); }

    /** Whether the app has started "find watch" and not stopped it. */
    public boolean isRinging() { return ringing; }

    public boolean isConnected() {
        BluetoothGatt g = gatt;
        if (g == null) return false;
        ShadowBluetoothGatt sg = Shadow.extract(g);
        return sg.isConnected() && !sg.isClosed();
    }

    // ---- What a test does -------------------------------------------------------------------

    /** The user starts "find phone" on the watch (W9 CONTROL 13 01, W2 PB14; TH902 has none). */
    public void ringPhone() { radio.execute(() -> peer.findPhone(true)); }

    /** The user stops it (W9 CONTROL 13 00, W2 PB27). */
    public void stopRingingPhone() { radio.execute(() -> peer.findPhone(false)); }

    /** W2: the user holds the voice key and asks the assistant (PB21); the answer comes back on 0x24. */
    public void askAssistant() { radio.execute(peer::askAssistant); }

    /** The link drops (watch out of range): the app sees a disconnect. */
    public void dropLink() {
        BluetoothGatt g = gatt;
        if (g != null) radio.execute(g::disconnect);
    }

    /** TH902: streams ECG frames every periodMs while connected; 0 stops. */
    public void streamEcg(long periodMs) { radio.execute(() -> peer.stream(periodMs)); }

    /** One advertisement to the scans running now (also sent every half second while unlinked). */
    public void advertise() {
        if (ended() || isConnected()) return;
        BluetoothLeScanner scanner = BluetoothAdapter.getDefaultAdapter().getBluetoothLeScanner();
        if (scanner == null) return;
        List<ShadowBluetoothLeScanner.ScanParams> scans;
        try {
            scans = new ArrayList<>(((ShadowBluetoothLeScanner) Shadow.extract(scanner)).getActiveScans());
        } catch (RuntimeException e) {
            return; // the app started or stopped a scan meanwhile; next time
        }
        // As on a phone, a scan callback hears an advertisement once, on the main thread
        // (Robolectric keeps a callback that was started twice in its list twice).
        java.util.Set<android.bluetooth.le.ScanCallback> heard =
                java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());
        for (ShadowBluetoothLeScanner.ScanParams p : scans) {
            android.bluetooth.le.ScanCallback callback = p.scanCallback();
            if (callback == null) continue;
            boolean match = p.scanFilters().isEmpty();
            for (ScanFilter f : p.scanFilters()) match |= f.matches(advert);
            if (match && heard.add(callback)) new android.os.Handler(android.os.Looper.getMainLooper())
                    .post(() -> callback.onScanResult(ScanSettings.CALLBACK_TYPE_ALL_MATCHES, advert));
        }
    }

    // ---- The link ---------------------------------------------------------------------------

    /** Protocol side of the watch: its services and its answers. Runs on the radio thread. */
    abstract static class Peer {
        final StandInWatch w;

        Peer(StandInWatch w) { this.w = w; }

        abstract List<BluetoothGattService> services();

        abstract void onWrite(UUID characteristic, byte[] value);

        void onConnected() {}

        void findPhone(boolean start) {}

        void stream(long periodMs) {}

        void askAssistant() {}

        Map<Integer, byte[]> dials() { return w.dials; }

        byte[] flash(int address, int length) { return null; }
    }

    private void onNewGatt(BluetoothGatt g) {
        ShadowBluetoothGatt sg = Shadow.extract(g);
        BluetoothGattCallback appCallback = sg.getGattCallback();
        gatt = g;
        app = appCallback;
        mtu = 23;
        for (BluetoothGattService s : peer.services()) {
            sg.addDiscoverableService(s);
            for (BluetoothGattCharacteristic c : s.getCharacteristics()) sg.allowCharacteristicNotification(c);
        }
        sg.setGattCallback(new Relay(appCallback));
        // The app stores the returned gatt before it can use the connect callback, so the link comes
        // up after connectGatt has returned: next on the main looper, or shortly on the radio.
        Runnable connect = () -> {
            if (gatt == g && !sg.isClosed()) {
                g.connect();
                radio.execute(peer::onConnected);
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) new Handler(Looper.getMainLooper()).post(connect);
        else radio.schedule(connect, 200, TimeUnit.MILLISECONDS);
    }

    /** The classic Bluetooth (SPP) side of a TA700/TA3000/TA3700, sending its frames to send; null where the model has none. */
    Peer classic(java.util.function.Consumer<byte[]> send) {
        return model == Model.TA700 || model == Model.TA3000 || model == Model.TA3700 ? new W2Peer((W2Peer) peer, send) : null;
    }

    /** Whether the test that installed the watch is over; the radio then stops. */
    private boolean ended() {
        if (RuntimeEnvironment.getApplication() == run) return false;
        radio.shutdown();
        return true;
    }

    /** Sends a notification on a characteristic of the current link (radio thread). */
    void notify(UUID characteristic, byte[] value) {
        BluetoothGatt g = gatt;
        BluetoothGattCallback cb = app;
        if (g == null || cb == null || ended() || !isConnected()) return;
        for (BluetoothGattService s : g.getServices()) {
            BluetoothGattCharacteristic c = s.getCharacteristic(characteristic);
            if (c != null) {
                c.setValue(value);
                cb.onCharacteristicChanged(g, c, value);
                return;
            }
        }
    }

    void setClock(long utcMillis, int tz) {
        clockUtc = utcMillis;
        clockSetAt = System.currentTimeMillis();
        tzMinutes = tz;
        clockSet = true;
    }

    /** Hands every GATT event to the app's callback; each write also goes to the watch. */
    private final class Relay extends BluetoothGattCallback {
        private final BluetoothGattCallback to;

        Relay(BluetoothGattCallback to) { this.to = to; }

        /** Whether the app was last told the link is up; a link already down is not reported down again. */
        private boolean up;

        @Override public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            if (newState == BluetoothGatt.STATE_DISCONNECTED && !up) return;
            up = newState == BluetoothGatt.STATE_CONNECTED;
            to.onConnectionStateChange(g, status, newState);
        }
        @Override public void onServicesDiscovered(BluetoothGatt g, int status) { to.onServicesDiscovered(g, status); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, int status) { to.onCharacteristicRead(g, c, status); }
        @Override public void onCharacteristicRead(BluetoothGatt g, BluetoothGattCharacteristic c, byte[] v, int status) { to.onCharacteristicRead(g, c, v, status); }
        @Override public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor d, int status) { to.onDescriptorWrite(g, d, status); }
        @Override public void onDescriptorRead(BluetoothGatt g, BluetoothGattDescriptor d, int status) { to.onDescriptorRead(g, d, status); }
        @Override public void onReadRemoteRssi(BluetoothGatt g, int rssi, int status) { to.onReadRemoteRssi(g, rssi, status); }
        @Override public void onPhyUpdate(BluetoothGatt g, int tx, int rx, int status) { to.onPhyUpdate(g, tx, rx, status); }
        @Override public void onPhyRead(BluetoothGatt g, int tx, int rx, int status) { to.onPhyRead(g, tx, rx, status); }
        @Override public void onReliableWriteCompleted(BluetoothGatt g, int status) { to.onReliableWriteCompleted(g, status); }
        @Override public void onServiceChanged(BluetoothGatt g) { to.onServiceChanged(g); }

        @Override public void onMtuChanged(BluetoothGatt g, int m, int status) {
            if (status == 0) mtu = m;
            to.onMtuChanged(g, m, status);
        }

        @Override public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic c, int status) {
            byte[] v = c.getValue() == null ? new byte[0] : c.getValue().clone();
            UUID u = c.getUuid();
            // As on a phone, the write completes on the Bluetooth thread after the write call
            // has returned (the app holds its own locks while it writes).
            // A watch whose test is over is gone: the write is never confirmed.
            if (radio.isShutdown()) return;
            radio.execute(() -> {
                to.onCharacteristicWrite(g, c, status);
                try {
                    peer.onWrite(u, v);
                } catch (RuntimeException e) {
                    e.printStackTrace(); // a request the watch cannot read goes unanswered
                }
            });
        }
    }

    /** The ephemeris end as the app reads it: hours since 1970 (TA806, TA3000, TA3700) or since 1980-01-06 (the others). */
    long ephemerisHours() {
        long epoch = model == Model.TA806 || model == Model.TA3000 || model == Model.TA3700 ? 0 : 315_964_800_000L;
        return (ephemerisExpiry - epoch) / 3_600_000L;
    }

    // ---- Shared helpers ---------------------------------------------------------------------

    static BluetoothGattService service(String uuid, BluetoothGattCharacteristic... cs) {
        BluetoothGattService s = new BluetoothGattService(UUID.fromString(uuid), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        for (BluetoothGattCharacteristic c : cs) s.addCharacteristic(c);
        return s;
    }

    static BluetoothGattCharacteristic characteristic(String uuid, int properties) {
        BluetoothGattCharacteristic c = new BluetoothGattCharacteristic(UUID.fromString(uuid), properties,
                BluetoothGattCharacteristic.PERMISSION_READ | BluetoothGattCharacteristic.PERMISSION_WRITE);
        if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
            c.addDescriptor(new BluetoothGattDescriptor(CCC,
                    BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        }
        return c;
    }

    static final int RW_NOTIFY = BluetoothGattCharacteristic.PROPERTY_WRITE
            | BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE | BluetoothGattCharacteristic.PROPERTY_NOTIFY;

    static int u8(byte[] b, int i) { return b[i] & 0xFF; }

    static int le16(byte[] b, int i) { return (b[i] & 0xFF) | (b[i + 1] & 0xFF) << 8; }

    static int le32(byte[] b, int i) { return le16(b, i) | le16(b, i + 2) << 16; }

    static void put16(byte[] b, int i, int v) { b[i] = (byte) v; b[i + 1] = (byte) (v >> 8); }

    static void put32(byte[] b, int i, int v) { put16(b, i, v); put16(b, i + 2, v >> 16); }

    static byte[] cat(byte[]... parts) {
        int n = 0;
        for (byte[] p : parts) n += p.length;
        byte[] r = new byte[n];
        n = 0;
        for (byte[] p : parts) {
            System.arraycopy(p, 0, r, n, p.length);
            n += p.length;
        }
        return r;
    }

    static String hex(int v) { return String.format("%02X", v & 0xFF); }

    /** Local date and time fields of a moment: year, month (1-12), day, hour, minute, second. */
    static int[] fields(long millis) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(millis);
        return new int[]{c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH),
                c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE), c.get(Calendar.SECOND)};
    }

    /** A heartbeat-like trace: 10-bit samples around 512, little-endian 16-bit, 250 a second. */
    static byte[] ecgWave(int samples) {
        byte[] b = new byte[samples * 2];
        for (int i = 0; i < samples; i++) {
            int p = i % 200;
            int v = 512 + (int) (20 * Math.sin(i / 40.0)) + (p < 6 ? 300 - 60 * Math.abs(p - 3) : p < 12 ? -60 : 0)
                    + (p > 60 && p < 100 ? (int) (50 * Math.sin((p - 60) * Math.PI / 40)) : 0);
            put16(b, i * 2, v);
        }
        return b;
    }
}
