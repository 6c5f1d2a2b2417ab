// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Result of NotifyClient.notify.
 */
public interface NotifyCallback extends IInterface {
    void onResult(Notification notification, int resultCode) throws RemoteException;
    void onError(Notification notification, int errorCode, String errorMsg) throws RemoteException;

    abstract class Stub extends Binder implements NotifyCallback {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.NotifyCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static NotifyCallback asInterface(IBinder binder) {
            return binder == null ? null : (NotifyCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
