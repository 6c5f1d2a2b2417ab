package com.velretra.beidou.watch.activity.card

import com.alibaba.android.arouter.facade.template.ISyringe
import com.velretra.beidou.watch.ble.model3000.NfcCardInfo

// ARouter locates each injector by its class name: it copies the route's extras into the page's
// fields, and a missing extra keeps the field's current value.

class `AccessCardActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AccessCardActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}

class `AccessCardDetailsActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AccessCardDetailsActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
        substitute.cardInfo = substitute.intent.getParcelableExtra<NfcCardInfo>("PARAM_CARD_INFO") ?: substitute.cardInfo
    }
}

class `AccessCardSimulationActivity$$ARouter$$Autowired` : ISyringe {
    override fun inject(target: Any?) {
        val substitute = target as AccessCardSimulationActivity
        substitute.index = substitute.intent.getIntExtra("PARAM_DEVICE_INDEX", substitute.index)
    }
}
