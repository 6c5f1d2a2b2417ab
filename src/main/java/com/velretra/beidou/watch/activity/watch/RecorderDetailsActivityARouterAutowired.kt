/*
 * Copies the three route parameters from the launching Intent into a RecorderDetailsActivity. The
 * RecorderData comes from PARAM_RECORDER_INFO. The page type and the device index keep their field
 * values, 1 and -1, when those extras are missing.
 */
package com.velretra.beidou.watch.activity.watch

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.velretra.beidou.watch.ble.model700.RecorderData

public class `RecorderDetailsActivity$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    override public fun inject(target: Any?) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)

        // The cast throws if target is not a RecorderDetailsActivity.
        val substitute: RecorderDetailsActivity = target as RecorderDetailsActivity
        substitute.audioInfo = substitute.getIntent().getParcelableExtra<RecorderData>("PARAM_RECORDER_INFO")
        substitute.audioType = substitute.getIntent().getIntExtra("PARAM_RECORDER_PAGETYPE", substitute.audioType)
        substitute.index = substitute.getIntent().getIntExtra("PARAM_DEVICE_INDEX", substitute.index)

    }
}
