/*
 * Copies the route parameters PARAM_SPORT_TYPE and PARAM_WATCH_NAME from the launching intent's
 * extras into SportChartDetailActivity's sportType and watchName fields.
 */
package com.velretra.beidou.watch.activity.sport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `SportChartDetailActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as SportChartDetailActivity
        // If there are no extras, or the key is absent, the field keeps its current value, because
        // that value is passed back in as the default.
        substitute.sportType =
            (if (substitute.intent.extras == null) substitute.sportType else substitute.intent.extras!!.getString(
                "PARAM_SPORT_TYPE", substitute.sportType
            ))!!
        substitute.watchName =
            (if (substitute.intent.extras == null) substitute.watchName else substitute.intent.extras!!.getString(
                "PARAM_WATCH_NAME", substitute.watchName
            ))!!
    }
}
