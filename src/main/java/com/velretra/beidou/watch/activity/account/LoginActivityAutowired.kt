package com.velretra.beidou.watch.activity.account

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds the injector by class name; the start page and the main page's logout send the reason.
class `LoginActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as LoginActivity
        substitute.loginReason = substitute.intent.getStringExtra("PARAM_LOGIN_REASON") ?: substitute.loginReason
    }
}
