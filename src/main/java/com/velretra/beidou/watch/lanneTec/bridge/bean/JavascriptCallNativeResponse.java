package com.velretra.beidou.watch.lanneTec.bridge.bean;

/**
 * The app's immediate answer to a page request, handed back through the request's
 * CompletionHandler.
 */
public class JavascriptCallNativeResponse {
    private JavascriptCallNativeBody body;

    public JavascriptCallNativeBody getBody() {
        return body;
    }

    public void setBody(JavascriptCallNativeBody body) {
        this.body = body;
    }
}
