/*
 * Five connection states; only READYSEND marks a link ready for data.
 */
package com.velretra.beidou.watch.ble.cons

enum class DeviceState {
    CONNECTED,

    CONNECTING,

    DISCONNECTED,
    /**
     * 正在关闭蓝牙，释放资源
     */
    DISCONNECTING,
    /**
     * 此状态代表蓝牙已经成功处于连接状态，可以发送数据
     */
    READYSEND;
}
