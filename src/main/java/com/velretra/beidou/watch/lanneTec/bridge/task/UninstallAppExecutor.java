/*
 * Starts an uninstall through AppStoreManagerService with the page's optParam and answers the
 * page's request at once with OK. When the service later reports a code and message, the callback
 * builds a body with the app's name, package, code and message. It then pushes that body to the
 * page through the store activity's DWebView.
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
import com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service.AppStoreManagerService;

/**
 * Uninstalls an app from the watch and pushes the result to the page as onUninstallAppResult.
 */
public class UninstallAppExecutor extends AbstractGrabAbstractExecutor {

    private static final String TAG = "tagWatchConnectApp";

    /**
     * The constructor is package-private; JsApi builds this class by reflection through its
     * (Activity, Watch2000) constructor.
     */
    UninstallAppExecutor(Activity context, Watch2000 device) {
        super(context, device);
    }

    @Override
    public void senMessageToNative(final JsonObject optParam, final CompletionHandler<String> handler) {
        Log.d(TAG, "UninstallAppExecutor::senMessageToNative--->optParam:" + optParam);

        //卸载手表上的App,并更新H5页面
        AppStoreManagerService manager = new AppStoreManagerService(getDevice());
        // The callback casts getContext() to WatchFaceStoreActivity, so this executor needs to be
        // created with that activity.
        manager.uninstallApp(optParam, (code, message) -> {
            JsonObject body = new JsonObject();
            // appName and packageName must be present in optParam. If one is missing, get returns
            // null and getAsString throws inside the callback.
            body.addProperty("name", optParam.get("appName").getAsString());
            body.addProperty("packageName", optParam.get("packageName").getAsString());
            body.addProperty("code", code);
            body.addProperty("message", message);

            // callHandler takes an array of arguments. The page's handler receives one argument,
            // the response serialised to a JSON string, so it arrives as a string rather than an
            // object.
            Object[] array_p = new Object[1];
            NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
            responseData.setBody(body);

            Log.i(TAG, "onUninstallAppResult body:" + JsonUtils.toJson(responseData));
            array_p[0] = JsonUtils.toJson(responseData);
            ((WatchFaceStoreActivity) getContext()).getDWebView().callHandler("onUninstallAppResult", array_p, null);
        });

        // The page gets OK as soon as the uninstall starts; the outcome comes with onUninstallAppResult.
        JavascriptCallNativeResponse javascriptCallNativeResponse = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        javascriptCallNativeResponse.setBody(body);

        handler.complete(JsonUtils.toJson(javascriptCallNativeResponse));
    }
}
