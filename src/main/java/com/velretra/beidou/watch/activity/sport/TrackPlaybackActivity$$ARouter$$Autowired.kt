package com.velretra.beidou.watch.activity.sport

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Autowired helper for [TrackPlaybackActivity]: reads the ARouter extras
 * `PARAM_SPORT_ID`, `PARAM_SPORT_TYPE`, and `PARAM_SPORT_START_TIME` from the
 * incoming intent and copies them into the activity's corresponding fields.
 */
class `TrackPlaybackActivity$$ARouter$$Autowired` : ISyringe {

    private var serializationService: SerializationService? = null

    override fun inject(target: Any?) {
        serializationService =
            ARouter.getInstance().navigation(SerializationService::class.java)

        // Throws if target is null or not a TrackPlaybackActivity.
        val substitute = target as TrackPlaybackActivity

        // A missing extra falls back to the field's current value, so the field keeps its default.
        substitute.sportId = substitute.intent.getIntExtra("PARAM_SPORT_ID", substitute.sportId)

        // Reading through extras needs a null check; with no extras the field keeps its current
        // value.
        substitute.sportType = if (substitute.intent.extras == null) substitute.sportType else substitute.intent.extras!!.getString("PARAM_SPORT_TYPE", substitute.sportType)

        substitute.sportStartTime = if (substitute.intent.extras == null) substitute.sportStartTime else substitute.intent.extras!!.getString("PARAM_SPORT_START_TIME", substitute.sportStartTime)
    }
}
