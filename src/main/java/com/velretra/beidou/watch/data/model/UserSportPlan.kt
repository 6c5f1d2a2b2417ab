package com.velretra.beidou.watch.data.model

class UserSportPlan {
    var userPlanId = 0  //用户运动计划主键
    var index = 0  //第几周，第几次
    var planDescribe = ""  //计划描述
    var todayPlan: TodayPlan? = null  //今天计划
    var userPlanCreateTime: String? = "0"   //计划生成时间
    var tomorrowPlan: TomorrowPlan? = null  //明日计划
    var userId: String? = ""   //用户id
    var cycle = 0  //计划周期
    var remind = 0  //是否开启健身提醒
    var planBegin: String? = ""   //运动计划开始日期
    var mileageProgress = 0  //周目标跑量完成进度
    var conduct = 0  //是否正在进行中
    var hint: String? = ""  //提示信息
    var name: String? = ""   //运动计划名称
    var planId = 0  //运动计划id
    var timeProgress = 0  //周目标时能完成进度
    var mileage = 0  //周跑量
    var md5: String? = ""   //计划唯一码
    var lastDate: String? = ""

    /**
     * Only a value of exactly 1 counts as reminders on. 0, 2 or any other value reads as off.
     */
    fun inNotify(): Boolean = remind == 1
}
