package com.velretra.beidou.watch.activity.user

import com.velretra.common.message.KMessageCenter

/**
 * Receivers must listen on tag 775 to get the weight as data.
 */
suspend fun postWeightMessage(uploadWeight: Float){
    KMessageCenter.buildMessage().setTag(775)
        .setData(uploadWeight).post()
}
