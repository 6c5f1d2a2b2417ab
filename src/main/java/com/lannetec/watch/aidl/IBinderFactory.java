// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The kit service's entry: hands out the device (0), p2p (1) and notify (2) clients.
 */
public interface IBinderFactory extends IInterface {
    IBinder generateBinder(int binderType) throws RemoteException;

    abstract class Stub extends Binder implements IBinderFactory {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.IBinderFactory";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IBinderFactory asInterface(IBinder binder) {
            return binder == null ? null : (IBinderFactory) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
