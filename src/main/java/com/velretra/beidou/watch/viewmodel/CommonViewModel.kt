package com.velretra.beidou.watch.viewmodel

import com.velretra.base.reactive.BaseReactiveViewModel
import com.velretra.beidou.watch.data.model.SportPlanListItemInfo
import com.velretra.beidou.watch.data.repository.SportPlanRepository

/**
 * Server look-ups that DeviceDetailsActivity's tiles make.
 */
class CommonViewModel : BaseReactiveViewModel() {

    /**
     * The training plans the server lists for the user (sportPlan/getSportPlan); the watch's key
     * selects nothing more on the server, so it is only logged.
     */
    fun getHuaweiCardList(signKey: String, userId: String): List<SportPlanListItemInfo>? {
        android.util.Log.d(TAG, "plans for $signKey / $userId")
        return SportPlanRepository.getInstance().getSportPlanList().info
    }
}
