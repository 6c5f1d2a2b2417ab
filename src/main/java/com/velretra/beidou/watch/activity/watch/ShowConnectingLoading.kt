/*
 * Coroutine block that dismisses any loading indicator on screen, then shows a new one with the
 * connecting string and the value 60000L.
 */
package com.velretra.beidou.watch.activity.watch

import com.velretra.beidou.watch.R
import kotlinx.coroutines.CoroutineScope

class ShowConnectingLoading(private val activity: ChoiceDeviceActivity):suspend (CoroutineScope) -> Unit{
   override suspend fun invoke(scope: CoroutineScope) {
       activity.dismissLoading()
       val connecting = activity.resources.getString(R.string.connecting)
       activity.showLoading(connecting, 60000L)
    }
}
