package com.velretra.beidou.watch.activity.track

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds the injector by class name; the route pages open a route's detail with PARAM_DEVICE_INDEX.
class `CloudLocusDetailActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as CloudLocusDetailActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}
