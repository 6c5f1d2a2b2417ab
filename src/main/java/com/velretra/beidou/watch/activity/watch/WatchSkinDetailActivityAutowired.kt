/*
 * Copies intent extras into a WatchSkinDetailActivity for ARouter. inject reads the skin-info
 * parcelable, the device index and the custom-dial flag. A missing int or boolean extra keeps the
 * field's current value.
 */
package com.velretra.beidou.watch.activity.watch

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.data.model.WatchSkinItemInfo

// ARouter locates this injector by its class name.
class `WatchSkinDetailActivity$$ARouter$$Autowired` : ISyringe {
  private var serializationService: SerializationService? = null
  override fun inject(target: Any) {
    serializationService = ARouter.getInstance().navigation(
        SerializationService::class.java)
    // Any target of another type makes this cast throw ClassCastException.
    val substitute = target as WatchSkinDetailActivity
    substitute.skinInfo =
        substitute.intent.getParcelableExtra<WatchSkinItemInfo>("PARAM_WATCH_SKIN_INFO")
    substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    substitute.isCustom = substitute.intent.getBooleanExtra("PARAM_IS_CUSTOM_DIAL", substitute.isCustom)
  }
}
