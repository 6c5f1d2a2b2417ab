/*
 * Stand-in for the classic Bluetooth side (SPP, RFCOMM) of the stand-in watches: a socket to an
 * installed TA700/TA3000/TA3700 connects to the watch's classic side (StandInWatch.classic), which
 * reads what the app writes and answers a frame at a time; to any other installed StandInWatch it
 * fails to connect, as it does when a watch has no classic radio. Sockets to any other device behave
 * as Robolectric's ShadowBluetoothSocket. Registered through the Robolectric setup
 * (robolectric.properties "shadows=com.velretra.stubs.watch.ShadowWatchSocket", or @Config(shadows = ...)).
 */
package com.velretra.stubs.watch;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

@Implements(BluetoothSocket.class)
public class ShadowWatchSocket extends ShadowBluetoothSocket {

    @RealObject private BluetoothSocket real;

    /** The watch's frames, in order; an empty one marks the socket closed. */
    private final BlockingQueue<byte[]> fromWatch = new LinkedBlockingQueue<>();
    private StandInWatch watch;
    private StandInWatch.Peer peer;

    @Implementation
    @Override
    protected void connect() throws IOException {
        BluetoothDevice device = real.getRemoteDevice();
        StandInWatch w = device == null ? null : StandInWatch.INSTALLED.get(device.getAddress());
        if (w != null) {
            peer = w.classic(fromWatch::add);
            if (peer == null) throw new IOException("read failed, socket might closed or timeout, read ret: -1");
            watch = w;
        }
        super.connect();
    }

    @Implementation
    @Override
    protected InputStream getInputStream() {
        if (peer == null) return super.getInputStream();
        return new InputStream() {
            private byte[] rest = new byte[0];

            @Override public int read() throws IOException {
                byte[] one = new byte[1];
                return read(one, 0, 1) < 0 ? -1 : one[0] & 0xFF;
            }

            /** As an RFCOMM read: what has come, at most len bytes; -1 once the socket is closed. */
            @Override public int read(byte[] b, int off, int len) throws IOException {
                try {
                    if (rest.length == 0) rest = fromWatch.take();
                } catch (InterruptedException e) {
                    throw new IOException(e);
                }
                if (rest.length == 0) {
                    fromWatch.add(rest);
                    return -1;
                }
                int n = Math.min(len, rest.length);
                System.arraycopy(rest, 0, b, off, n);
                rest = Arrays.copyOfRange(rest, n, rest.length);
                return n;
            }
        };
    }

    @Implementation
    @Override
    protected OutputStream getOutputStream() {
        if (peer == null) return super.getOutputStream();
        return new OutputStream() {
            @Override public void write(int b) throws IOException {
                write(new byte[]{(byte) b}, 0, 1);
            }

            /** The watch reads the bytes on its radio, as it reads a BLE write. */
            @Override public void write(byte[] b, int off, int len) throws IOException {
                byte[] v = Arrays.copyOfRange(b, off, off + len);
                if (watch.radio.isShutdown()) throw new IOException("socket closed");
                watch.radio.execute(() -> peer.onWrite(W2Peer.UART, v));
            }
        };
    }

    @Implementation
    @Override
    protected void close() throws IOException {
        fromWatch.add(new byte[0]);
        super.close();
    }
}
