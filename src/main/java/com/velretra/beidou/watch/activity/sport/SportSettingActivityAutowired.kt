package com.velretra.beidou.watch.activity.sport

import com.alibaba.android.arouter.facade.template.ISyringe
import com.velretra.beidou.watch.data.model.SportSettingOption

// ARouter locates this injector by its class name: it copies the route's extras into the page's
// fields, and a missing extra keeps the field's current value.
class `SportSettingActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as SportSettingActivity
        substitute.sportType = substitute.intent.getIntExtra("SPORT_TYPE", substitute.sportType)
        substitute.options = substitute.intent.getParcelableArrayListExtra<SportSettingOption>("PARAM_SPORT_SETTING_MAP") ?: substitute.options
    }
}
