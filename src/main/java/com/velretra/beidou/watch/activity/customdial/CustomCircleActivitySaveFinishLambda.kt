/*
 * Closes the loading dialog, posts a watch-skin-changed event carrying true, then finishes the
 * activity.
 */
package com.velretra.beidou.watch.activity.customdial

import com.velretra.beidou.watch.message.EventMessage
import com.velretra.common.message.KMessageCenter

private suspend fun CustomCircleActivity.saveFinishLambda(){
    dismissLoading()
    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WATCH_SKIN_CHANGED).setData(true).post()
    finish()
}
