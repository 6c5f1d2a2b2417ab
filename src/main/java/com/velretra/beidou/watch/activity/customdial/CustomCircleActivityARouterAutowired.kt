/*
 * Copies launch-intent extras into a CustomCircleActivity's dial count, AI picture and device
 * index, with each field's current value as the fallback when an extra is absent.
 */
package com.velretra.beidou.watch.activity.customdial

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name
class `CustomCircleActivity$$ARouter$$Autowired` : ISyringe{

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast fails for a null target or any other type.
        val substitute = target as CustomCircleActivity

        substitute.dialCount = substitute.intent.getIntExtra("PARAM_CUSTOM_DIAL_COUNT", substitute.dialCount)

        // Null extras also fall back to the current value.
        substitute.aiPic = substitute.intent.extras?.getString("PARAM_AI_PIC", substitute.aiPic) ?: substitute.aiPic

        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}
