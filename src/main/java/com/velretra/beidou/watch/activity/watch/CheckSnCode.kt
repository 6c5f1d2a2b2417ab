package com.velretra.beidou.watch.activity.watch

/**
 * 校验SN字符串
 * @param data SN字符串
 */
suspend fun SearchDeviceActivity.checkSnCode(data: String) {
    // The whole check is delegated to isRightSn; nothing is added here.
    isRightSn(data)
}
