// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Result code of P2pClient.cancelFileTransfer (207 cancelled, 206 no such transfer).
 */
public interface CancelFileTransferCallBack extends IInterface {
    void onCancelFileTransferResult(int resultCode) throws RemoteException;

    abstract class Stub extends Binder implements CancelFileTransferCallBack {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.CancelFileTransferCallBack";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static CancelFileTransferCallBack asInterface(IBinder binder) {
            return binder == null ? null : (CancelFileTransferCallBack) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
