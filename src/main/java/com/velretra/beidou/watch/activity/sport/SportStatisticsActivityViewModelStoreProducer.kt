/*
 * Returns a function that reads the activity's view-model store only when called, not upfront.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

fun ComponentActivity.viewModelStoreProducer(): () -> ViewModelStore {
    return { viewModelStore }
}
