/*
 * Receives every page message through one JavaScript-facing method, reads its method name and
 * optParam object, and builds a fresh executor for each message by reflection. An unknown or empty
 * method is answered at once with FAIL. Otherwise the executor runs on the UI thread and answers
 * through the same CompletionHandler.
 */
package com.velretra.beidou.watch.lanneTec.bridge;

import android.app.Activity;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velretra.beidou.watch.ble.devicemodule.Watch2000;
import com.velretra.beidou.watch.lanneTec.bridge.bean.JavascriptCallNativeBody;
import com.velretra.beidou.watch.lanneTec.bridge.bean.JavascriptCallNativeResponse;
import com.velretra.beidou.watch.lanneTec.bridge.enm.CallNativeResponseCodeEnum;
import com.velretra.beidou.watch.lanneTec.bridge.task.IGrabExecutor;
import com.velretra.beidou.watch.lanneTec.bridge.webview.CompletionHandler;

import java.lang.reflect.Constructor;

/**
 * The object the store page talks to. Each message names a request, e.g.
 * {@code {"method": "getAppInfo", "optParam": {"packageName": "..."}}}; the request is carried out
 * by the executor of that name in the task package (GetAppInfo: GetAppInfoExecutor), on this
 * activity and watch.
 */
public class JsApi {
    private static final String TAG = "tagWatchConnectApp";

    private final Activity activity;
    private final Watch2000 device;

    public JsApi(Activity activity, Watch2000 device) {
        this.activity = activity;
        this.device = device;
    }

    @JavascriptInterface
    public void senMessageToNative(Object msg, CompletionHandler<String> handler) {
        Log.d(TAG, "JsApi::senMessageToNative--->msg:" + msg);
        // This throws if msg is not a JSON object. A missing method becomes empty, and a missing
        // or non-object optParam becomes an empty object, so executors always receive an object.
        JsonObject message = JsonParser.parseString(String.valueOf(msg)).getAsJsonObject();
        String method = message.has("method") ? message.get("method").getAsString() : "";
        JsonObject optParam = message.has("optParam") && message.get("optParam").isJsonObject()
                ? message.getAsJsonObject("optParam") : new JsonObject();
        IGrabExecutor executor = executorFor(method);
        if (executor == null) {
            JavascriptCallNativeResponse response = new JavascriptCallNativeResponse();
            JavascriptCallNativeBody body = new JavascriptCallNativeBody();
            body.setSuccessStatus(CallNativeResponseCodeEnum.FAIL.getCode());
            response.setBody(body);
            handler.complete(JsonUtils.toJson(response));
            return;
        }
        // The executors touch views (dialogs, the web view), so they run on the main thread.
        activity.runOnUiThread(() -> executor.senMessageToNative(optParam, handler));
    }

    private IGrabExecutor executorFor(String method) {
        if (method.isEmpty()) return null;
        // Upper-cases the first letter and appends Executor inside IGrabExecutor's package, so
        // uninstallApp becomes task.UninstallAppExecutor.
        String name = Character.toUpperCase(method.charAt(0)) + method.substring(1);
        try {
            Class<?> type = Class.forName(IGrabExecutor.class.getPackage().getName() + "." + name + "Executor");
            // Each executor needs a constructor taking (Activity, Watch2000). setAccessible lets a
            // package-private one, such as UninstallAppExecutor's, be called from here.
            Constructor<?> constructor = type.getDeclaredConstructor(Activity.class, Watch2000.class);
            constructor.setAccessible(true);
            return (IGrabExecutor) constructor.newInstance(activity, device);
        } catch (ReflectiveOperationException | ClassCastException e) {
            Log.e(TAG, "JsApi: no executor for " + method);
            return null;
        }
    }
}
