/*
 * Wraps the activity's default view-model factory in a function, so it is read only when invoked.
 */
package com.velretra.beidou.watch.activity.sport

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

fun ComponentActivity.defaultViewModelProviderFactoryProducer(): () -> ViewModelProvider.Factory {
    return { defaultViewModelProviderFactory }
}
