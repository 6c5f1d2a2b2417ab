package com.velretra.beidou.watch.activity.base

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds the injector by class name; the login pages open the main page with PARAM_ON_LOGIN_SUCCESS.
class `MainActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as MainActivity
        substitute.onLoginSuccess = substitute.intent.getBooleanExtra("PARAM_ON_LOGIN_SUCCESS", substitute.onLoginSuccess)
    }
}
