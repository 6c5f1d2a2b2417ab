package com.velretra.beidou.watch.lanneTec.bridge.enm;

/**
 * Codes of the app's immediate answer to a page request.
 */
public enum CallNativeResponseCodeEnum {
    OK(0),
    FAIL(1);

    private final int code;

    CallNativeResponseCodeEnum(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
