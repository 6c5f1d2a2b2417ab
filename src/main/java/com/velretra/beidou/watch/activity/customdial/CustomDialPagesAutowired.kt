package com.velretra.beidou.watch.activity.customdial

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter locates each injector by its class name: it copies the route's extras into the page's
// fields, and a missing extra keeps the field's current value.

class `WatchSkinHistory700Activity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as WatchSkinHistory700Activity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `AIWatchSkinActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AIWatchSkinActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
        substitute.dialCount = substitute.intent.getIntExtra("PARAM_CUSTOM_DIAL_COUNT", substitute.dialCount)
    }
}
