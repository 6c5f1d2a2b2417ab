/*
 * Answers a web page request for the details of one app on the watch. The service is queried with
 * optParam, and the caller gets an OK acknowledgement at once. When the app info arrives, it is
 * sent to the page through the onGetAppInfoResult JavaScript handler.
 */
package com.velretra.beidou.watch.lanneTec.bridge.task;

import android.app.Activity;
import android.util.Log;

import com.google.gson.JsonObject;
import com.velretra.beidou.watch.lanneTec.activity.WatchFaceStoreActivity;
import com.velretra.beidou.watch.ble.devicemodule.Watch2000;
import com.velretra.beidou.watch.lanneTec.bridge.JsonUtils;
import com.velretra.beidou.watch.lanneTec.bridge.bean.JavascriptCallNativeBody;
import com.velretra.beidou.watch.lanneTec.bridge.bean.JavascriptCallNativeResponse;
import com.velretra.beidou.watch.lanneTec.bridge.bean.NativeCallJavascriptResponse;
import com.velretra.beidou.watch.lanneTec.bridge.enm.CallNativeResponseCodeEnum;
import com.velretra.beidou.watch.lanneTec.bridge.webview.CompletionHandler;
import com.velretra.beidou.watch.lanneTec.bridge.webview.OnReturnValue;
import com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service.AppStoreManagerService;

public class GetAppInfoExecutor extends AbstractGrabAbstractExecutor{

    private static final String TAG = "tagWatchConnectApp";

    GetAppInfoExecutor(Activity context, Watch2000 device) {
        super(context, device);
    }

    @Override
    public void senMessageToNative(final JsonObject optParam, final CompletionHandler<String> handler) {

        Log.d(TAG, "GetAppInfoExecutor::senMessageToNative--->optParam:" + optParam);

        //获取App信息,并更新H5页面
        AppStoreManagerService manager = new AppStoreManagerService(getDevice());
        // The lambda is the service's single-result listener and the only path by which the app
        // details reach the page.
        manager.GetAppInfo(optParam, appInfo -> {

            //更新h5界面
            JsonObject body = new JsonObject();
            // code and message are fixed at 0 and success on this path, so the page sees a
            // successful result here; code 0 also means success in the download flow.
            body.addProperty("code", 0);
            body.addProperty("message", "success");
            // The remaining fields are copied from appInfo: package name, name, version name,
            // version code and install status.
            body.addProperty("packageName", appInfo.getPackageName());
            body.addProperty("name", appInfo.getName());
            body.addProperty("versionName", appInfo.getVersionName());
            body.addProperty("versionCode", appInfo.getVersionCode());
            body.addProperty("status", appInfo.getStatus());

            Object[] array_p = new Object[1];

            NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
            responseData.setBody(body);

            Log.i(TAG, "onGetAppInfoResult body:" + JsonUtils.toJson(responseData));
            // The context must be WatchFaceStoreActivity for the web view cast to succeed.
            array_p[0] = JsonUtils.toJson(responseData);
            ((WatchFaceStoreActivity)getContext()).getDWebView().callHandler("onGetAppInfoResult", array_p, new OnReturnValue<String>() {
                @Override
                public void onValue(String retValue) {

                }
            });
        });

        // This reply only confirms that the request was accepted and does not wait for the app
        // info callback.
        JavascriptCallNativeResponse javascriptCallNativeResponse = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        javascriptCallNativeResponse.setBody(body);

        handler.complete(JsonUtils.toJson(javascriptCallNativeResponse));
    }
}
