/*
 * Stand-in for the classic Bluetooth side (SPP, RFCOMM) of the stand-in watches: it is off, so a
 * socket to an installed StandInWatch fails to connect, as it does when the watch's classic radio
 * is unreachable, and the app keeps its traffic on BLE. Sockets to any other device behave as
 * Robolectric's ShadowBluetoothSocket. Registered through the Robolectric setup (robolectric.properties
 * "shadows=com.velretra.stubs.watch.ShadowWatchSocket", or @Config(shadows = ...)).
 */
package com.velretra.stubs.watch;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;

@Implements(BluetoothSocket.class)
public class ShadowWatchSocket extends ShadowBluetoothSocket {

    @RealObject private BluetoothSocket real;

    @Implementation
    @Override
    protected void connect() throws IOException {
        BluetoothDevice device = real.getRemoteDevice();
        if (device != null && StandInWatch.INSTALLED.contains(device.getAddress())) {
            throw new IOException("read failed, socket might closed or timeout, read ret: -1");
        }
        super.connect();
    }
}
