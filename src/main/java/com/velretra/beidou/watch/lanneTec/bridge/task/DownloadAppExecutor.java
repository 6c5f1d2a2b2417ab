/*
 * Handles a web page request to download an app and install it on the watch. The call shows a
 * progress dialog, starts the download through AppStoreManagerService and at once answers the
 * JavaScript caller with an OK status. The actual outcome arrives later through the listener.
 * Progress and the final result go back to the page through the onDownloadProgress and
 * onDownloadComplete JavaScript handlers on the activity's web view, while the dialog shows
 * progress and is dismissed at the end.
 */
package com.velretra.beidou.watch.lanneTec.bridge.task;

import android.app.Activity;
import android.app.Dialog;
import android.util.Log;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velretra.base.view.dialog.KDialogHelper;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.lanneTec.activity.WatchFaceStoreActivity;
import com.velretra.beidou.watch.ble.devicemodule.Watch2000;
import com.velretra.beidou.watch.dialog.DialogManager;
import com.velretra.beidou.watch.lanneTec.bridge.JsonUtils;
import com.velretra.beidou.watch.lanneTec.bridge.bean.JavascriptCallNativeBody;
import com.velretra.beidou.watch.lanneTec.bridge.bean.JavascriptCallNativeResponse;
import com.velretra.beidou.watch.lanneTec.bridge.bean.NativeCallJavascriptResponse;
import com.velretra.beidou.watch.lanneTec.bridge.enm.CallNativeResponseCodeEnum;
import com.velretra.beidou.watch.lanneTec.bridge.webview.CompletionHandler;
import com.velretra.beidou.watch.lanneTec.bridge.webview.OnReturnValue;
import com.velretra.beidou.watch.lanneTec.watchconnectkitapp.service.AppStoreManagerService;
import com.velretra.beidou.watch.widgets.progress.RoundProgressBarWidthNumber;
import com.luck.picture.lib.tools.ToastUtils;

public class DownloadAppExecutor extends AbstractGrabAbstractExecutor{
    private static final String TAG = "tagWatchConnectApp";

    public DownloadAppExecutor(Activity context, Watch2000 device) {
        super(context, device);
    }

    @Override
    public void senMessageToNative(final JsonObject optParam, final CompletionHandler<String> handler) {


        Log.d(TAG, "DownloadAppExecutor::senMessageToNative--->optParam:" + optParam);
        //下载App，在手表上安装
        AppStoreManagerService manager = new AppStoreManagerService(getDevice());
        // The dialog is created before the download starts, so its progress bar and tip text
        // already exist when progress callbacks arrive; the listener below captures both views.
        Dialog dialog =DialogManager.INSTANCE.showDownloadProgressDialog(getContext());
        RoundProgressBarWidthNumber progress = dialog.findViewById(R.id.downloadCircleProgress);//圆形进度条
        TextView tipText = dialog.findViewById(R.id.downloadTipTextView);//提示文字
        tipText.setText(getContext().getString(R.string.download_to_watch));
        // optParam is passed to the service and read again by both callbacks, so it must carry
        // string values under packageName and appName, or getAsString on the missing entry fails.
        manager.downloadApp(optParam, new AppStoreManagerService.DownloadListener() {
            //下载进度
            @Override
            public void onProgress(long progress_code) {
                // progress_code is narrowed to int for the widget, and the same long value goes to
                // the page unchanged, so 42 becomes setProgress(42) and "progress": 42 in the JSON
                // body.
                progress.setProgress((int)progress_code);
                String packageName = optParam.get("packageName").getAsString();
                String appName = optParam.get("appName").getAsString();

                // Each progress event sends a body with name, packageName and progress, wrapped in
                // NativeCallJavascriptResponse and serialized to a single JSON string passed as
                // the handler's only argument.
                JsonObject body = new JsonObject();
                body.addProperty("name", appName);
                body.addProperty("packageName", packageName);
                body.addProperty("progress", progress_code);

                // The web view comes from WatchFaceStoreActivity, so the context must be that activity
                // or the cast fails.
                Object[] array_p = new Object[1];
                NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
                responseData.setBody(body);
                array_p[0] = JsonUtils.toJson(responseData);
                ((WatchFaceStoreActivity)getContext()).getDWebView().callHandler("onDownloadProgress", array_p, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {

                    }
                });
            }
            //下载完成
            @Override
            public void onComplete(int code, String message) {
                //下载结束，更新页面
                dialog.dismiss();
                //判断成功还是失败，弹窗
                if (code == 0){
                    // A code of 0 counts as success and only shows a toast; any other code opens a
                    // note dialog that also shows the service's message.
                    ToastUtils.s(getContext(), getContext().getString(R.string.downloading_succeed));
                }else {
                    KDialogHelper.INSTANCE.showNoteDialog(getContext(),getContext().getString(R.string.alert_dialog_title),
                    getContext().getString(R.string.download_failed),
                    getContext().getString(R.string.confirm), message, null);
                }

                String packageName = optParam.get("packageName").getAsString();
                String appName = optParam.get("appName").getAsString();

                // The completion body carries code and message exactly as received, so the page
                // gets the same result data on both success and failure.
                JsonObject body = new JsonObject();
                body.addProperty("name", appName);
                body.addProperty("packageName", packageName);
                body.addProperty("code", code);
                body.addProperty("message", message);

                Object[] array_p = new Object[1];

                NativeCallJavascriptResponse responseData = new NativeCallJavascriptResponse();
                responseData.setBody(body);

                Log.i(TAG, "onComplete body:" + JsonUtils.toJson(responseData));
                array_p[0] = JsonUtils.toJson(responseData);
                ((WatchFaceStoreActivity)getContext()).getDWebView().callHandler("onDownloadComplete", array_p, new OnReturnValue<String>() {
                    @Override
                    public void onValue(String retValue) {

                    }
                });
            }
        });

        // This reply only confirms that the request was accepted and does not wait for the
        // download, so the page learns the outcome from onDownloadComplete.
        JavascriptCallNativeResponse javascriptCallNativeResponse = new JavascriptCallNativeResponse();
        JavascriptCallNativeBody body = new JavascriptCallNativeBody();
        body.setSuccessStatus(CallNativeResponseCodeEnum.OK.getCode());
        javascriptCallNativeResponse.setBody(body);

        handler.complete(JsonUtils.toJson(javascriptCallNativeResponse));
    }
}
