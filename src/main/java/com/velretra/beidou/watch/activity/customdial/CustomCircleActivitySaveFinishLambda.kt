package com.velretra.beidou.watch.activity.customdial

import com.velretra.common.message.KMessageCenter

private suspend fun CustomCircleActivity.saveFinishLambda(){
    dismissLoading()
    // The message is posted before finish() so that it goes out as this screen closes.
    KMessageCenter.buildMessage().setTag(273).setData(true).post()
    finish()
}
