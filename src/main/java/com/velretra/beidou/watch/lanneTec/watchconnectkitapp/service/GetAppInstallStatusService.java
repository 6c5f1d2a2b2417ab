/*
 * Reports an app's install status; it logs the call and returns an empty string whatever optParam
 * holds.
 */
package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service;

import android.util.Log;

import com.google.gson.JsonObject;

/**
 * 已安装应用状态服务实现类
 */
public class GetAppInstallStatusService {

    private static final String TAG = "tagWatchConnectApp";

    public String getAppInstallStatus(JsonObject optParam) {
        Log.i(TAG, "GetAppInstallStatusService::GetAppInstallStatus");
        return "";
    }
}
