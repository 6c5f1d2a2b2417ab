// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Shows a notification on a watch.
 */
public interface NotifyClient extends IInterface {
    void notify(Device device, Notification notification, NotifyCallback notifyCallback) throws RemoteException;

    abstract class Stub extends Binder implements NotifyClient {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.NotifyClient";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static NotifyClient asInterface(IBinder binder) {
            return binder == null ? null : (NotifyClient) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
