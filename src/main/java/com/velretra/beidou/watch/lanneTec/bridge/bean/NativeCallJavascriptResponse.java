package com.velretra.beidou.watch.lanneTec.bridge.bean;

/**
 * A result the app pushes to the page later (progress, app lists, app details); body is any
 * JSON-able value.
 */
public class NativeCallJavascriptResponse {
    private Object body;

    public Object getBody() {
        return body;
    }

    public void setBody(Object body) {
        this.body = body;
    }
}
