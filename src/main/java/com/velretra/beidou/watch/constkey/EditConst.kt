/*
 * Holds string constants for card lists, routine-inspection and sport-ability card lists with
 * their size entries, and weather city entries. Callers get each constant's text, not its name.
 */
package com.velretra.beidou.watch.constkey

object EditConst {
    const val SMS_ID = "SMS_ID"
    /**
     * The value carries a suffix that the name lacks, so any code that matches on the stored text
     * must use this constant rather than the name spelled out.
     */
    const val CARD_LIST1 = "CARD_LIST1_NEW1"
    const val CARD_LIST2 = "CARD_LIST2_NEW1"


    const val ADD_ROUTINE_INSPECTION_LIST = "ADD_ROUTINE_INSPECTION_LIST_NEW1"//已添加的卡片列表
    const val DRAG_ROUTINE_INSPECTION_LIST = "DRAG_ROUTINE_INSPECTION_LIST_NEW1"//可以添加的卡片列表
    const val DRAG_ROUTINE_INSPECTION_LIST_SIZE = "DRAG_ROUTINE_INSPECTION_LIST_SIZE_NEW1"
    //运动表现卡片
    const val ADD_SPORT_ABILITY_LIST = "ADD_SPORT_ABILITY_LIST_NEW1"//已添加的卡片列表
    const val DRAG_SPORT_ABILITY_LIST = "DRAG_SPORT_ABILITY_LIST_NEW1"//可以添加的卡片列表
    const val DRAG_SPORT_ABILITY_LIST_SIZE = "DRAG_SPORT_ABILITY_LIST_SIZE_NEW1"



    /****************更换表盘时主题、天气的 key***************/
    const val WEATHER_CITY_NAME = "WEATHER_CITY_NAME1"
    const val WEATHER_CITY_POSITION = "WEATHER_CITY_POSITION1"

}
