package com.velretra.beidou.watch.activity.guide

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds the injector by class name; the search and choice pages send the new watch's PARAM_DEVICE_INDEX.
class `GuideActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as GuideActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}
