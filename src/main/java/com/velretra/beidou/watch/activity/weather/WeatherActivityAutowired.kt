package com.velretra.beidou.watch.activity.weather

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds the injector by class name; the device pages open the weather with PARAM_DEVICE_INDEX.
class `WeatherActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as WeatherActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}
