// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Gets the messages the watch app sends.
 */
public interface Receiver extends IInterface {
    void onReceiveMessage(Message message) throws RemoteException;

    abstract class Stub extends Binder implements Receiver {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.Receiver";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static Receiver asInterface(IBinder binder) {
            return binder == null ? null : (Receiver) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
