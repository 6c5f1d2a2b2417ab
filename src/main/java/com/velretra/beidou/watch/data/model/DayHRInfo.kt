package com.velretra.beidou.watch.data.model

/**
 * As a data class, equals and copy include updateTime, so two days with the same readings but
 * different update times are not equal.
 */
data class DayHRInfo(
    var date: String? = null,

    var hrMax: Int = 0,                     //最大心率 默认采样间隔1分钟

    var hrMin : Int = 0,                    //最小心率 默认采样间隔1分钟

    var hrAvg : Int = 0,                    //平均心率 默认采样间隔1分钟

    var hrBasic : Int = 0,                  //静息心率 单次练习最小值

    var hrData: String? = null,                           //心率数据

    var hrCurrent:IntValueDate? = null,                 //当前心率 单次数据

    var updateTime:String? = null,            //更新时间

)
