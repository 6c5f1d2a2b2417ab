/*
 * Copies launch extras from the activity's intent into its id, sportType and sportStartTime
 * fields, keeping each field's current value whenever the matching extra is absent.
 */
package com.velretra.beidou.watch.activity.sport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter locates this injector by its class name.
class `SportStatisticsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if the target is not a SportStatisticsActivity, so this injector serves
        // only that screen.
        val substitute = target as SportStatisticsActivity

        substitute.intent.let {
            substitute.id = it.getIntExtra("PARAM_SPORT_ID", substitute.id)
            // If the intent has no extras bundle, or the string lookup yields null, the field
            // keeps its existing value.
            substitute.sportType = it.extras?.getString("PARAM_SPORT_TYPE", substitute.sportType) ?: substitute.sportType
            substitute.sportStartTime = it.extras?.getString("PARAM_SPORT_START_TIME", substitute.sportStartTime) ?: substitute.sportStartTime
        }
    }
}
