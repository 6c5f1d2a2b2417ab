/*
 * Wraps the page's own WebViewClient behind an internal one, and reports load progress and page
 * finish to a DWebViewListener. Page calls arrive on the Bridge's call method, which finds the
 * target object by namespace and an annotated method by name and argument count. Calls from the
 * app to the page get increasing ids. Their OnReturnValue handlers wait in a map until the page's
 * returnValue hands back data, which is then delivered on the UI thread.
 */
package com.velretra.beidou.watch.lanneTec.bridge.webview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * A WebView with a two-way bridge to its page.
 * <p>
 * Page to app: the page calls {@code _dsbridge.call("namespace.method", json)} where json is
 * {@code {"data": value, "_dscbstub": "callbackName"}}. The app looks the method up on the object
 * added under that namespace with {@link #addJavascriptObject}: a method
 * {@code (Object, CompletionHandler)} answers later by calling the page's {@code callbackName},
 * a method {@code (Object)} answers at once (the call returns {@code {"code":0,"data":...}}).
 * <p>
 * App to page: {@link #callHandler} runs {@code window._handleMessageFromNative({"method", "callbackId",
 * "data"})}; the page answers with {@code _dsbridge.returnValue({"id", "data", "complete"})}.
 */
public class DWebView extends WebView {

    public interface DWebViewListener {
        void onLoadProgress(int progress);

        void onPageFinished();
    }

    /**
     * Keyed by namespace; the default namespace is the empty string, and a null namespace maps to
     * it.
     */
    private final Map<String, Object> javascriptObjects = new HashMap<>();
    /**
     * Handlers of pending app-to-page calls, keyed by callbackId. The map is guarded by its own
     * lock because returnValue runs on the JavaBridge thread, not the UI thread.
     */
    private final Map<Integer, OnReturnValue<?>> returnHandlers = new HashMap<>();
    private final Gson gson = new Gson();
    private int callId = 0;
    private DWebViewListener listener;
    private WebViewClient client;

    public DWebView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface"})
    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        // The page reaches the Bridge below as window._dsbridge, and only its annotated call and
        // returnValue are visible to script.
        super.addJavascriptInterface(new Bridge(), "_dsbridge");
        // The internal client is installed with super, because the overridden setWebViewClient
        // only stores the page's client. Each callback passes through to that stored client when
        // one is set.
        super.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return client != null && client.shouldOverrideUrlLoading(view, request);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (client != null) client.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (client != null) client.onPageFinished(view, url);
                if (listener != null) listener.onPageFinished();
            }
        });
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (listener != null) listener.onLoadProgress(newProgress);
            }
        });
    }

    /** The page's own client still gets its calls; the bridge keeps hearing page loads. */
    @Override
    public void setWebViewClient(WebViewClient client) {
        // Only the three callbacks above are passed on to the stored client:
        // shouldOverrideUrlLoading with a request, onPageStarted and onPageFinished.
        this.client = client;
    }

    public void setDWebViewListener(DWebViewListener listener) {
        this.listener = listener;
    }

    /** Makes the public methods of object callable from the page as "namespace.method". */
    public void addJavascriptObject(Object object, String namespace) {
        javascriptObjects.put(namespace == null ? "" : namespace, object);
    }

    public void removeJavascriptObject(String namespace) {
        javascriptObjects.remove(namespace == null ? "" : namespace);
    }

    /** Calls the page's handler method with args; its answer arrives through handler. */
    public <T> void callHandler(String method, Object[] args, OnReturnValue<T> handler) {
        JsonObject message = new JsonObject();
        message.addProperty("method", method);
        int id;
        synchronized (returnHandlers) {
            id = ++callId;
        }
        message.addProperty("callbackId", id);
        // args become the data array, and null becomes an empty array. For example,
        // callHandler("m", {"x"}, h) sends {"method":"m","callbackId":1,"data":["x"]}.
        message.add("data", gson.toJsonTree(args == null ? new Object[0] : args));
        // Without a handler nothing is stored, so any answer the page returns for that id is
        // dropped in returnValue.
        if (handler != null) {
            synchronized (returnHandlers) {
                returnHandlers.put(id, handler);
            }
        }
        // The guard turns the script into a no-op on a page that has not defined
        // _handleMessageFromNative. The call is then lost, and its handler never runs.
        runJavascript("window._handleMessageFromNative && window._handleMessageFromNative(" + message + ");");
    }

    private void runJavascript(String script) {
        // post puts evaluateJavascript on the UI thread, which WebView requires, because callers
        // may be on the JavaBridge thread or other threads.
        post(() -> evaluateJavascript(script, null));
    }

    private class Bridge {

        @JavascriptInterface
        public String call(String methodName, String argument) {
            JsonObject result = new JsonObject();
            // The name is split at the last dot: "a.b.fn" gives namespace "a.b" and method "fn". A
            // name with no dot uses the empty namespace.
            int dot = methodName.lastIndexOf('.');
            String namespace = dot < 0 ? "" : methodName.substring(0, dot);
            String name = methodName.substring(dot + 1);
            Object target = javascriptObjects.get(namespace);
            JsonObject arg = argument == null || argument.isEmpty()
                    ? new JsonObject() : JsonParser.parseString(argument).getAsJsonObject();
            JsonElement data = arg.get("data");
            String callback = arg.has("_dscbstub") ? arg.get("_dscbstub").getAsString() : null;
            if (target == null) {
                result.addProperty("code", -1);
                return result.toString();
            }
            try {
                // Methods always receive a String or null. A primitive passes as its text, so 5
                // becomes "5"; an object or array passes as its JSON text.
                Object value = data == null || data.isJsonNull() ? null
                        : data.isJsonPrimitive() ? data.getAsString() : data.toString();
                // The two-argument form is tried first. When both forms exist, the asynchronous
                // one wins, and the page gets code 0 with no data.
                Method async = find(target, name, 2);
                if (async != null) {
                    async.invoke(target, value, new PageCompletion(callback));
                    result.addProperty("code", 0);
                    return result.toString();
                }
                Method sync = find(target, name, 1);
                if (sync == null) {
                    result.addProperty("code", -1);
                    return result.toString();
                }
                result.addProperty("code", 0);
                result.add("data", gson.toJsonTree(sync.invoke(target, value)));
            } catch (Exception e) {
                result.addProperty("code", -1);
            }
            return result.toString();
        }

        @JavascriptInterface
        public void returnValue(String json) {
            JsonObject answer = JsonParser.parseString(json).getAsJsonObject();
            int id = answer.get("id").getAsInt();
            // complete defaults to true. false keeps the handler registered for further partial
            // answers with the same id.
            boolean complete = !answer.has("complete") || answer.get("complete").getAsBoolean();
            OnReturnValue<?> handler;
            synchronized (returnHandlers) {
                handler = complete ? returnHandlers.remove(id) : returnHandlers.get(id);
            }
            if (handler == null) return;
            JsonElement data = answer.get("data");
            String value = data == null || data.isJsonNull() ? null
                    : data.isJsonPrimitive() ? data.getAsString() : data.toString();
            post(() -> deliver(handler, value));
        }
    }

    @SuppressWarnings("unchecked")
    private static <T> void deliver(OnReturnValue<T> handler, Object value) {
        // The cast is unchecked: the value is always a String or null, whatever T the caller
        // declared.
        handler.onValue((T) value);
    }

    private static Method find(Object target, String name, int parameterCount) {
        // getMethods covers public methods, inherited ones included. Only the name, the parameter
        // count and the annotation are compared, so among overloads with the same count the first
        // one listed is picked.
        for (Method method : target.getClass().getMethods()) {
            if (method.getName().equals(name) && method.getParameterTypes().length == parameterCount
                    && method.isAnnotationPresent(JavascriptInterface.class)) {
                return method;
            }
        }
        return null;
    }

    /** Hands an app method's later answer (and progress) to the page's callback. */
    private class PageCompletion implements CompletionHandler<Object> {
        private final String callback;

        PageCompletion(String callback) {
            this.callback = callback;
        }

        @Override
        public void complete() {
            send(null, true);
        }

        @Override
        public void complete(Object retValue) {
            send(retValue, true);
        }

        @Override
        public void setProgressData(Object progressValue) {
            send(progressValue, false);
        }

        private void send(Object value, boolean complete) {
            // A page call made without _dscbstub gets no later answer; its completions and
            // progress are dropped.
            if (callback == null) return;
            JsonObject answer = new JsonObject();
            answer.addProperty("code", 0);
            answer.add("data", gson.toJsonTree(value));
            // For example, callback cb and value "ok" give window.cb &&
            // window.cb({"code":0,"data":"ok"}). complete also adds delete window.cb, so only
            // progress updates keep the callback alive.
            String script = "window." + callback + " && window." + callback + "(" + answer + ");";
            if (complete) script += "delete window." + callback + ";";
            runJavascript(script);
        }
    }
}
