/*
 * Maps each command of the 2000-series watch protocol to an Int code from 0x01 to 0x49, grouped by
 * feature rather than by numeric order. Each value appears once, so a received code resolves to at
 * most one name. All the values are below 0x80, so each reads the same as a signed or an unsigned
 * byte.
 */
package com.velretra.beidou.watch.ble.cons

/**
 * description: 2000 手表 不包含 2000 以下
 */
object CMD2000 {

    /**
     * The training-plan block runs 0x36 to 0x3D; 0x3B, CMD_ACTION_PLAN, is declared further down
     * among the NFC codes.
     */
    const val CMD_REQUEST_WATCH_PLAN = 0x36
    const val CMD_SEND_PLAN_DATA = 0x37  // 下发训练计划到手表
    const val CMD_SEND_PLAN_LIST_DATA = 0x38  // 下发训练计划列表到手表
    const val CMD_REQUEST_NO_UPLOAD_PLAN_RESULT_LIST = 0x39  //  请求未上传训练计划结果列表
    const val CMD_REQUEST_PLAN_RESULT = 0x3A  // 请求训练计划结果
    const val CMD_REQUEST_TRAIN_TYPE = 0x3C  //请求手表发送当前支持的训练类型
    const val CMD_SEND_TRAIN_TYPE = 0x3D  //手表回复训练类型



    /**
     * Codes 0x01 to 0x0C are numbered consecutively in declaration order.
     */
    const val CMD_PROTOBUF = 0x01
    const val CMD_GET_SPORT_COUNT = 0x02

    const val CMD_READ_SPORT_DATA = 0x03//获取多运动数据
    const val CMD_READ_DAILY_DATA = 0x04//获取日常数据（包含睡眠）
    const val CMD_READ_TRACK_LIST = 0x05//获取轨迹列表
    const val CMD_DELETE_TRACK_DATA = 0x06//删除轨迹信息
    const val CMD_WRITE_TRACK_DATA = 0x07//写入找回的轨迹信息
    const val CMD_READ_DIAL_LIST = 0x08//获取表盘列表
    const val CMD_ACTION_DIAL_DATA = 0x09//表盘传输处理（读写）
    const val CMD_WRITE_DIAL_DATA = 0x0A//写表盘

    //天气相关
    const val CMD_WRITE_WEATHER_DATA = 0x0B//写天气
    const val CMD_WRITE_WEATHER_HOURLY_DATA = 0x0C//写小时天气

    const val CMD_SEND_ECG_REPORT = 0x15//上传心电图
    const val CMD_ACTIVE_DFU = 0x10//主动升级
    /**
     * Get and set pairs have no fixed order in their numbering: set WiFi 0x18 is below get 0x19,
     * and contacts write 0x1C is below read 0x1D.
     */
    const val CMD_GET_WIFI = 0x19//获取wifi信息
    const val CMD_SET_WIFI = 0x18//设置wifi信息
    const val CMD_SYNC_WATCH_DATA = 0x41//连接进行运动数据同步
    const val CMD_READ_ALIPAY_HOST_INFO = 0x27//获取支付宝主机信息
    const val CMD_READ_ALIPAY_NETWORK_STATE = 0x26//获取支付宝网络状态
    const val CMD_ALIPAY_TCP_CONNECT = 0x28
    const val CMD_READ_ALIPAY_TCPDATA_RECV = 0x29//读取支付宝tcp通道数据
    const val CMD_ALIPAY_TCP_CLOSE = 0x2A//关闭tcp通道
    //nfc
    const val CMD_READ_NFC_INFO = 0x42
    const val CMD_ACTION_NFC = 0x43
    const val CMD_ACTION_PLAN = 0x3B
    const val CMD_SEND_NFC_COPY_STATUS =0x44
    const val CMD_SEND_MUSIC_ACTION = 0x45
    const val CMD_SEND_MUSIC_INFO = 0x46
    //js相关数据
    const val CMD_READ_JS_APP_LIST = 0x47
    const val CMD_ACTION_JS_APP = 0x48
    const val CMD_READ_JS_APP_STATUS = 0x49

    const val CMD_READ_MP3_LIST = 0x40

    // debug
    const val CMD_READ_ECG = 0x13//读取心电图
    /**
     * The debug codes 0x20 to 0x22 are used by no other group.
     */
    const val CMD_READ_TEST_DATA = 0x20//读取测试数据
    const val CMD_READ_LOG = 0x21//读取log
    const val CMD_ACTION_LOG_DATA = 0x22//传输log
    const val CMD_READ_SLEEP_DATA = 0x16//读取睡眠数据

    // debug feature 2000 add
    const val CMD_GET_DEBUG_SWITCH = 0x32
    /**
     * Get and set of the debug switch are adjacent codes, 0x32 then 0x33.
     */
    const val CMD_SET_DEBUG_SWITCH = 0x33

    // tranfer file 2000 add
    const val CMD_WRITE_FILE = 0x31 // 文件写入
    const val CMD_ACTION_FILE = 0x30 // 文件读取

    // tranfer file 2000 add
    const val CMD_ACTION_ECG_DATA = 0x14// 心电数据传输

    // EPO 2000 add
    const val CMD_SEND_EPO_DATA = 0x12


    // DFU
    const val CMD_SEND_DFU_IMG_INFO = 0x1E
    /**
     * The DFU codes are split: image info is 0x1E, while start, data and status take 0x0D to 0x0F.
     */
    const val CMD_START_DFU = 0x0D
    const val CMD_SEND_DFU_DATA = 0x0E
    const val CMD_WRITE_DFU_STATUS = 0x0F
    const val CMD_READ_CAFFEINE_DATA = 0x35

    const val CMD_READ_VOICE_LIST = 0x34
    const val CMD_SEND_MSG_NOTIFY = 0x17
    const val CMD_SEND_WATCH_SET = 0x1B
    const val CMD_READ_WATCH_SET = 0x1A

    // 语音
    const val CMD_SEND_VOICE_CONTROL_RESULT = 0x24
    const val CMD_READ_VOICE_CONTROL_DATA = 0x23

    const val CMD_READ_NAME = 0x2B
    const val CMD_START_GNSS_EPO = 0x11
    //联系人
    const val CMD_READ_CONTACTS = 0x1D
    const val CMD_WRITE_CONTACTS = 0x1C

}
