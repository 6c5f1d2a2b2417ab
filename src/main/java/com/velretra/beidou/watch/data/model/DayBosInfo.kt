package com.velretra.beidou.watch.data.model

data class DayBosInfo(

    var date: String? = null,          //日期
    var bosMin: Int = 0,              //最小血氧
    var bosMax: Int = 0,              //最大血氧
    var bosAvg: Int = 0,              //平均血氧
    var bosData: String? = null,                        //血氧数据
    var bosMildRatio: Float = 0f,     //血氧轻度缺氧范围占比     (93<=bosValue<95)
    var bosNormalRatio: Float = 0f,   //血氧正常范围占比         (95<=bosValue)
    var bosSevereRatio: Float = 0f,    //血氧重度缺氧范围占比     (bosValue<93)
    var bosCurrent: IntValueDate? = null,              //当前血氧数据 单次

    var updateTime:String? = null,    //更新时间

)
