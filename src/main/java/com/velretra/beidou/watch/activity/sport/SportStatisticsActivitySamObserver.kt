/*
 * Adapts a plain lambda into a LiveData Observer that receives each changed value.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.lifecycle.Observer

fun sportStatisticsObserver(onChanged: (result: Any?) -> Unit): Observer<Any> {
    return Observer(onChanged)
}
