package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service;

import android.util.Log;

import com.google.gson.JsonObject;

/**
 * the service for uninstall watch app
 *
 */
public class UninstallAppService
{
    /** the log tag. */
    private static final String TAG = "tagWatchConnectApp";

    /**
     * the listener for uninstall watch app task
     *
     */
    public interface UninstallAppListener {
        /**
         * on uninstall app result.
         *
         * @param resultCode - the result code:0-success,other-failed
         * @param resultMsg - the result message
         */
        void onUninstallAppResult(int resultCode, String resultMsg);
    }

    /**
     * uninstall the watch app.
     *
     * @param optParam - the operate jsonobject parameter
     * @param listener - the listener for callback
     */
    public void uninstallApp(JsonObject optParam, UninstallAppListener listener) {
        Log.i(TAG, "UninstallAppService::uninstallApp in");
        // The work runs on a new thread, so uninstallApp returns at once and the listener is
        // called from that thread.
        new Thread(() -> {
            // TODO - uninstall app from the watch
            //the parameters are as follows:
            //        appName
            //        packageName
            String appName = optParam.get("appName").getAsString();
            String packageName = optParam.get("packageName").getAsString();
            // Both names must be non-empty, or code 1 is reported. A missing key throws before any
            // callback.
            if ((appName.isEmpty()) || (packageName.isEmpty())) {
                Log.e(TAG, "UninstallAppService::uninstallApp, appName/packageName is not set!!!");
                if (listener != null) {
                    listener.onUninstallAppResult(1,"appName/packageName is not set!!!");
                }
                return;
            }
            String msg = "uninstall app(" + appName + ") success.";
            // 模拟耗时操作
            try {
                // A fixed 3-second wait comes before code 0 is reported. An interrupt ends the
                // thread with no callback.
                Thread.sleep(3000 );
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
            if (listener != null) {
                listener.onUninstallAppResult(0,msg);
            }
            return;
        }).start();
        Log.i(TAG, "UninstallAppService::uninstallApp out");
    } // end uninstallApp
}
