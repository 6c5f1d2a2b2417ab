/*
 * Shows a watch-face store web page in a DWebView and tells it which watch it is serving. onCreate
 * reads a WatchSystemInfo from the intent extras, picks the bound device at the passed index, and
 * registers a JsApi bridge for that device. It loads the page only after the bridge and listener
 * are in place. When the page finishes, the listener turns the watch info into JSON and stores it
 * in the page's localStorage. watchSystemInfo is the state shared between onCreate and that
 * callback.
 */
package com.velretra.beidou.watch.lanneTec.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.webkit.WebViewClient;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.velretra.beidou.watch.R;
import com.velretra.beidou.watch.ble.BaseDeviceInfo;
import com.velretra.beidou.watch.ble.BoundDeviceManager;
import com.velretra.beidou.watch.ble.devicemodule.Watch2000;
import com.velretra.beidou.watch.lanneTec.bridge.JsApi;
import com.velretra.beidou.watch.lanneTec.bridge.bean.WatchSystemInfo;
import com.velretra.beidou.watch.lanneTec.bridge.webview.DWebView;

import java.util.List;

public class WatchFaceStoreActivity extends AppCompatActivity {
    private static final String TAG = "tagWatchConnectApp";

    private DWebView dWebView;
    /**
     * Set in onCreate, from the extra or else from the device, and read when the page finishes
     * loading.
     */
    private WatchSystemInfo watchSystemInfo;
    /**
     * Stays null unless the bound device at the index is a Watch2000; JsApi is given it either
     * way.
     */
    private Watch2000 device;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        this.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_ohapp_store);
        // EdgeToEdge draws under the system bars, so the root view is padded by their insets to
        // keep content clear of them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), (v, insets) -> {
            Insets systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom);
            return insets;
        });
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        watchSystemInfo = extras.getParcelable("watchSystemInfo");
        // The store route (/app/activity/oh_app_store) hands the index of the bound watch; the
        // page acts on that watch and, without a "watchSystemInfo" extra, describes it.
        int index = intent.getIntExtra("PARAM_DEVICE_INDEX", 0);
        List<BaseDeviceInfo> devices = BoundDeviceManager.INSTANCE.getBoundDeviceList();
        // The index defaults to 0. With two bound devices, index 2 fails the bounds check, and so
        // does any non-Watch2000 entry, leaving device null.
        if (index >= 0 && index < devices.size() && devices.get(index) instanceof Watch2000) {
            device = (Watch2000) devices.get(index);
            if (watchSystemInfo == null) watchSystemInfo = device.getWatchSystemInfo();
        }

        dWebView = findViewById(R.id.webView);
        dWebView.setWebContentsDebuggingEnabled(true);
        // The bridge is added before loadUrl so page scripts can reach it from the first load; a
        // null namespace is passed.
        JsApi jsApi = new JsApi(this, device);
        dWebView.addJavascriptObject(jsApi, null);
        // A plain WebViewClient keeps link navigation inside this WebView instead of opening a
        // browser.
        dWebView.setWebViewClient(new WebViewClient());
        dWebView.setDWebViewListener(new DWebView.DWebViewListener() {

            @Override
            public void onLoadProgress(int progress) {

            }

            @Override
            public void onPageFinished() {
                Log.i("tagWatchConnectApp", "dWebView onPageFinished");

                JsonObject params = new JsonObject();
                params.addProperty("vendorIdentity", "YOUR_VENDOR_IDENTITY");
                params.addProperty("consumerIdentity", "YOUR_CONSUMER_IDENTITY");
                params.addProperty("consumerType", 1);
                params.addProperty("deviceSn", "TA3000_10_10");
                params.addProperty("chipPlatform", watchSystemInfo.getChipPlatform());
                params.addProperty("chipModel", watchSystemInfo.getChipModel());
                params.addProperty("os", watchSystemInfo.getOs());
                params.addProperty("osVersion", watchSystemInfo.getOsVersion());
                params.addProperty("sdkVersion", watchSystemInfo.getSdkVersion());
                List<String> watchFaceProtocolVersion = watchSystemInfo.getWatchFaceProtocolVersion();
                // Each protocol version string becomes one array element, so ["1.0","2.0"] is sent
                // as a JSON string array.
                JsonArray jsonArray = new JsonArray();
                watchFaceProtocolVersion.forEach(jsonArray::add);
                params.add("watchFaceProtocolVersion", jsonArray);
                params.addProperty("resolution", watchSystemInfo.getResolution());
                // Hand the store page its parameters as an escaped JS string literal
                String js = "localStorage.setItem('watch_face_store_params', " + new JsonPrimitive(params.toString()) + ");";
                Log.i("tagWatchConnectApp", "CallJavascriptActivity::onCreate, js:" + js);
                // For example, {"os":"a"} is quoted and escaped to "{\"os\":\"a\"}" so it stays
                // one string argument; the null callback ignores the script's result.
                dWebView.evaluateJavascript(js, null);
            }

        });
        Log.i("tagWatchConnectApp", "url---->https://www.openwearplay.com/watch/theme");
        dWebView.loadUrl("https://www.openwearplay.com/watch/theme");
    }

    /**
     * Gives other code, such as the bridge, access to this page's WebView.
     */
    public DWebView getDWebView() {
        return dWebView;
    }
}
