/*
 * Answers a request for the watch's installed apps with a list of two fixed AppInfo records. The
 * records are built through setters, and each call logs under the shared tag.
 */
package com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service;

import android.util.Log;

import com.google.gson.JsonObject;
import com.velretra.beidou.watch.lanneTec.bridge.bean.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取手表安装的所有安装应用信息服务实现类
 */
public class GetAllInstalledAppInfoService {

    private static final String TAG = "tagWatchConnectApp";

    /**
     * optParam is never read, so any value, including null, yields the same two entries.
     */
    public List<AppInfo> getAllInstalledAppInfo(JsonObject optParam) {
        Log.i(TAG, "GetAllInstalledAppInfoService::getAllInstalledAppInfo");
        // A new list is created on every call, so a caller may modify it without affecting later
        // results.
        List<AppInfo> resultList = new ArrayList<>();
        {
            // 测试数据 - 插入第1个应用信息
            AppInfo appInfo = new AppInfo();
            appInfo.setName("手表应用1");
            appInfo.setPackageName("com.example.watchapp1");
            appInfo.setVersionName("1.0.1");
            appInfo.setVersionCode(10000001);
            appInfo.setStatus(10);
            resultList.add(appInfo);
        }
        {
            // 测试数据 - 插入第2个应用信息
            AppInfo appInfo = new AppInfo();
            appInfo.setName("xxxxxx");
            appInfo.setPackageName("cc.studio97.wearreader_lite");
            appInfo.setVersionName("0.0.1");
            appInfo.setVersionCode(1000);
            appInfo.setStatus(10);
            resultList.add(appInfo);
        }
        return resultList;
    }
}
