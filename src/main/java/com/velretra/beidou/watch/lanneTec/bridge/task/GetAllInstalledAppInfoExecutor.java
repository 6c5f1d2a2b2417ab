/*
 * Answers a web page request for the apps installed on the watch. AppStoreManagerService reads the
 * list using the given parameters. When the list arrives, it is wrapped in a
 * NativeCallJavascriptResponse, serialized, and pushed to the page through the
 * onGetAllInstalledAppInfoResult JavaScript handler.
 */
package com.velretra.beidou.watch.lanneTec.bridge.task;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velretra.beidou.watch.lanneTec.activity.WatchFaceStoreActivity;
import com.velretra.beidou.watch.ble.devicemodule.Watch2000;
import com.velretra.beidou.watch.lanneTec.bridge.JsonUtils;
import com.velretra.beidou.watch.lanneTec.bridge.bean.AppInfo;
import com.velretra.beidou.watch.lanneTec.bridge.bean.NativeCallJavascriptResponse;
import com.velretra.beidou.watch.lanneTec.bridge.webview.CompletionHandler;
import com.velretra.beidou.watch.lanneTec.bridge.webview.OnReturnValue;
import com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service.AppStoreManagerService;

import java.util.List;

public class GetAllInstalledAppInfoExecutor extends AbstractGrabAbstractExecutor{
    private static final String TAG = "tagWatchConnectApp";

    /**
     * Package-private, so instances can only be created from within this package.
     */
    GetAllInstalledAppInfoExecutor(Activity context, Watch2000 device) {
        super(context, device);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Log.d(TAG, "GetAllInstalledAppInfoExecutor::senMessageToNative--->optParam:" + optParam);

        //获取App列表
        AppStoreManagerService manager = new AppStoreManagerService(getDevice());
        // optParam is forwarded unchanged, and the list reaches the page only through this
        // listener.
        manager.getAllInstalledAppInfo(optParam, new AppStoreManagerService.ReadAllJSAppListener() {
            @Override
            public void onReadAppInfo(List<? extends AppInfo> list) {

                Log.d(TAG, "GetAllInstalledAppInfoExecutor::senMessageToNative--->result:" + list);

                //app列表返回给h5

                Object[] array_p = new Object[1];
                NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
                // The list itself becomes the response body, not an object with named fields as in
                // the single-app responses.
                responseData.setBody(list);
                // The context must be WatchFaceStoreActivity, because the web view is taken from it.
                array_p[0] = JsonUtils.toJson(responseData);
                ((WatchFaceStoreActivity)getContext()).getDWebView().callHandler("onGetAllInstalledAppInfoResult", array_p, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        // The value returned by the page handler is only logged.
                        Log.i(TAG, "CallJavascriptActivity::onClick---->onValue:" + retValue);
                    }
                });

            }
        });
    }
}
