// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Answer of P2pClient.ping.
 */
public interface PingCallback extends IInterface {
    void onPingResult(int result) throws RemoteException;

    abstract class Stub extends Binder implements PingCallback {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.PingCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static PingCallback asInterface(IBinder binder) {
            return binder == null ? null : (PingCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
