// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Progress (percent) and result code (207 sent, 206 failed) of P2pClient.send.
 */
public interface SendCallback extends IInterface {
    void onSendResult(int resultCode) throws RemoteException;
    void onSendProgress(long progress) throws RemoteException;

    abstract class Stub extends Binder implements SendCallback {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.SendCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static SendCallback asInterface(IBinder binder) {
            return binder == null ? null : (SendCallback) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
