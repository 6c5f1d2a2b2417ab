/*
 * Gathers the keys as compile-time string constants: one-time tip flags, keep-alive and custom
 * watch skin settings, privacy consent, ECG guide, per-app notification switches, and options for
 * debug logging, map filtering, track, metronome and stride frequency.
 */
package com.velretra.beidou.watch.constkey

/**SharedPreferences 中 key 的常量*/
object SPConst {

    /**
     * This value ends in 2 and its name does not. Anything saved under the text without the suffix
     * is not read through this constant.
     */
    const val KEY_KEEP_CUSTOM_WATCH_SKIN = "KEY_KEEP_CUSTOM_WATCH_SKIN2"
    const val KEY_KEEP_PRIVATE_TEST_TIP = "KEY_KEEP_PRIVATE_TEST_TIP"

    const val KEY_KEEP_NFC_TIP = "KEY_KEEP_NFC_TIP"
    /**
     * This value also carries a trailing 2 that its name lacks.
     */
    const val KEY_KEEP_ALIVE_SETTING = "KEY_KEEP_ALIVE_SETTING2"



    const val KEY_GUIDE_ECG = "KEY_GUIDE_ECG"

    const val KEY_AGREE_PRIVACY = "KEY_AGREE_PRIVACY"


    const val KEY_AI_WATCH_SKIN_TIP = "KEY_AI_WATCH_SKIN_TIP"

    //来电
    const val KEY_NOTIFY_CALL = "KEY_NOTIFY_CALL"
    const val KEY_NOTIFY_DING = "KEY_NOTIFY_DING"
    //微信
    const val KEY_NOTIFY_WECHAT = "KEY_NOTIFY_WECHAT"
    //QQ
    const val KEY_NOTIFY_QQ = "KEY_NOTIFY_QQ"
    const val KEY_NOTIFY_MESSAGE = "KEY_NOTIFY_MESSAGE"
    const val KEY_NOTIFY_WEIBO = "KEY_NOTIFY_WEIBO"
    const val KEY_NOTIFY_TIKTOK = "KEY_NOTIFY_TIKTOK"
    //其他
    const val KEY_NOTIFY_ELSE = "KEY_NOTIFY_ELSE"

    const val KEY_ENABLE_DEBUG_WATCH_LOG = "KEY_ENABLE_DEBUG_WATCH_LOG"
    const val KEY_MAP_KALMAN = "KEY_MAP_KALMAN"
    const val KEY_LOCUS = "KEY_LOCUS"
    const val KEY_METRONOME = "KEY_METRONOME"
    const val KEY_STRIDE_FREQUENCY = "KEY_STRIDE_FREQUENCY"
}
