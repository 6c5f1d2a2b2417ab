package com.velretra.beidou.watch.activity.trainplan

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Copies the sport_plant_item_info extra (the plan being joined) into the activity. The field
 * keeps its current value when the extra is absent.
 */
class `PlanSettingActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        val substitute = target as PlanSettingActivity
        substitute.planInfo = substitute.intent.getParcelableExtra("sport_plant_item_info") ?: substitute.planInfo
    }
}
