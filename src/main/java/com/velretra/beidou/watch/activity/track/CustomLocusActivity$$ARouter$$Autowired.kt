/*
 * Copies launch-intent extras into a CustomLocusActivity: the device index from
 * "PARAM_DEVICE_INDEX" and the import URI from "PARAM_LOCUS_IMPORT_URI", each keeping the field's
 * current value when the extra is missing.
 */
package com.velretra.beidou.watch.activity.track

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

class `CustomLocusActivity$$ARouter$$Autowired`: ISyringe {
    private var serializationService: SerializationService? = null
    override fun inject(target: Any?) {
        this.serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if target is not a CustomLocusActivity.
        var t: CustomLocusActivity = target as CustomLocusActivity

        /**
         * inject variables
         */
        t.index = t.intent.getIntExtra("PARAM_DEVICE_INDEX", t.index)

        t.importedUri = t.intent.extras?.getString("PARAM_LOCUS_IMPORT_URI", t.importedUri) ?: t.importedUri
    }
}
