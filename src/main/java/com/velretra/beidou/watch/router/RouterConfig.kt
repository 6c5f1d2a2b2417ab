/*
 * Holds the string constants that pages use to name one another, and the keys for the data they
 * hand over. Every ACTIVITY_ value is a path beginning with /app/activity/, and some add a
 * grouping segment such as card/, group/ or upgrade/. Most PARAM_ values are argument keys, and a
 * few are argument values. Sender and receiver must both use the same constant, because it is the
 * string that travels. RetInterceptor uses PARAM_LOGIN_REASON_TOKEN_EXPIRE as message data when a
 * response reports result -1.
 */
package com.velretra.beidou.watch.router

/**
 * Members are const val, so the compiler copies each value into the code that reads it. Code
 * compiled in another module keeps the old string until that module is rebuilt.
 */
object RouterConfig {
    //page route
    const val ACTIVITY_SPLASH = "/app/activity/splash"
    /**
     * The constant is named for a simple web page, but its path ends in privacy_policy. Code that
     * navigates has to use this constant rather than build the path from the name.
     */
    const val ACTIVITY_SIMPLE_WEB = "/app/activity/privacy_policy" //隐私政策
    const val ACTIVITY_SYSTEM_PERMISSION = "/app/activity/system_permission" //系统权限
    
    const val ACTIVITY_LOGIN = "/app/activity/login" //登录
    const val ACTIVITY_LOGIN_BY_ACCOUNT = "/app/activity/login_by_account" //账号登录
    const val ACTIVITY_FORGET_PWD = "/app/activity/forget_pwd" //忘记密码
    const val ACTIVITY_BIND_PHONE = "/app/activity/bind_phone" //绑定手机
    const val ACTIVITY_ACCOUNT_BIND = "/app/activity/account_bind" //账号绑定

    /**
     * The block comments from here on only group the constants in this file; they have no effect
     * on any path or key.
     */
    const val ACTIVITY_MAIN = "/app/activity/main" //首页
    /*
     *
     * 首页子模块
     *
     * */

    /*
     *
     * 运动
     *
     * */
    const val ACTIVITY_SPORT = "/app/activity/sport" //运动首页
    const val ACTIVITY_SPORT_SELECT = "/app/activity/sport_select" //选择运动
    const val ACTIVITY_SPORT_DETAIL = "/app/activity/sport_detail" //运动详情
    const val ACTIVITY_SPORT_TRACK_PLAYBACK = "/app/activity/sport_track_playback" //运动轨迹回放
    const val ACTIVITY_SPORT_STATISTICS = "/app/activity/sport_statistics" //运动统计
    const val ACTIVITY_SPORT_SETTING_IN_WATCH = "/app/activity/sport_setting_in_watch"
    const val ACTIVITY_SPORT_TRIATHLON_DETAIL = "/app/activity/sport_triathlon_detail"
    const val ACTIVITY_SPORT_SETTING_LIST = "/app/activity/sport_setting_list" //运动列表设置
    const val ACTIVITY_SPORT_SETTING = "/app/activity/sport_setting" //运动设置
    
    /**
     * The _700 routes are separate paths from ACTIVITY_SPORT_SETTING and ACTIVITY_SLEEP_SETTING
     * even though their comments match, so each leads to its own destination.
     */
    const val ACTIVITY_SPORT_SETTING_700 = "/app/activity/sport_setting_700" //运动设置
    const val ACTIVITY_SLEEP_SETTING_700 = "/app/activity/sleep_setting_700" //睡眠设置
    const val PARAM_SPORT_ID = "PARAM_SPORT_ID"
    /**
     * Most keys use their own constant name as the value, but this one is just "title". Any reader
     * of the argument must use the constant, since the name and the stored string differ.
     */
    const val PARAM_CHART_DETAIL_TITLE = "title"

    const val PARAM_SPORT_TYPE = "PARAM_SPORT_TYPE" //运动类型

    const val PARAM_SPORT_START_TIME = "PARAM_SPORT_START_TIME"
    const val PARAM_SPORT_PAGE_TYPE = "PARAM_SPORT_PAGE_TYPE"

    const val PARAM_SPORT_LAPSTATE = "PARAM_SPORT_LAPSTATE" // 运动

    const val ACTIVITY_SPORT_HISTORY_PLAN = "/app/activity/sport_history_plan" //历史计划
    const val ACTIVITY_SPORT_PLAN = "/app/activity/sport_plan" //运动计划
    const val ACTIVITY_SPORT_RECORD = "/app/activity/sport_record" //运动记录
    const val ACTIVITY_SPORT_MY_TRAINING_NEW = "/app/activity/sport_training_new" //我的训练
    const val ACTIVITY_SPORT_TRAINING_MONTH_CALENDAR = "/app/activity/month_calendar" //日历
    const val ACTIVITY_SPORT_TRAINING_PLAN_SETTING = "/app/activity/plan_setting" //plan setting
    const val ACTIVITY_SPORT_TRAINING_CREATE_PLAN = "/app/activity/create_plan" //create plan
    const val ACTIVITY_SPORT_TRAINING_DETAIL_NEW = "/app/activity/sport_training_detail_new" //运动详情
    const val ACTIVITY_SPORT_CHART_DETAIL = "/app/activity/sport_chart_detail" //运动统计详情
    /**
     * The stored key is "PARAM_HAS_SPORT_PLANT", not the constant's name, so any search through
     * stored or logged arguments has to use that string.
     */
    const val PARAM_SPORT_PLANT_PAGE_TYPE = "PARAM_HAS_SPORT_PLANT"
    const val PARAM_SPORT_PLAN_ITEM_INFO = "sport_plant_item_info"
    const val PARAM_SPORT_PLANT_TYPE_PLAN_RECORD = "plan_record"
    const val PARAM_SPORT_PLAN_IS_COMPLETED = "sport_plant_is_completed"
    const val PARAM_SPORT_PLANT_TYPE_NEW_PLAN = "plan"

    const val ACTIVITY_WECHAT_SPORT = "/app/activity/wechat_sport" //微信运动

    const val ACTIVITY_EDIT = "/app/activity/edit" //sport编辑
    const val PARAM_EDIT_TYPE = "PARAM_EDIT_TYPE" //sport编辑

    const val ACTIVITY_LOCUS_SELECT = "/app/activity/locus_select" //活动选择

    const val ACTIVITY_LOCUS_SPORT_SELECT = "/app/activity/locus_sport_select" //活动运动选择

    const val PARAM_SPORT_SETTING_MAP = "PARAM_SPORT_SETTING_MAP"
    const val PARAM_SPORT_SELECT = "sport_select"
    /**
     * These two are the Int values 0 and 1, not key strings, so they cannot stand in for a key.
     * They must stay distinct for a reader to tell them apart.
     */
    const val PARAM_SPORT_SELECT_TRACK = 0
    const val PARAM_SPORT_SELECT_ALL = 1

    /*
     * 设备
     *
     * */
    const val ACTIVITY_DEVICE_DETAILS = "/app/activity/device_details" //设备详情
    const val ACTIVITY_SEARCH_DEVICE = "/app/activity/search_device" //添加设备
    const val PARAM_SEARCH_TYPE = "PARAM_SEARCH_TYPE"
    const val ACTIVITY_CHOICE_DEVICE = "/app/activity/choice_device" //切换设备
    const val ACTIVITY_OH_APP_STORE = "/app/activity/oh_app_store" //鸿蒙应用商店
    /**
     * As a key, it fixes no range for the index sent under it. The receiving page has to check the
     * value against its own device list, including the case of an empty list.
     */
    const val PARAM_DEVICE_INDEX = "PARAM_DEVICE_INDEX" //切换设备-操作当前设备的index

    
    /*
     *
     * 地图
     *
     * */
    const val ACTIVITY_CLOUD_LOCUS = "/app/activity/cloud_locus"
    
    const val ACTIVITY_CLOUD_LOCUS_DETAIL = "/app/activity/cloud_locus_detail"
    const val PARAM_LOCUS_IMPORT_URI = "PARAM_LOCUS_IMPORT_URI"


    /*
     * 设备状态tab
     *
     * */
    const val ACTIVITY_BODYSTATUS = "/app/activity/bodystatus" //状态状态
    const val ACTIVITY_MAXVO = "/app/activity/maxvo" //最大摄氧量
    const val ACTIVITY_CAFFEINE = "/app/activity/caffeine" //咖啡因
    const val ACTIVITY_PERSONAL_INFO = "/app/activity/personal_info" //个人信息
    const val ACTIVITY_PERSONAL_INFO_PERFECT = "/app/activity/personal_info_perfect" //个人信息完成
    const val ACTIVITY_FLASH_MANAGER = "/app/activity/flashmanager" //flash data
    const val ACTIVITY_SLEEP_SETTING = "/app/activity/sleep_setting" //睡眠设置
    const val ACTIVITY_WATER_SETTING = "/app/activity/water_setting" //饮水提醒
    const val ACTIVITY_THEME_SETTING = "/app/activity/setting/theme_set" //主题管理
    const val ACTIVITY_ECG_INFO = "/app/activity/ecg_info" //心电
    const val ACTIVITY_ECG_DETAILS = "/app/activity/ecg_details"  // 心电详情
    const val ACTIVITY_ECG_SHARE = "/app/activity/ecg_share"  //心电分享
    /**
     * ecg_id and ecg_type are lowercase strings rather than the PARAM_ pattern. Reading these
     * arguments by the constant name as text would find nothing.
     */
    const val PARAM_ECG_ID = "ecg_id"
    const val PARAM_ECG_TYPE = "ecg_type"

    const val ACTIVITY_EMERGENCYCONTACT = "/app/activity/emergencycontact" //紧急联系人

    const val ACTIVITY_WEATHER = "/app/activity/weather" //天气

    const val ACTIVITY_ABOUT = "/app/activity/watch_about"

    
    
    /*
     *
     * 手表壁纸
     *
     * */
    const val ACTIVITY_AI_WATCH_SKIN = "/app/activity/ai_watch_skin"
    const val ACTIVITY_WATCH_SKIN_LIST = "/app/activity/watch_skin_list" //本地壁纸
    const val ACTIVITY_WATCH_SKIN_HISTORY = "/app/activity/watch_skin_history" //历史记录
    /**
     * Like the _700 sport and sleep settings, this is its own path beside
     * ACTIVITY_WATCH_SKIN_HISTORY, and both exist side by side.
     */
    const val ACTIVITY_WATCH_SKIN_HISTORY700 = "/app/activity/watch_skin_history700" //历史记录
    const val ACTIVITY_CUSTOM_WATCH_SKIN_CIRCLE = "/app/activity/custom_watch_skin_circle" //自定义表盘
    const val ACTIVITY_CUSTOM_WATCH_SKIN_SEMICIRCLE = "/app/activity/custom_watch_skin_semicircle" //自定义表盘
    const val ACTIVITY_WATCH_SKIN_DETAIL = "/app/activity/watch_skin_detail" //详情
    const val PARAM_WATCH_SKIN_INFO = "PARAM_WATCH_SKIN_INFO" //壁纸信息
    const val PARAM_IS_CUSTOM_DIAL = "PARAM_IS_CUSTOM_DIAL" //自定义表盘
    const val PARAM_AI_PIC = "PARAM_AI_PIC"

    
    /*
     *
     * 联系人组
     *
     * */
    const val ACTIVITY_CONTACTS = "/app/activity/contacts" //组列表
    const val ACTIVITY_CONTACTS_FREQUENT = "/app/activity/contacts_frequent" //常用联系人
    const val PARAM_FREQUENT_CONTACTS_SIZE = "PARAM_FREQUENT_CONTACTS_SIZE"
    
    
    /*
     *
     * 消息
     *
     * */
    const val ACTIVITY_MESSAGE = "/app/activity/message" //消息列表

    // 音乐
    const val ACTIVITY_MUSIC_LIST = "/app/activity/music_list"
    const val ACTIVITY_MUSIC_PLAYER_INFO = "/app/activity/music_player"
    
    const val PARAM_ON_LOGIN_SUCCESS = "PARAM_ON_LOGIN_SUCCESS"
    //login
    const val PARAM_LOGIN_REASON = "PARAM_LOGIN_REASON"
    /**
     * RetInterceptor posts this string as the data of an EVENT_LOGIN_OFF message whenever a
     * response carries result -1, so the handler of that message receives this exact value. It
     * must stay distinct from PARAM_LOGIN_REASON_LOGOUT for the two causes to be told apart.
     */
    const val PARAM_LOGIN_REASON_TOKEN_EXPIRE = "PARAM_LOGIN_REASON_TOKEN_EXPIRE"
    const val PARAM_LOGIN_REASON_LOGOUT = "PARAM_LOGIN_REASON_LOGOUT"

    const val ACTIVITY_OTHER_SETTING = "/app/activity/other_setting" //其他设置
    const val ACTIVITY_APP_DESC = "/app/activity/app_desc" //app介绍页

    const val ACTIVITY_APP_LIST = "/app/activity/app_list" //app列表
    const val PARAM_APPINFO = "PARAM_APPINFO"

    const val PARAM_WATCH_NAME = "PARAM_WATCH_NAME"


    //Sport
    const val PARAM_SPORT_USER_AVATAR = "PARAM_SPORT_USER_AVATAR"
    const val PARAM_SPORT_STAGE = "PARAM_SPORT_STAGE"

    const val PARAM_HAS_NEW_FIRMWARE = "PARAM_HAS_NEW_FIRMWARE"

    //debug center
    const val ACTIVITY_DEBUG_AT = "/app/activity/at"
    /**
     * The debug center routes are ordinary paths here; nothing in this object limits them to a
     * debug build.
     */
    const val ACTIVITY_DEBUG_BAIDU = "/app/activity/baidu"
    const val ACTIVITY_DEBUG_CHANGE_MODEL = "/app/activity/change_model"
    const val ACTIVITY_DEBUG_SWITCH = "/app/activity/switch"
    const val ACTIVITY_DEBUG_VIEW = "/app/activity/debugview"
    const val ACTIVITY_DEBUG_LOG = "/app/activity/debuglog"
    const val ACTIVITY_DEBUG_LOG_VIEW = "/app/activity/debuglogview"
    const val ACTIVITY_DEBUG_LOG_UPLOAD = "/app/activity/debuglogupload"
    const val ACTIVITY_DEBUG_SLEEP = "/app/activity/debugsleep"
    const val ACTIVITY_DEBUG_SLEEP_APNEA = "/app/activity/debugsleepapnea"
    const val ACTIVITY_DEBUG_FILE_ACTION = "/app/activity/debugfileaction"
    const val ACTIVITY_DEBUG_REQUEST_TEST_DATA = "/app/activity/debugrequesttestdata"
    const val ACTIVITY_DEBUG_TEST_700 = "/app/activity/debugtest700"


    const val ACTIVITY_SOURCE_UPGRADE = "/app/activity/watch_source_upgrade"
    const val ACTIVITY_TEST_BLELOC = "/app/activity/test_ble_loc"
    const val ACTIVITY_TEST_LIST = "/app/activity/test_list"
    /**
     * These routes use an upgrade/ segment, while ACTIVITY_SOURCE_UPGRADE and the OTA routes
     * further down do not. A path therefore cannot be built by joining a group name to a page
     * name; the constant has to be used as written.
     */
    const val ACTIVITY_DFU_UPGRADE = "/app/activity/upgrade/dfu_upgrade"
    const val ACTIVITY_APP_UPGRADE = "/app/activity/upgrade/app_upgrade"
    const val ACTIVITY_MSG_DEBUG = "/app/activity/msgdebug"
    const val ACTIVITY_MENU_MANAGER = "/app/activity/menu_manager"
    const val ACTIVITY_MY_LOCUS = "/app/activity/my_locus"

    const val ACTIVITY_SECONDARY_SCREEN = "/app/activity/secondary_screen"
    const val ACTIVITY_GUIDE_SET = "/app/activity/guide/guide_set"




    const val ACTIVITY_DEVICE_TESTING = "/app/activity/devicetesting/device_testing"
    const val ACTIVITY_DEVICE_TESTING_RESULT = "/app/activity/devicetesting/device_testing_result"


    const val ACTIVITY_ACCESS_CARD = "/app/activity/card/access_card"
    const val ACTIVITY_ACCESS_CARD_DETAILS = "/app/activity/card/access_card_details"
    const val ACTIVITY_ACCESS_CARD_SIMULATION = "/app/activity/card/access_card_simulation"
    /*
    * sport app setting list
    * */

    const val PARAM_APP_TYPE = "PARAM_APP_TYPE"
    /**
     * Each app key's value equals its constant's name, so in these three cases the constant name
     * and the stored key read the same.
     */
    const val PARAM_APP_ID = "PARAM_APP_ID"
    const val PARAM_APP_ISINSTALL = "PARAM_APP_ISINSTALL"


    /*
    * Group sport
    * */
    const val ACTIVITY_GROUP_SPORT_START = "/app/activity/group/start"
    /**
     * All group sport routes share /app/activity/group/. PARAM_INVITE_CODE and PARAM_GROUP_NAME
     * are keys kept next to them, not routes.
     */
    const val ACTIVITY_GROUP_SPORT_ADD = "/app/activity/group/add"
    const val ACTIVITY_GROUP_SPORT_MAP = "/app/activity/group/map"
    const val ACTIVITY_GROUP_SETTING = "/app/activity/group/set"
    const val ACTIVITY_GROUP_CHAT = "/app/activity/group/chat"
    const val ACTIVITY_GROUP_INVITE_CODE = "/app/activity/group/invitecode"
    const val PARAM_INVITE_CODE = "PARAM_INVITE_CODE"
    const val PARAM_GROUP_NAME = "PARAM_GROUP_NAME"

    /*
    * OTA
    * */
    const val ACTIVITY_FIRMWARE_UPGRADE = "/app/activity/watch_firmware_upgrade"
    const val ACTIVITY_GNSS_UPGRADE = "/app/activity/watch_gnss_upgrade"
    const val ACTIVITY_DFU_TEST_3000 = "/app/activity/watch_test_3000"
    const val ACTIVITY_WATCH_SYSTEM_UPDATE = "/app/activity/watch_system_update"


    /*
    * ai录音
    * */
    const val ACTIVITY_RECORDER = "/app/activity/recorder"
    /*
    * ai 录音详情
    * */
    const val ACTIVITY_RECORDER_DETAILS = "/app/activity/recorder_details"
    const val PARAM_RECORDER_INFO = "PARAM_RECORDER_INFO"
    const val PARAM_RECORDER_PAGETYPE = "PARAM_RECORDER_PAGETYPE"
    /**
     * This key sits in the recorder block, but nothing in this object ties it to the recorder
     * pages; any page may send or read it.
     */
    const val PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER"
    /*
    * 通用的webview
    * */
    const val PARAM_INTENT_WEBVIEW = "PARAM_INTENT_WEBVIEW"
    const val PARAM_URL = "PARAM_URL"
    const val PARAM_AVATAR = "PARAM_AVATAR"

    const val ACTIVITY_OTHER_MESSAGE_SETTING = "/app/activity/watch_other_msg_setting"
    const val ACTIVITY_MESSAGE_SETTING = "/app/activity/watch_message_setting"

    const val PARAM_ACCESS_CARD_INFO = "PARAM_ACCESS_CARD_INFO"
    /*
    * 自定义表盘个数
    * */
    const val PARAM_CUSTOM_DIAL_COUNT = "PARAM_CUSTOM_DIAL_COUNT"

    // 自定义运动
    const val ACTIVITY_CUSTOM_CAPTURE = "/app/activity/custom_capture" //自定义采集
    /**
     * Any constant added after this one needs a path not already used above, because two constants
     * with the same string would name a single destination.
     */
    const val ACTIVITY_CUSTOM_LOCUS = "/app/activity/custom_locus" //自定义轨迹
}
