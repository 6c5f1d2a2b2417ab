package com.velretra.beidou.watch.ble

/**
 * 设备类型
 */
enum class DeviceType {
    /**
     * Most names here match model substrings BoundDeviceManager looks for in device names.
     */
    TA900,//手环900
    TA906,
    TA806,
    TA600,
    TA2000,//手环2000
    TA610,
    TA700,
    TA3000,//手环3000
    TA3700,
    TH902
}
