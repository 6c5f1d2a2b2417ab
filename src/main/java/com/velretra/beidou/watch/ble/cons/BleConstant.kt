/*
 * Holds fixed Bluetooth identifiers: custom and standard GATT service, characteristic and
 * descriptor UUIDs for the watch families, classic-profile UUIDs, and four integer speed levels.
 * It keeps no state, so callers only compare these values or pass them on.
 */
package com.velretra.beidou.watch.ble.cons

import java.util.UUID

object BleConstant {

    /**
     * The four speed levels run 0 to 3, the same numbers ConnParam2000 gives its entries; the
     * other three are declared at the end of the object.
     */
    val  BLE_SPEED_FAST : Int = 0
    val UUID_OF_NRF_SERVICE: UUID = UUID.fromString("68680001-0000-5049-484E-4B3201000000") //服务的 UUID
    val UUID_OF_CONFIG_CHARACTERISTIC: UUID =
            UUID.fromString("68680002-0000-5049-484E-4B3201000000") //特征值 1
    val UUID_OF_CONTROL_CHARACTERISTIC: UUID =
            UUID.fromString("68680003-0000-5049-484E-4B3201000000") //特征值 2
    val UUID_OF_APOLLO_SERVICE: UUID = UUID.fromString("68680001-0000-5049-484E-4B3202000000") //服务 UUID
    val UUID_OF_UART_CHARACTERISTIC: UUID =
            UUID.fromString("68680002-0000-5049-484E-4B3202000000") //特征值 2 与特征值 2000 相同
    val UUID_OF_FLASH_CHARACTERISTIC: UUID =
            UUID.fromString("68680003-0000-5049-484E-4B3202000000") //特征值 3 与特征值 2000 相同 UUID
    /**
     * Short 16-bit UUIDs here are expanded on the standard Bluetooth base UUID
     * 0000xxxx-0000-1000-8000-00805f9b34fb.
     */
    val UUID_HELLO_SERVICE: UUID = UUID.fromString("0000fff0-0000-1000-8000-00805f9b34fb") //服务 UUID

    val UUID_HELLO_DATA_RECEIVE_CHARACTERISTIC: UUID = UUID.fromString("0000fff1-0000-1000-8000-00805f9b34fb") ///接收数据

    val UUID_HELLO_DATA_SEND_CHARACTERISTIC: UUID = UUID.fromString("0000fff2-0000-1000-8000-00805f9b34fb") //发送数据
    //启用通知时，会添加一个描述符配置
    val UUID_CLIENT_CHARACTERISTIC_CONFIG: UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb") //0x2902，用来配置通知


    /**
     * 0x180A is the standard Device Information service; 0x2A28, 0x2A25 and 0x2A50 are its
     * software revision, serial number and PnP ID characteristics.
     */
    val UUID_DEVICE_SERVICE: UUID = UUID.fromString("0000180a-0000-1000-8000-00805f9b34fb") //服务 UUID
    val UUID_SOFTREV_CHAR_CHARACTERISTIC: UUID = UUID.fromString("00002a28-0000-1000-8000-00805f9b34fb")//版本
    val UUID_SN_CHARACTERISTIC: UUID = UUID.fromString("00002a25-0000-1000-8000-00805f9b34fb") //SN
    val UUID_PNP_CHARACTERISTIC: UUID = UUID.fromString("00002a50-0000-1000-8000-00805f9b34fb")  //厂商信息

    /**
     * 2000手表的uuid
     */
    val UUID_OF_NRF_SERVICE_2000: UUID = UUID.fromString("68680001-0000-5049-484E-4B3202000000") //服务的 UUID
    /**
     * This and the service above hold the same strings as UUID_OF_UART_CHARACTERISTIC and
     * UUID_OF_APOLLO_SERVICE, and UUID equality is by value, so either name matches the same
     * attribute.
     */
    val UUID_OF_CONFIG_CHARACTERISTIC_2000: UUID =  UUID.fromString("68680002-0000-5049-484E-4B3202000000") //特征值 1
    val UUID_OF_BLE_SERVICE_2000: UUID = UUID.fromString("02F00000-0000-0000-0000-00000000FE00")
    val UUID_OF_WRITE_CHARACTERISTIC_2000: UUID = UUID.fromString("02F00000-0000-0000-0000-00000000FF01")
    val UUID_OF_READ_CHARACTERISTIC_2000: UUID = UUID.fromString("02F00000-0000-0000-0000-00000000FF02")

    /**
     * AT命令
     */
    val UUID_OF_AT_CHARACTERISTIC: UUID = UUID.fromString("68680003-0000-5049-484E-4B3202000000")


    //经典蓝牙
    val UUID_OF_BT_SPP: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB") //SPP(串口蓝牙)
    val UUID_OF_BT_HFP: UUID = UUID.fromString("0000111E-0000-1000-8000-00805F9B34FB")  //HFP(免提)

    val UUID_OF_HID_SERVICE: UUID = UUID.fromString("00001812-0000-1000-8000-00805F9B34FB")

    val  BLE_SPEED_MEDIUM : Int = 1
    val  BLE_SPEED_LOW : Int = 2
    val  BLE_SPEED_LOWER : Int = 3

}
