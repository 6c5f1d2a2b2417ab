package com.velretra.beidou.watch.lanneTec.bridge.webview;

/**
 * Callback for a final result, with or without a value, plus progress values of the same type T.
 */
public interface CompletionHandler<T> {
    /**
     * 完成全局回调
     */
    void complete();
    /**
     * 完成全局回调
     *
     * @param retValue 返回结果
     */
    void complete(T retValue);
    /**
     * 设置进度信息
     *
     * @param progressValue 进度信息
     */
    void setProgressData(T progressValue);
}
