/*
 * Answers notification requests with a random outcome: each call picks, with equal chance, onError
 * or onResult on the caller's callback, passing a random code from 0 to 4.
 */
package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.binder;

import android.os.RemoteException;
import android.util.Log;

import com.lannetec.watch.aidl.Device;
import com.lannetec.watch.aidl.Notification;
import com.lannetec.watch.aidl.NotifyCallback;
import com.lannetec.watch.aidl.NotifyClient;

import java.util.Random;

public class NotifyClientBinder extends NotifyClient.Stub {

    private static final String TAG = "tagWatchConnectApp";

    @Override
    public void notify(Device device, Notification notification, NotifyCallback notifyCallback)
        throws RemoteException {
        Log.i(TAG, "NotifyClientBinder::notify in");
        // Without a callback there is nowhere to report the outcome, so the request is dropped.
        if (notifyCallback == null) {
            return;
        }

        Random random = new Random();
        int randomInt = random.nextInt(2);
        if (randomInt == 0) {
            notifyCallback.onError(notification, random.nextInt(5), "device notify error");
        } else {
            notifyCallback.onResult(notification, random.nextInt(5));
        }
    }
}
