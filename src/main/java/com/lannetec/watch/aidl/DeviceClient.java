// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Device side of the kit: the bonded watches, their free space and connection events.
 */
public interface DeviceClient extends IInterface {
    void getBondedDevices(DeviceCallback deviceCallback) throws RemoteException;
    long getAvailableKbytes(Device device) throws RemoteException;
    void registerDeviceConnectionCallback(DeviceConnectionCallback deviceConnectionCallback) throws RemoteException;
    void unregisterDeviceConnectionCallback(DeviceConnectionCallback deviceConnectionCallback) throws RemoteException;

    abstract class Stub extends Binder implements DeviceClient {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.DeviceClient";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceClient asInterface(IBinder binder) {
            return binder == null ? null : (DeviceClient) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
