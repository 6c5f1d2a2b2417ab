/*
 * Holds the database file name and every table name as compile-time constants, which Room entity
 * annotations and DAO query strings interpolate so each name is written only once.
 */
package com.velretra.beidou.watch.database.config

class DBConfig {

    companion object {
        const val DATA_BASE_NAME = "beidou-db"

        const val TAB_NAME_OF_USER_INFO = "user_info"

        const val TAB_NAME_OF_BLE_DEVICE = "watch_device"

        const val TAB_NAME_OF_PUSH_MESSAGE = "push_message_data"

        /**
         * PushMessageDao reads and clears this table, while PushMessageEntity maps the older
         * TAB_NAME_OF_PUSH_MESSAGE table.
         */
        const val TAB_NAME_OF_PUSH_MESSAGE_NEW = "push_message_data_new"

        const val TAB_NAME_OF_HOME_DATA = "home_data"

        const val TAB_NAME_OF_SPORT_DATA = "sport_data"

        const val TAB_NAME_OF_HEALTH_SLEEP_DATA = "health_sleep_data"

        const val TAB_NAME_OF_HEALTH_BODY_DATA = "health_body_data"

        /**
         * SportPlanDao.tableName repeats this literal, so renaming one does not rename the other.
         */
        const val TAB_NAME_OF_SPORT_PLAN = "sport_plan"

        const val TAB_NAME_OF_SPORT_OUTDOOR_CLIMBING_DATA = "sport_outdoor_climbing_data"

        const val TAB_NAME_OF_SPORT_TRIATHLON_DATA = "sport_triathlon_data"

    }

}
