/*
 * Refreshes install status on the web page by reading the list of apps installed on the watch. It
 * makes the same service call as GetAllInstalledAppInfoExecutor, but it delivers the list to the
 * updateAppInstallStatus JavaScript handler.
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

public class GetAppInstallStatusExecutor extends AbstractGrabAbstractExecutor {

    private static final String TAG = "tagWatchConnectApp";

    /**
     * Package-private constructor, so instances come from within this package.
     */
    GetAppInstallStatusExecutor(Activity context, Watch2000 device) {
        super(context, device);
    }

    @Override
    public void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler) {
        Log.d(TAG, "GetAppInstallStatusExecutor::senMessageToNative--->optParam:" + optParam);

        AppStoreManagerService manager = new AppStoreManagerService(getDevice());
        // optParam is forwarded unchanged to the service call.
        manager.getAllInstalledAppInfo(optParam, new AppStoreManagerService.ReadAllJSAppListener() {
            @Override
            public void onReadAppInfo(List<? extends AppInfo> list) {
                Log.d(TAG, "updateAppInstallStatus::senMessageToNative--->result:" + list);

                Object[] array_p = new Object[1];
                NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
                // As in the full-list request, the list itself is the response body, serialized to
                // one JSON string that is passed as the handler's only argument.
                responseData.setBody(list);
                // The context must be WatchFaceStoreActivity, the only source of the web view here.
                array_p[0] = JsonUtils.toJson(responseData);
                ((WatchFaceStoreActivity)getContext()).getDWebView().callHandler("updateAppInstallStatus", array_p, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {
                        // The page handler's return value is only logged.
                        Log.i(TAG, "CallJavascriptActivity::onClick---->onValue:" + retValue);
                    }
                });

            }
        });
    }


}
