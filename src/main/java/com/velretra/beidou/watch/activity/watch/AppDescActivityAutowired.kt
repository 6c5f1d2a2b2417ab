/*
 * Copies launch extras from the intent into an AppDescActivity's index, jsId and isInstalled
 * fields, using each field's current value as the default when its extra is missing.
 */
package com.velretra.beidou.watch.activity.watch

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter finds this injector by the "$$ARouter$$Autowired" class name suffix
class `AppDescActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws if target is null or is not an AppDescActivity, so this injector works
        // only for that activity.
        val instance = target as AppDescActivity

        instance.index = instance.intent.getIntExtra("PARAM_DEVICE_INDEX", instance.index)
        instance.jsId = instance.intent.getIntExtra("PARAM_APP_ID", instance.jsId)
        instance.isInstalled = instance.intent.getBooleanExtra("PARAM_APP_ISINSTALL", instance.isInstalled)
    }
}
