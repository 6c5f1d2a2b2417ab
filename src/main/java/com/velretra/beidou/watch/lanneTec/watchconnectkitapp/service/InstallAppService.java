package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service;

import android.os.Environment;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velretra.base.KApplication;

import java.io.File;

/**
 * the service for install watch app
 *
 */
public class InstallAppService
{
    /** the log tag. */
    private static final String TAG = "tagWatchConnectApp";

    /**
     * the listener for install watch app task
     *
     */
    public interface InstallAppListener {
        /**
         * on install app result.
         *
         * @param resultCode - the result code:0-success,other-failed
         * @param resultMsg - the result message
         */
        void onInstallAppResult(int resultCode, String resultMsg);
    }

    /**
     * check the file is exist or not.
     *
     * @param filePath - the file path
     * @return - true:exist,false:not exist
     */
    private boolean isFileExist(String filePath) {
        File file = new File(filePath);
        return file.exists();
    }

    /**
     * install the watch app.
     *
     * @param optParam - the operate jsonobject parameter
     * @param listener - the listener for callback
     */
    public void installApp(JsonObject optParam, InstallAppListener listener) {
        Log.i(TAG, "InstallAppService::installApp in");
        // The work runs on a new thread, so installApp returns at once and the listener is called
        // on that worker thread, not on the caller's thread.
        new Thread(() -> {
            // TODO - install app to the watch
            // the params read here are:
            //        appName
            //        url
            //        fileName
            String url = optParam.get("url").getAsString();
            String appName = optParam.get("appName").getAsString();
            String fileName = optParam.get("fileName").getAsString();
            // Only url and fileName must be non-empty; appName may be empty. A missing key makes
            // get return null and throws here, before any callback.
            if ((!url.isEmpty()) && (!fileName.isEmpty())) {
                Log.i(TAG, "InstallAppService::installApp, url:" + url);

                // If the public Downloads directory does not exist, the cache directory is used.
                // For a directory "d" and fileName "w.hap", the path is "d/w.hap".
                File downloadFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                //当获取不到下载目录时，将cache目录作为文件保存目录
                String downloadFilePath = String.format("%s/%s",
                        !downloadFile.exists()
                                ? KApplication.Companion.getApplicationContext().getCacheDir() : downloadFile, fileName);
                Log.i(TAG, "InstallAppService::installApp, save file path:" + downloadFilePath);

                // Result codes are 0 for success, 1 when url or fileName is empty, and 2 when the
                // file is absent. url is only logged here.
                if (!isFileExist(downloadFilePath)) {
                    Log.e(TAG, "InstallAppService::installApp, app install file is not exist!!!");
                    if (listener != null) {
                        listener.onInstallAppResult(2, "app install file is not exist!!!");
                    }
                    return;
                }
                String msg = "install app(" + appName + ") success.";
                // 模拟耗时操作
                try {
                    // A fixed 3-second wait comes before success is reported. An interrupt ends
                    // the thread with no callback.
                    Thread.sleep(3000 );
                } catch (InterruptedException e) {
                    throw new RuntimeException(e);
                }
                Log.i(TAG, msg);
                if (listener != null) {
                    listener.onInstallAppResult(0,msg);
                }
                return;
            }
            else {
                Log.e(TAG, "InstallAppService::installApp, url/fileName is not set!!!");
                if (listener != null) {
                    listener.onInstallAppResult(1,"url/fileName is not set!!!");
                }
                return;
            }
        }).start();
        // This is logged as soon as the thread starts, usually before any result.
        Log.i(TAG, "InstallAppService::installApp out");
    } // end installApp
}
