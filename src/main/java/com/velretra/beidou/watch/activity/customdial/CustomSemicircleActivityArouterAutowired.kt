/*
 * Copies launch parameters from a CustomSemicircleActivity's intent into its dialCount, aiPic and
 * index fields when inject is called with that activity. When an extra is absent, its field keeps
 * the value it already held.
 */
package com.velretra.beidou.watch.activity.customdial

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomSemicircleActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        // The cast throws ClassCastException if target is any other type.
        val substitute = target as CustomSemicircleActivity
        substitute.dialCount =
            substitute.intent.getIntExtra("PARAM_CUSTOM_DIAL_COUNT", substitute.dialCount)
        // The null check on extras comes before the string read, and a null bundle leaves aiPic
        // unchanged.
        substitute.aiPic = if (substitute.intent.extras == null) substitute.aiPic
            else substitute.intent.extras!!.getString("PARAM_AI_PIC", substitute.aiPic)
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}
