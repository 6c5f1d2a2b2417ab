/*
 * Fills WaterSettingActivity's intent-driven fields when ARouter injects it. index comes from
 * PARAM_DEVICE_INDEX, jsId from PARAM_APP_ID and pageType from PARAM_APP_TYPE. Each keeps its
 * current value when its extra is missing.
 */
package com.velretra.beidou.watch.activity.setting

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `WaterSettingActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    @Suppress("UNCHECKED_CAST")
    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The target must be a WaterSettingActivity; any other type throws ClassCastException
        // here.
        val substitute = target as WaterSettingActivity

        substitute.index = substitute.intent.getIntExtra(
            "PARAM_DEVICE_INDEX", substitute.index)
        substitute.jsId = substitute.intent.getIntExtra(
            "PARAM_APP_ID", substitute.jsId)
        substitute.pageType = substitute.intent.getIntExtra(
            "PARAM_APP_TYPE", substitute.pageType)


    }
}
