/*
 * Copies the launch Intent's sport type and device index into SportActivity fields, keeping each
 * field's current value when its extra is missing; ARouter finds this injector by its class name
 * and calls inject.
 */
package com.velretra.beidou.watch.activity.sport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

// ARouter resolves this injector by its class name
class `SportActivity$$ARouter$$Autowired` : ISyringe {

  private var serializationService: SerializationService? = null

  override fun inject(target: Any) {

    serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

    (target as SportActivity).let {
      // The null check on extras is needed before the `!!`; getString then falls back to the
      // current sportType when the key is absent.
      it.sportType = if (it.intent.extras == null) it.sportType else it.intent.extras!!.getString(
                  "PARAM_SPORT_TYPE", it.sportType)
      // getIntExtra falls back to the existing index when the extra is missing.
      it.index = it.intent.getIntExtra("PARAM_DEVICE_INDEX", it.index)
    }
  }
}
