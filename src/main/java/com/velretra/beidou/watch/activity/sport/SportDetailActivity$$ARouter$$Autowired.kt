/*
 * Copies intent extras into a SportDetailActivity's fields for ARouter, keyed by PARAM_ names. A
 * field keeps its current value when its key is absent, so the fields need defaults before inject
 * runs.
 */
package com.velretra.beidou.watch.activity.sport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SportDetailActivity$$ARouter$$Autowired`  : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if the target is not a SportDetailActivity.
        val substitute = target as SportDetailActivity
        substitute.sportId = substitute.intent.getIntExtra("PARAM_SPORT_ID", substitute.sportId)
        // String extras are read from the extras bundle, which can be null, so each read is
        // guarded; getIntExtra needs no guard because it returns the default when there are no
        // extras.
        substitute.sportType = if (substitute.intent.extras == null) substitute.sportType else substitute.intent.extras!!.getString("PARAM_SPORT_TYPE", substitute.sportType)

        substitute.sportStartTime = if (substitute.intent.extras == null) substitute.sportStartTime else
            substitute.intent.extras!!.getString("PARAM_SPORT_START_TIME", substitute.sportStartTime)

        // Int fields follow the same rule: the current value is the fallback, so a missing key
        // leaves the field unchanged.
        substitute.pageType = substitute.intent.getIntExtra("PARAM_SPORT_PAGE_TYPE", substitute.pageType)
        substitute.lapState = substitute.intent.getIntExtra("PARAM_SPORT_LAPSTATE", substitute.lapState)
        substitute.stage = if (substitute.intent.extras == null) substitute.stage else substitute.intent.extras!!.getString("PARAM_SPORT_STAGE",substitute.stage)
        substitute.avatar = if (substitute.intent.extras == null) substitute.avatar else substitute.intent.extras!!.getString("PARAM_SPORT_USER_AVATAR", substitute.avatar)

    }
}
