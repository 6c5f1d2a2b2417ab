package com.velretra.beidou.watch.lanneTec.bridge.webview;

/**
 * Single-method callback that delivers one value of type T.
 */
public interface OnReturnValue<T> {

    /**
     * 全局回调
     *
     * @param value 返回结果
     */
    void onValue(T value);
}
