package com.velretra.beidou.watch.lanneTec.bridge.task;

import android.app.Activity;

import com.google.gson.JsonObject;
import com.velretra.beidou.watch.lanneTec.bridge.webview.CompletionHandler;

/**
 * One request of the store page, carried out by the app: it answers through the handler and may
 * push later results to the page.
 */
public interface IGrabExecutor {
    Activity getContext();

    void senMessageToNative(JsonObject optParam, CompletionHandler<String> handler);
}
