/*
 * Binds to an external kit service and turns the single binder it returns into three client
 * proxies (device, point-to-point and notify) through a factory, keeping them in shared fields.
 * Callers must call connectKitService and wait for onServiceConnectResult(true) before the
 * forwarding methods do any work. Until then, or after a disconnect nulls the proxies, each
 * forwarding method returns early, with a default value where it has one. Device connection-state
 * events from the service are relayed to whichever DeviceConnectionListener is set when the event
 * arrives. A RemoteException during a forwarded call is rethrown unchecked.
 */
package com.lannetec.watch.engine;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.lannetec.watch.aidl.CancelFileTransferCallBack;
import com.lannetec.watch.aidl.Device;
import com.lannetec.watch.aidl.DeviceCallback;
import com.lannetec.watch.aidl.DeviceClient;
import com.lannetec.watch.aidl.DeviceConnectionCallback;
import com.lannetec.watch.aidl.IBinderFactory;
import com.lannetec.watch.aidl.Message;
import com.lannetec.watch.aidl.Notification;
import com.lannetec.watch.aidl.NotifyCallback;
import com.lannetec.watch.aidl.NotifyClient;
import com.lannetec.watch.aidl.P2pClient;
import com.lannetec.watch.aidl.Peer;
import com.lannetec.watch.aidl.PingCallback;
import com.lannetec.watch.aidl.Receiver;
import com.lannetec.watch.aidl.SendCallback;

public class WatchConnectEngine {
    private final static String TAG = WatchConnectEngine.class.getName();
    /**
     * Both identifiers keep their empty defaults until init accepts two non-empty values.
     */
    private String appId = "";
    private String authId = "";
    private Context context = null;
    private IBinderFactory factory = null;
    private DeviceClient deviceClient = null;
    private P2pClient p2pClient = null;
    private NotifyClient notifyClient = null;
    private String kitServerPackageName;
    /**
     * May be null, so every connection callback checks it before notifying.
     */
    private ServiceConnectionListener listener = null;

    /**
     * Read at event time, so it can be set before or after the service connects.
     */
    private DeviceConnectionListener deviceConnectionListener = null;
    public interface ServiceConnectionListener {
        void onServiceConnectResult(boolean result);
        void onServiceDisconnected();
    }

    public interface DeviceConnectionListener {
        void onDeviceConnectStateChange(Device device);
    }

    /**
     * Registered with the device client on connect and unregistered on disconnect. Incoming calls
     * from the service run on a binder thread, so the listener runs there too.
     */
    private DeviceConnectionCallback deviceConnectionCallback = new DeviceConnectionCallback.Stub() {
        @Override
        public void onDeviceConnectStateChange(Device device) throws RemoteException {
            if (deviceConnectionListener != null) {
                deviceConnectionListener.onDeviceConnectStateChange(device);
            }
        }
    };

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            Log.i(TAG, "on IBinderFactory Connected: in");
            try {
                // asInterface yields null for a null binder, which the else branch reports as a
                // failed connection.
                factory = IBinderFactory.Stub.asInterface(service);
                if (factory != null) {
                    // Binder indices: 0 = device client, 1 = p2p client, 2 = notify client
                    deviceClient = DeviceClient.Stub.asInterface(factory.generateBinder(0));
                    deviceClient.registerDeviceConnectionCallback(deviceConnectionCallback);
                    p2pClient = P2pClient.Stub.asInterface(factory.generateBinder(1));
                    notifyClient = NotifyClient.Stub.asInterface(factory.generateBinder(2));
                    if (listener != null) {
                        listener.onServiceConnectResult(true);
                    }
                    Log.i(TAG, "Connect Kit Service Success!!");
                } else {
                    Log.e(TAG, "Connect Kit Service fail!!");
                    if (listener != null) {
                        listener.onServiceConnectResult(false);
                    }
                }
            } catch (RemoteException e) {
                // If generateBinder or registration throws partway, any proxies already assigned
                // stay in their fields even though the listener is told the connection failed.
                if (listener != null) {
                    listener.onServiceConnectResult(false);
                }
                Log.i(TAG, "Connect Kit Service error:" + e.getMessage());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            Log.i(TAG, "on IBinderFactory Disconnected: in");
            // The service process is gone at this point, so the unregister call below may throw.
            // That exception is only logged so that the proxies are still cleared.
            factory = null;
            if (deviceClient != null) {
                try {
                    deviceClient.unregisterDeviceConnectionCallback(deviceConnectionCallback);
                } catch (RemoteException e) {
                    Log.i(TAG, "Connect Kit Service error:" + e.getMessage());
                }
            }
            // Clearing all three proxies makes every forwarding method fall back to its early
            // return until the service connects again.
            deviceClient = null;
            p2pClient = null;
            notifyClient = null;
            if (listener != null) {
                listener.onServiceDisconnected();
            }
            Log.i(TAG, "on IBinderFactory Disconnected: out");
        }
    };

    public boolean init(String appId, String authId) {
        // Null and empty are both rejected for either value, and the previously stored values are
        // left unchanged.
        if (appId == null || appId.isEmpty() || authId == null || authId.isEmpty()) {
            Log.e(TAG, "Init engine fail, appId or authId is empty");
            return false;
        }
        Log.i(TAG, "watch-connect-kit version:1.0.0");
        this.appId = appId;
        this.authId = authId;
        Log.i(TAG, "Init engine(appId:" + appId + ") success.");
        return true;
    }

    public void connectKitService(Context context, String kitServerPackageName, ServiceConnectionListener listener) {
        this.context = context;
        this.kitServerPackageName = kitServerPackageName;
        this.listener = listener;
        // The action alone would be an implicit intent. Adding the package makes bindService
        // accept it on Android 5.0 and later.
        Intent intent = new Intent();
        intent.setAction("OH_WATCH_CONNECT_ACTION");
        intent.setPackage(this.kitServerPackageName);
        // A false result is only logged. The listener gets no callback in that case, so callers
        // waiting for onServiceConnectResult will not hear back.
        if (!this.context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
            Log.e(TAG, "bind kit service fail.");
        } else {
            Log.i(TAG, "bind kit service success.");
        }
    }

    public void setDeviceConnectionListener(DeviceConnectionListener deviceConnectionListener) {
        this.deviceConnectionListener = deviceConnectionListener;

    }
    /**
     * Results arrive asynchronously through the callback rather than as a return value. Nothing is
     * delivered if the service is not connected.
     */
    public void getBondedDevices(DeviceCallback callback){
        Log.i(TAG, "WatchConnectEngine getBondedDevices");
        if (deviceClient == null) {
            Log.e(TAG, "WatchConnectEngine getBondedDevices deviceClient is null");
            return;
        }
        try {
            deviceClient.getBondedDevices(callback);
        } catch (RemoteException e) {
            // Remote failures are wrapped unchecked, so callers see a crash rather than a silent
            // no-op. This differs from the not-connected case, which only logs.
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns 0 when the service is not connected, which callers cannot tell apart from a device
     * that truly has 0 KB free.
     */
    public long getAvailableKbytes(Device device) {
        Log.i(TAG, "WatchConnectEngine getAvailableKbytes");
        if (deviceClient == null) {
            Log.e(TAG, "WatchConnectEngine getBondedDevices deviceClient is null");
            return 0;
        }
        try {
            return deviceClient.getAvailableKbytes(device);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * The ping result is reported through pingCallback. If the service is not connected, the
     * method returns without invoking it.
     */
    public void ping(Peer peer,PingCallback pingCallback){
        Log.i(TAG, "WatchConnectEngine ping");
        if (p2pClient == null) {
            Log.e(TAG, "WatchConnectEngine ping p2pClient is null");
            return;
        }
        try {
            p2pClient.ping(peer,pingCallback);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Completion or failure of the send is reported through sendCallback, which is never called
     * when the p2p proxy is missing.
     */
    public void send(Peer peer, Message message,SendCallback sendCallback){
        Log.i(TAG, "WatchConnectEngine send");
        if (p2pClient == null) {
            Log.e(TAG, "WatchConnectEngine send p2pClient is null");
            return;
        }
        try {
            p2pClient.send(peer,message,sendCallback);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Takes the same peer and message pair used for the original send so the service can identify
     * which transfer to stop.
     */
    public void cancelFileTransfer(Peer peer, Message message, CancelFileTransferCallBack cancelFileTransferCallBack) {
        Log.i(TAG, "WatchConnectEngine cancelFileTransfer");
        if (p2pClient == null) {
            Log.e(TAG, "WatchConnectEngine cancelFileTransfer p2pClient is null");
            return;
        }
        try {
            p2pClient.cancelFileTransfer(peer, message, cancelFileTransferCallBack);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Returns false without logging when not connected, which is indistinguishable from the app
     * not being installed on the peer.
     */
    public boolean isAppInstalled(Peer peer) {
        Log.i(TAG, "WatchConnectEngine send");
        if (p2pClient != null) {
            try {
                return p2pClient.isAppInstalled(peer);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
        return false;
    }

    /**
     * Returns -1 when the service is not connected, so any negative result should be treated as
     * unknown.
     */
    public int getAppVersion(Peer peer) {
        if (p2pClient != null) {
            try {
                return p2pClient.getAppVersion(peer);
            } catch (RemoteException e) {
                throw new RuntimeException(e);
            }
        }
        return -1;
    }

    /**
     * Registration lives in the service, so after a disconnect receivers must be registered again
     * once a new connection is reported.
     */
    public void registerReceiver(Peer peer, Receiver receiver) {
        Log.i(TAG, "WatchConnectEngine registerReceiver");
        if (p2pClient == null) {
            Log.e(TAG, "WatchConnectEngine registerReceiver p2pClient is null");
            return;
        }
        try {
            p2pClient.registerReceiver(peer, receiver);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Only the receiver identifies the registration here. No peer is passed, unlike
     * registerReceiver.
     */
    public void unregisterReceiver(Receiver receiver) {
        Log.i(TAG, "WatchConnectEngine unregisterReceiver");
        if (p2pClient == null) {
            Log.e(TAG, "WatchConnectEngine unregisterReceiver p2pClient is null");
            return;
        }
        try {
            p2pClient.unregisterReceiver(receiver);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Goes through the notify proxy, the third binder created on connect, rather than the p2p
     * proxy.
     */
    public void notify(Device device, Notification notification,NotifyCallback notifyCallback){
        Log.i(TAG, "WatchConnectEngine notify");
        if (notifyClient == null) {
            Log.e(TAG, "WatchConnectEngine notify notifyClient is null");
            return;
        }
        try {
            notifyClient.notify(device,notification,notifyCallback);
        } catch (RemoteException e) {
            throw new RuntimeException(e);
        }
    }
}
