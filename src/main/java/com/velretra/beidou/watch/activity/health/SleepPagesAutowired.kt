package com.velretra.beidou.watch.activity.health

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter locates each injector by its class name: it copies the route's extras into the page's
// fields, and a missing extra keeps the field's current value.

class `SleepSettingActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SleepSettingActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `SleepSetting700Activity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SleepSetting700Activity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}
