// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import java.util.List;

/**
 * Answer of DeviceClient.getBondedDevices.
 */
public interface DeviceCallback extends IInterface {
    void onGetResult(List<Device> devices) throws RemoteException;

    abstract class Stub extends Binder implements DeviceCallback {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.DeviceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static DeviceCallback asInterface(IBinder binder) {
            return binder == null ? null : (DeviceCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
