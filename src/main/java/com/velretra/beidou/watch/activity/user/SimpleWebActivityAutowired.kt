package com.velretra.beidou.watch.activity.user

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds the injector by class name; every caller of /app/activity/privacy_policy passes PARAM_URL.
class `SimpleWebActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SimpleWebActivity
        substitute.url = substitute.intent.getStringExtra("PARAM_URL") ?: substitute.url
    }
}
