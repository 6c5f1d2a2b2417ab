package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.velretra.beidou.watch.lanneTec.watchconnectkitapp.binder.DeviceClientBinder;
import com.velretra.beidou.watch.lanneTec.watchconnectkitapp.binder.NotifyClientBinder;
import com.velretra.beidou.watch.lanneTec.watchconnectkitapp.binder.P2pClientBinder;
import com.lannetec.watch.aidl.IBinderFactory;

/**
 * the service for watch connect kit.such as device manager service , p2p notify service and so on.
 *
 */
public class WatchConnectKitService extends Service
{
    private final static String TAG = "tagWatchConnectApp";
    /**
     * onBind method for service.
     *
     * @param intent  - the request intent
     * @return Service Proxy
     */
    @Override
    public IBinder onBind(Intent intent)
    {
        Log.i(TAG,"WatchConnectKitService::onBind");

        Log.i(TAG,"watch-connect-kit version:1.0.0");

        // Each bind returns a new factory. Clients get the concrete binders through
        // generateBinder.
        return new BinderFactory();
    }

    /**
     * service on start command.
     *
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(TAG,"WatchConnectKitService::onStartCommand");
        // START_STICKY asks the system to recreate the service after it is killed. The intent may
        // then be null, which this method does not read.
        return START_STICKY;
    }

    /**
     * BinderFactory for watch connect kit.
     *
     */
    class BinderFactory extends IBinderFactory.Stub {
        /**
         * generate the binder object by the binder type value.
         *
         * @param binderType - the binder type value
         * @return - binder object according to the params of binder type
         */
        @Override
        public IBinder generateBinder(int binderType) {
            Log.i(TAG,"WatchConnectKitService::BinderFactory::generateBinder, binderType:"+binderType);
            // Binder types are 0 for device, 1 for p2p and 2 for notify, and each call creates a
            // new instance. Any other value returns null, so callers must check the result.
            switch (binderType) {
                case 0:
                    return new DeviceClientBinder();
                case 1:
                    return new P2pClientBinder();
                case 2:
                    return new NotifyClientBinder();
                default:
                    Log.e(TAG,"WatchConnectKitService::BinderFactory::generateBinder, invalid binderType!!");
                    return null;
            } // end switch
        } // end generateBinder
    } // end Binder Factory
}
