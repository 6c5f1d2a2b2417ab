/*
 * Lists the channel kinds that each IBleData reports through its type property.
 */
package com.velretra.beidou.watch.ble.model

enum class BleChannelType {
    CONFIG, CONTROL, UART, FLASH, WRITE, READ, NONE, AT
}
