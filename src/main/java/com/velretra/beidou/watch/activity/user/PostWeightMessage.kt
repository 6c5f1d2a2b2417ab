/*
 * Posts the uploaded weight as the payload of the network weight-change event; the AppViewModel
 * receiver is not used.
 */
package com.velretra.beidou.watch.activity.user

import com.velretra.beidou.watch.message.EventMessage
import com.velretra.beidou.watch.viewmodel.AppViewModel
import com.velretra.common.message.KMessageCenter

suspend fun AppViewModel.saveWeight(uploadWeight: Float){
    KMessageCenter.buildMessage().setTag(EventMessage.EVENT_WEIGHT_INFO_CHANGE_NET)
        .setData(uploadWeight).post()
}
