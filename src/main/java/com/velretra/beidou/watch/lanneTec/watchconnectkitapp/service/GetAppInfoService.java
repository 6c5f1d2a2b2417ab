/*
 * Looks up one app by package name on a new background thread and passes the record to a callback,
 * so GetAppInfo returns before the result exists.
 */
package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service;

import android.util.Log;

import com.google.gson.JsonObject;
import com.velretra.beidou.watch.lanneTec.bridge.bean.AppInfo;

/**
 * 获取对应包应用信息服务实现类
 */
public class GetAppInfoService {

    private static final String TAG = "tagWatchConnectApp";

    public interface GetAppInfoCallback {
        void onGetAppInfoResult(AppInfo appInfo);
    }

    public void GetAppInfo(JsonObject optParam, GetAppInfoCallback getAppInfoCallback) {
        Log.i(TAG, "GetAppInfoService::GetAppInfo in");

        new Thread(() -> {
            // optParam must contain a packageName string; otherwise the worker thread throws
            // before the callback runs.
            String packageName = optParam.get("packageName").getAsString();

            // 模拟测试数据
            AppInfo appInfo = new AppInfo("应用名称", packageName, "1.0.1", 1000001, 10);

            // The callback runs on the worker thread, not the caller's thread.
            getAppInfoCallback.onGetAppInfoResult(appInfo);
        }).start();

        Log.i(TAG, "GetAppInfoService::GetAppInfo out");
    }
}
