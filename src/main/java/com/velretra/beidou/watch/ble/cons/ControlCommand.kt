package com.velretra.beidou.watch.ble.cons

class ControlCommand {
    /**
     * Values repeat across groups: 6 is both CMD_CHANGE_CONN_INTERVAL and
     * CMD_ACTIVITY_ADDRESS_REQUEST, and 0x23 is both CMD_CALL_PHONE and CMD_DFU_BLE_PREVALIDATE. A
     * byte names a command only within its group, and a when over these constants takes the first
     * matching branch.
     */
    companion object {
        const val CMD_CALL_PHONE: Byte = 35 //0x23,打电话
        /**
         * Byte is signed, so 0xA3 is written as 163 - 256 = -93. It is the request 0x23 with the
         * high bit 0x80 set, as are 0x96 and 0x93 below.
         */
        const val CMD_CALL_PHONE_RESPONSE: Byte = -93 //0xA3,打电话的反馈
        /**
         * Sub-values sent with the call command, not command codes.
         */
        const val CMD_CALL_PHONE_ANSWER: Byte = 0 //0x00,接电话
        const val CMD_CALL_PHONE_END: Byte = 1 //0x01,挂电话

        const val CMD_CHANGE_CONN_INTERVAL: Byte = 6//0x06,改变手表通信间隔
        const val RESPONSE_KEY_OF_CONN_INTERVAL_SUCCESS: Byte = 0 //0x00,改变手表通信间隔
        const val RESPONSE_KEY_OF_CONN_INTERVAL_FAIL: Byte = 1 //0x01,改变手表通信间隔
        const val CMD_PAIR_CODE: Byte = 4 //0x04,配对码
        //find watch
        const val CMD_FIND_WATCH: Byte = 22 //0x16,找回手表
        const val CMD_FIND_WATCH_RESPONSE: Byte = -106 //0x96,找回手表的反馈
        /**
         * Find-watch states run 1 to 3; find-phone below uses the same three values.
         */
        const val FIND_WATCH_SEND_START: Byte = 1 //0x01,手机请求打开
        const val FIND_WATCH_SEND_END: Byte = 2 //0x02,手机请求关闭
        const val FIND_WATCH_RESPONSE: Byte = 3 //0x03,手环请求打开
        //find phone
        const val CMD_FIND_PHONE: Byte = 19 //0x13,查找手机
        const val CMD_FIND_PHONE_RESPONSE: Byte = -109 //0x93,查找手机的反馈
        const val FIND_PHONE_SEND_START: Byte = 1 //0x01,手机请求打开
        const val FIND_PHONE_SEND_END: Byte = 2 //0x02,手机请求关闭
        const val FIND_PHONE_RESPONSE: Byte = 3 //0x03,手环请求打开

        //app get address
        const val CMD_ACTIVITY_ADDRESS_REQUEST: Byte = 6 //0x06,获取app中的活动页(websites)
        //app set address
        const val CMD_ACTIVITY_ADDRESS_BOUNDARY_REQUEST: Byte = 7 //0X07,获取app中的活动页(boundary)

        //获取数据表的host和端口号
        const val CMD_EPHEMERIS_REQUEST: Byte = 4 //0X04,获取数据表的host和端口号
        //发送数据表时的各种命令
        const val CMD_FLASH_READ: Byte = 0x01 //读取数据表(flash)
        /**
         * Flash operations: 1 read, 2 write, 3 erase.
         */
        const val CMD_FLASH_WRITE: Byte = 0x02 //写入数据表(flash)
        const val CMD_FLASH_ERASE: Byte = 0x03 //擦除数据表(flash)

        const val CMD_GET_BL_VERSION_CODE: Byte = 7 //0x07,获取BL版本号

        //cmd for dfu (to nrf)
        const val CMD_DFU_START: Byte = 0x21 //升级开始
        const val CMD_DFU_BLE_BOOTSETTING: Byte = 0x22 //设置BOOT为OTA模式
        const val CMD_DFU_BLE_PREVALIDATE: Byte = 0x23 //升级前准备、初始化flash
        const val CMD_DFU_BLE_POSTVALIDATE: Byte = 0x24 //升级后检验
        const val CMD_DFU_BLE_RESET_N_ACTIVATE: Byte = 0x25 //重启并激活新固件
        const val CMD_DFU_FINISH: Byte = 0x26 //升级结束
        //cmd for dfu (to apollo)
        const val CMD_DFU_APOLLO_BOOTSETTING: Byte = 0x27 //设置BOOT为OTA模式
        const val CMD_DFU_APOLLO_PREVALIDATE: Byte = 0x28 //升级前准备、初始化flash
        const val CMD_DFU_APOLLO_POSTVALIDATE: Byte = 0x29 //升级后检验
        const val CMD_DFU_APOLLO_RESET_N_ACTIVATE: Byte = 0x2A //重启并激活新固件
        const val CMD_RESTART: Byte = 0x34 //重启手表
        const val CMD_TRAIN_PLAN_NOTIFY_SWITCH: Byte = 21 //终端训练计划通知开关
        const val CMD_REQUEST_TRAIN_PLAN_UUID: Byte = 13 //终端更新训练计划

        /**
         * dfu param start
         */
        const val DFU_APOLLO_UPGRADE_STATUS_GET: Byte = 41 //apollo result


        /**
         * 39 equals 0x27, and the status get above is 41 = 0x29. These are the same bytes as
         * CMD_DFU_APOLLO_BOOTSETTING and CMD_DFU_APOLLO_POSTVALIDATE.
         */
        const val DFU_APOLLO_FAIL: Byte = 39 //apollo result

        const val CMD_WATCH_FACE_FINISH: Byte = 45 //0x2D,下发表盘完成
        const val CMD_READ_SPORTLOG_STATUS: Byte = 33 //0x21,读取运动log的状态(uuid)
        const val CMD_SET_SPORTLOG_STATUS: Byte = 34 //0x22,设置运动log的状态

        const val CMD_REQUEST_SHARED_TRACK_ADDRESS: Byte = 11 //0x0B,请求共享轨迹的地址
        const val CMD_REQUEST_SHARED_TRACK_HEADER_WRITE: Byte = 12 //0x0C,请求轨迹发送的通道
        const val CMD_MAIN_DAY_DATA: Byte = 5 //0x05,网页端主页数据
        const val CMD_REQUEST_PACKAGE: Byte = 54 //0x36,请求GPS包
        const val CMD_READ_SLEEP_INFO: Byte = 49 //0x31,获取睡眠信息
        const val CMD_READ_HEALTH_BODY_INFO: Byte = 48 //0x30,获取身体health信息
        const val CMD_WRITE_GOMORE_KEY: Byte = 51 //0x33,软件下发key(运动密码部分)
        const val CMD_READ_GOMORE_KEY_INFO: Byte = 50 //0x32,读取key的相关信息
        const val CMD_WRITE_SLEEP_RESULT: Byte = 53 //0x35,写入睡眠数据
        const val CMD_READ_SPORT_MODE: Byte = 23 //0x17,读取运动屏蔽状态
        /**
         * Written in hex: 0x20 is 32 and 0x19 is 25.
         */
        const val CMD_SET_HIGHMODE: Byte = 0x20 //写入高温模式，亮度这些
        const val CMD_READ_HIGHMODE: Byte = 0x19 //读取高温模式，亮度这些
        /**
         * nrf 主动读取flash中的地址
         */
        @Deprecated("\u4e1a\u52a1\u4e0a\u6682\u65e0\u4f7f\u7528\u6b64\u547d\u4ee4")
        const val CMD_GET_TP_READ_ADDRESS: Byte = 14 //0X0E,请求图片地址的起始地址
        /**
         * Picture addresses use 14, 17, 22, results use 19, 20, 23, and the UUID request is 18. 22
         * and 23 also equal CMD_FIND_WATCH and CMD_READ_SPORT_MODE.
         */
        const val CMD_GET_TP_WRITE_ADDRESS: Byte = 17 //0X11,请求图片地址的最终地址
        const val CMD_GET_TP_ERASE_ADDRESS: Byte = 22 //0X16,请求图片地址的擦除地址
        //结果的地址
        const val CMD_GET_TP_RESULT_READ_ADDRESS: Byte = 19 //0X13,请求图片地址的起始地址
        const val CMD_GET_TP_RESULT_WRITE_ADDRESS: Byte = 20 //0X14,请求图片地址的最终地址
        const val CMD_GET_TP_RESULT_ERASE_ADDRESS: Byte = 23 //0X17,请求图片地址的擦除地址
        const val CMD_GET_TP_RESULT_UUID: Byte = 18 //0X12,请求图片的唯一ID,便于比对计算后的数据
        const val CMD_SEND_PACKAGE: Byte = 67 //0x43,发送GPS包

        /**
         * 地图类型
         */
        const val CMD_MAP_FORMAT: Byte = 55 //0X37,地图格式(国内外)
        const val CMD_READ_SPORTLOG_ADDRESS: Byte = 56 //0X38,读取运动数据的初始地址(当前)
        const val CMD_READ_BATTERY: Byte = 24 //0X18,读取电池电量(单位%)
        const val CMD_GET_NORMAL_WATCH_FACE_INFO: Byte = 43 //0x2B,获取手表表盘，夜光，星球的版本号
        const val CMD_GET_SPECIAL_WATCH_FACE_INFO: Byte = 44 //0x2C,专区表盘（包括主题）
        const val CMD_GET_RESOURCE_VERSION_INFO: Byte = 47 //0x2F,资源版本号
        const val CMD_WATCH_SLEEP_SETTING: Byte = 68 //0X44,手表亮屏时间
        const val CMD_WATCH_PAGE_STATUS: Byte = 69 //0X45,手表翻页情况
        /**
         * 心电检测部分
         */
        const val CMD_REQUEST_ECG_DATA: Byte = 64 //0X40,请求心电数据
        const val CMD_DELETE_ECG_DATA: Byte = 65 //0X41,删除心电数据

    }

}
