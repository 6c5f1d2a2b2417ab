// Binder interface of the Watch Connect Kit (an AIDL interface in its origin), written as plain
// Java: Stub attaches itself as the local interface, so asInterface works for a binder of this
// process (the kit service and its clients run in the app); it does not marshal across processes.
package com.lannetec.watch.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * Messages and files between a phone app and its app on the watch.
 */
public interface P2pClient extends IInterface {
    void ping(Peer peer, PingCallback pingCallback) throws RemoteException;
    void registerReceiver(Peer peer, Receiver receiver) throws RemoteException;
    void send(Peer peer, Message message, SendCallback sendCallback) throws RemoteException;
    void unregisterReceiver(Receiver receiver) throws RemoteException;
    void cancelFileTransfer(Peer peer, Message message, CancelFileTransferCallBack cancelFileTransferCallBack) throws RemoteException;
    boolean isAppInstalled(Peer peer) throws RemoteException;
    int getAppVersion(Peer peer) throws RemoteException;

    abstract class Stub extends Binder implements P2pClient {
        private static final String DESCRIPTOR = "com.lannetec.watch.aidl.P2pClient";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static P2pClient asInterface(IBinder binder) {
            return binder == null ? null : (P2pClient) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
