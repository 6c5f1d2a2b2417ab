/*
 * Serves a device-client binder interface with fixed data. Bonded-device queries answer with two
 * hard-coded Device records, the storage query answers with a constant, and connection callbacks
 * are kept in a RemoteCallbackList. A background thread started in the constructor wakes every six
 * seconds and pushes one fixed Device record to every registered connection callback, so
 * registration alone decides who receives those pushes.
 */
package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.binder;

import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.util.Log;

import com.lannetec.watch.aidl.Device;
import com.lannetec.watch.aidl.DeviceCallback;
import com.lannetec.watch.aidl.DeviceClient;
import com.lannetec.watch.aidl.DeviceConnectionCallback;

import java.util.ArrayList;
import java.util.List;

public class DeviceClientBinder extends DeviceClient.Stub {

    private static final String TAG = "tagWatchConnectApp";

    /**
     * Holds the registered connection callbacks; the broadcast thread reads it while binder calls
     * add and remove entries, and RemoteCallbackList drops entries whose remote process dies.
     */
    private final RemoteCallbackList<DeviceConnectionCallback> callbackList = new RemoteCallbackList<>();

    public DeviceClientBinder() {

        // One thread per binder instance; it loops forever, and an interrupt during the sleep ends
        // it by throwing RuntimeException.
        new Thread(new Runnable() {
            @Override
            public void run() {
                while (true) {
                    try {
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }

                    // Every beginBroadcast must be paired with finishBroadcast below, or the next
                    // cycle's beginBroadcast throws IllegalStateException.
                    int size = callbackList.beginBroadcast();
                    for (int i = 0; i < size; i++) {
                        try {
                            Device device = new Device("W6688", "Wear6688", "6666-8888-9999-2222", 0,
                                "lannetec", "1.0.0.1", false,
                                1, 1, 1, 0);

                            Log.i(TAG, "DeviceClientBinder::onDeviceConnectStateChange:" + device);
                            callbackList.getBroadcastItem(i).onDeviceConnectStateChange(device);
                        } catch (RemoteException e) {
                            // A failing callback is only logged, so the loop still reaches the
                            // remaining callbacks and then finishBroadcast.
                            e.printStackTrace();
                        }
                    }

                    callbackList.finishBroadcast();
                }
            }
        }).start();
    }

    @Override
    public void getBondedDevices(DeviceCallback deviceCallback) throws RemoteException {
        Log.i(TAG, "DeviceClientBinder::getBondedDevices");

        // A null callback gets no result, and the device list is not built.
        if (deviceCallback == null) {
            return;
        }

        List<Device> bondedDevices = new ArrayList<>();
        Device device = new Device("W6688", "Wear6688", "6666-8888-9999-2222", 0,
            "lannetec", "1.0.0.1", true,
                1, 1, 1, 0);

        bondedDevices.add(device);

        Device device1 = new Device("W6699", "Wear6699", "6666-9999-8888-3333", 0,
            "lannetec", "3.0.1.11", false,
                1, 1, 1, 0);

        bondedDevices.add(device1);

        deviceCallback.onGetResult(bondedDevices);
    }

    @Override
    public long getAvailableKbytes(Device device) throws RemoteException {
        Log.i(TAG, "DeviceClientBinder::getAvailableKbytes");

        // The same constant is returned for any device argument, which is not read.
        return 112233445566778899L;
    }

    @Override
    public void registerDeviceConnectionCallback(
        DeviceConnectionCallback deviceConnectionCallback) throws RemoteException {
        Log.i(TAG, "DeviceClientBinder::registerDeviceConnectionCallback");
        if (deviceConnectionCallback == null) {
            return;
        }

        callbackList.register(deviceConnectionCallback);
    }

    @Override
    public void unregisterDeviceConnectionCallback(
        DeviceConnectionCallback deviceConnectionCallback) throws RemoteException {
        Log.i(TAG, "DeviceClientBinder::unregisterDeviceConnectionCallback");
        if (deviceConnectionCallback == null) {
            return;
        }

        callbackList.unregister(deviceConnectionCallback);
    }
}
