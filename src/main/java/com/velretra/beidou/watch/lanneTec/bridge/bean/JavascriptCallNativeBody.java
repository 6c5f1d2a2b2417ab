package com.velretra.beidou.watch.lanneTec.bridge.bean;

/**
 * Body of the app's immediate answer to a page request: whether the request was taken
 * (CallNativeResponseCodeEnum code).
 */
public class JavascriptCallNativeBody {
    private int successStatus;

    public int getSuccessStatus() {
        return successStatus;
    }

    public void setSuccessStatus(int successStatus) {
        this.successStatus = successStatus;
    }
}
