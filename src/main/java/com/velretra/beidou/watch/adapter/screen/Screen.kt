/*
 * Translates between three forms of a watch screen entry: the Chinese name a server sends, an
 * integer type code from 2 to 14, and the display resources for that code. getTypeFromServerName
 * turns a server name into a code. getNameFromType, getBgFromType and getIconFromType turn a code
 * back into a localized label, a background and a menu icon. Every lookup falls back to the
 * daily-goal entry, code 2, when its input matches nothing, so callers get a usable value instead
 * of an error. The background and icon lookups also take a device name and choose between two
 * asset sets, depending on whether that name contains a fixed model substring.
 */
package com.velretra.beidou.watch.adapter.screen

import com.velretra.base.getString
import com.velretra.beidou.watch.R

class Screen {
    companion object {
        val TAG: String = javaClass.name
        /**
         * Type codes start at 2 and rise by one per screen, and each code is paired with the
         * server name defined just below it. All four lookups below must keep these pairs in step.
         */
        private const val TYPE_SCREEN_1 = 2
        private const val TYPE_SCREEN_STR1 = "每日目标"
        private const val TYPE_SCREEN_2 = 3
        private const val TYPE_SCREEN_STR2 = "心率"
        private const val TYPE_SCREEN_3 = 4
        private const val TYPE_SCREEN_STR3 = "心电图"
        private const val TYPE_SCREEN_4 = 5
        private const val TYPE_SCREEN_STR4 = "血氧饱和度"
        private const val TYPE_SCREEN_5 = 6
        private const val TYPE_SCREEN_STR5 = "睡眠"
        private const val TYPE_SCREEN_6 = 7
        private const val TYPE_SCREEN_STR6 = "身体状态"
        private const val TYPE_SCREEN_7 = 8
        private const val TYPE_SCREEN_STR7 = "海拔气压计"
        private const val TYPE_SCREEN_8 = 9
        private const val TYPE_SCREEN_STR8 = "天气"
        private const val TYPE_SCREEN_9 = 10
        private const val TYPE_SCREEN_STR9 = "支付宝"
        private const val TYPE_SCREEN_10 = 11
        private const val TYPE_SCREEN_STR10 = "乘车码"
        private const val TYPE_SCREEN_11 = 12
        private const val TYPE_SCREEN_STR11 = "音乐"
        private const val TYPE_SCREEN_12 = 13
        private const val TYPE_SCREEN_STR12 = "日历"
        private const val TYPE_SCREEN_13 = 14
        private const val TYPE_SCREEN_STR13 = "门禁卡"
        /**
         * Compares the whole string exactly, so extra spaces or different wording fall through to
         * code 2, the same code as the daily goal; for example "睡眠" gives 6. The returned number
         * literals equal the TYPE_SCREEN_ constants, so if a constant changes, the literal here
         * must change with it.
         */
        fun getTypeFromServerName(name: String): Int {
            when (name) {
                TYPE_SCREEN_STR1 -> return 2
                TYPE_SCREEN_STR2 -> return 3
                TYPE_SCREEN_STR3 -> return 4
                TYPE_SCREEN_STR4 -> return 5
                TYPE_SCREEN_STR5 -> return 6
                TYPE_SCREEN_STR6 -> return 7
                TYPE_SCREEN_STR7 -> return 8
                TYPE_SCREEN_STR8 -> return 9
                TYPE_SCREEN_STR9 -> return 10
                TYPE_SCREEN_STR10 -> return 11
                TYPE_SCREEN_STR11 -> return 12
                TYPE_SCREEN_STR12 -> return 13
                TYPE_SCREEN_STR13 -> return 14
                else -> {}
            }
            return 2
        }

        /**
         * Reads the label through getString with a string resource, so the text follows the app's
         * current language rather than the Chinese server name. For example, code 6 gives the
         * sleep label, which closes the round trip from "睡眠". Any code outside 2 to 14 gets the
         * daily-goal label, matching the fallback of getTypeFromServerName.
         */
        fun getNameFromType(type: Int): String {
            when (type) {
                TYPE_SCREEN_1 -> return getString(R.string.daily_target)
                TYPE_SCREEN_2 -> return getString(R.string.heart_rate)
                TYPE_SCREEN_3 -> return getString(R.string.ecg)
                TYPE_SCREEN_4 -> return getString(R.string.bo)
                TYPE_SCREEN_5 -> return getString(R.string.sleep)
                TYPE_SCREEN_6 -> return getString(R.string.body_status)
                TYPE_SCREEN_7 -> return getString(R.string.altitude_barometer)
                TYPE_SCREEN_8 -> return getString(R.string.weather)
                TYPE_SCREEN_9 -> return getString(R.string.alipay)
                TYPE_SCREEN_10 -> return getString(R.string.transit_code)
                TYPE_SCREEN_11 -> return getString(R.string.music)
                TYPE_SCREEN_12 -> return getString(R.string.calendar)
                TYPE_SCREEN_13 -> return getString(R.string.access_card)
                else -> {}
            }
            return getString(R.string.daily_target)
        }

        /**
         * Picks a background per type code, using the first asset when name contains the model
         * substring anywhere (the check is case-sensitive) and the second asset otherwise. For
         * example, code 3 with a name containing the substring gives bg_screen_hr, and with any
         * other name gives bg_screen_hr_3000. Drawable and mipmap ids are both plain resource ids
         * here, so callers can pass either one to setImageResource.
         */
        fun getBgFromType(type: Int, name: String): Int {
            when (type) {
                TYPE_SCREEN_1 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_daily_goal
                } else {
                    R.drawable.bg_screen_daily_goal_3000
                }
                TYPE_SCREEN_2 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_hr
                } else {
                    R.drawable.bg_screen_hr_3000
                }
                TYPE_SCREEN_3 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_ecg
                } else {
                    R.mipmap.bg_screen_ecg_3000
                }
                TYPE_SCREEN_4 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_spo2
                } else {
                    R.drawable.bg_screen_spo2_3000
                }
                TYPE_SCREEN_5 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_sleep
                } else {
                    R.mipmap.bg_screen_sleep_3000
                }
                TYPE_SCREEN_6 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_body_status
                } else {
                    R.drawable.bg_screen_body_status_3000
                }
                TYPE_SCREEN_7 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_altitude_barometer
                } else {
                    R.mipmap.bg_screen_altitude_barometer_3000
                }
                TYPE_SCREEN_8 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_weather
                } else {
                    R.drawable.bg_screen_weather_3000
                }
                TYPE_SCREEN_9 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_alipay
                } else {
                    R.mipmap.bg_screen_alipay_3000
                }
                TYPE_SCREEN_10 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_transit_code
                } else {
                    R.mipmap.bg_screen_transit_code_3000
                }
                TYPE_SCREEN_11 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_calendar
                } else {
                    R.drawable.bg_screen_music_3000
                }
                TYPE_SCREEN_12 -> return if (name.contains("TA700")) {
                    R.drawable.bg_screen_calendar
                } else {
                    R.drawable.bg_screen_calendar_3000
                }
                // The access-card entry has one background for all devices, so name is ignored for
                // this code.
                TYPE_SCREEN_13 -> return R.mipmap.bg_screen_access_card
                else -> {}
            }
            // Unknown codes get the first daily-goal background whatever the device name, unlike
            // getIconFromType, whose fallback still checks the name.
            return R.drawable.bg_screen_daily_goal
        }

        /**
         * Only the daily-goal code and the fallback depend on the device name; every other code
         * maps to a single icon.
         */
        fun getIconFromType(type: Int, name: String): Int {
            when (type) {
                TYPE_SCREEN_1 -> return if (name.contains("TA700")) {
                    R.drawable.ic_menu_daily_goal
                } else {
                    R.drawable.ic_menu_daily_goal_3000
                }
                TYPE_SCREEN_2 -> return R.drawable.ic_menu_hr
                TYPE_SCREEN_3 -> return R.drawable.ic_menu_ecg
                TYPE_SCREEN_4 -> return R.drawable.ic_menu_spo2
                TYPE_SCREEN_5 -> return R.drawable.ic_menu_sleep
                TYPE_SCREEN_6 -> return R.drawable.ic_menu_body_status
                TYPE_SCREEN_7 -> return R.drawable.ic_menu_altitude_barometer
                TYPE_SCREEN_8 -> return R.drawable.ic_menu_weather
                TYPE_SCREEN_9 -> return R.mipmap.ic_menu_alipay
                TYPE_SCREEN_10 -> return R.drawable.ic_menu_transit_code
                TYPE_SCREEN_11 -> return R.drawable.ic_menu_music
                TYPE_SCREEN_12 -> return R.drawable.ic_menu_calendar
                TYPE_SCREEN_13 -> return R.drawable.ic_menu_access_card
                else -> {}
            }
            // Codes outside 2 to 14 reuse the daily-goal icon from the device's own asset set.
            return if (name.contains("TA700")) {
                R.drawable.ic_menu_daily_goal
            } else {
                R.drawable.ic_menu_daily_goal_3000
            }
        }
    }
}
