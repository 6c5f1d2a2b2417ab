// Stand-in for iFlytek's InitListener: told whether an engine started (ErrorCode.SUCCESS).
package com.iflytek.cloud;

public interface InitListener {
    void onInit(int code);
}
