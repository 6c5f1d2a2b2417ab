/*
 * Computes a joined training plan's daily advice list from the activity's start date and advice
 * lists, then hands it to the activity's detail adapter on the main thread.
 */
package com.velretra.beidou.watch.activity.trainplan

import com.velretra.beidou.watch.data.model.SportPlanDetailInfoOfUserPlanId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 根据已加入训练计划信息生成每日建议列表，并在主线程刷新适配器
 */
internal suspend fun loadDailyAdvice(
    data: SportPlanDetailInfoOfUserPlanId,
    self: MyTrainingNewActivity
) {
    // Throws if startDateCalendar is still null.
    val result = data.getDailyResultListForUserPlanId(
        self.startDateCalendar!!,             // 起始日期
        self.dailyAdviceResultList,           // 每日建议结果
        self.dailyAdviceListForJoin           // 已加入训练计划的每日建议
    )

    // The adapter is updated only on the main thread, while the list is built on the caller's
    // dispatcher.
    withContext(Dispatchers.Main) {
        self.detailAdapter.setList(result)
    }
}
