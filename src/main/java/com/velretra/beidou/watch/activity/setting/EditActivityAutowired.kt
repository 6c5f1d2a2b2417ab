package com.velretra.beidou.watch.activity.setting

import com.alibaba.android.arouter.facade.template.ISyringe

// ARouter finds the injector by class name; the home cards open the editor with PARAM_EDIT_TYPE.
class `EditActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as EditActivity
        substitute.editType = substitute.intent.getIntExtra("PARAM_EDIT_TYPE", substitute.editType)
    }
}
