// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Told when a watch connects or disconnects.
 */
public interface DeviceConnectionCallback extends IInterface {
    void onDeviceConnectStateChange(Device device) throws RemoteException;

    abstract class Stub extends Binder implements DeviceConnectionCallback {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.DeviceConnectionCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceConnectionCallback asInterface(IBinder binder) {
            return binder == null ? null : (DeviceConnectionCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
