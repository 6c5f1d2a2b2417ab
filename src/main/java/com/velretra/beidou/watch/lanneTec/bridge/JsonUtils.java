package com.velretra.beidou.watch.lanneTec.bridge;

import com.google.gson.Gson;

/**
 * Turns the bridge's beans (and the group-room requests) into the JSON text that travels between
 * the store page, the server and the app.
 */
public class JsonUtils {
    private static final Gson GSON = new Gson();

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
